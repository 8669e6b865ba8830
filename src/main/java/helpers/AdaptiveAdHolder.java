package helpers;

import com.google.android.gms.ads.BaseAdView;

/** The adaptive banner of one screen, paused and resumed with its owner's lifecycle. */
public final class AdaptiveAdHolder {
    /**
     * Null until a banner is set; the owner's pause and resume reach it here.
     */
    public BaseAdView adaptiveAd;
}
