package com.gt.name.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.i_2;

import com.google.android.gms.ads.BaseAdView;

import helpers.AdaptiveAdHolder;

import runtime.RuntimeHelpers;

/**
 * Lifecycle observer bound to one AdaptiveAdHolder, pausing and resuming its adaptive banner with
 * the owner's lifecycle.
 */
public final class AdsManager$registerLifecycle$1 implements DefaultLifecycleObserver {
    public final AdaptiveAdHolder $adsHolder;

    public AdsManager$registerLifecycle$1(AdaptiveAdHolder adaptiveAdHolder) {
        this.$adsHolder = adaptiveAdHolder;
    }

    @Override
    public void b(LifecycleOwner owner) {
        i_2.b(this, owner);
    }

    @Override
    public void g(LifecycleOwner owner) {
        i_2.d(this, owner);
    }

    @Override
    public void e(LifecycleOwner owner) {
        // A null banner is skipped, so lifecycle events arriving before the ad is created do
        // nothing.
        RuntimeHelpers.checkParameterNotNull(owner, "owner");
        BaseAdView baseAdView = this.$adsHolder.adaptiveAd;
        if (baseAdView != null) {
            // lateinit access check
            if (baseAdView != null) {
                // Pausing stops the banner's ad refresh while the owner is paused.
                baseAdView.pause();
            } else {
                RuntimeHelpers.throwUninitializedProperty("adaptiveAd");
                throw null;
            }
        }
    }

    @Override
    public void a(LifecycleOwner owner) {
        RuntimeHelpers.checkParameterNotNull(owner, "owner");
        BaseAdView baseAdView = this.$adsHolder.adaptiveAd;
        if (baseAdView != null) {
            // lateinit access check
            if (baseAdView != null) {
                // Resume is paired with the pause above, so refresh restarts when the owner
                // returns.
                baseAdView.resume();
            } else {
                RuntimeHelpers.throwUninitializedProperty("adaptiveAd");
                throw null;
            }
        }
    }

    @Override
    public void c(LifecycleOwner owner) {
        i_2.a(this, owner);
    }

    @Override
    public void f(LifecycleOwner owner) {
        i_2.c(this, owner);
    }
}
