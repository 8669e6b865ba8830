package com.gt.name.ads;

import androidx.lifecycle.LifecycleOwner;

import helpers.AdaptiveAdHolder;

public final class AdsManager {
    /** Pauses and resumes the holder's banner with the owner's lifecycle. */
    public static void registerLifecycle(LifecycleOwner owner, AdaptiveAdHolder adsHolder) {
        // Each call adds another observer, so registering one holder twice pauses and resumes its
        // banner twice.
        owner.getLifecycle().addObserver(new BannerLifecycleObserver(adsHolder));
    }
}
