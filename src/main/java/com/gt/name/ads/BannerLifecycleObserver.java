/*
 * Pauses and resumes a banner ad view in step with the lifecycle owner it is registered on. It
 * forwards onPause and onResume to the ad view kept in the given AdaptiveAdHolder.
 */
package com.gt.name.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.BaseAdView;

import helpers.AdaptiveAdHolder;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLifecycleObserver implements DefaultLifecycleObserver {
    public final AdaptiveAdHolder adsHolder;

    public BannerLifecycleObserver(AdaptiveAdHolder adaptiveAdHolder) {
        this.adsHolder = adaptiveAdHolder;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The view is read from the holder on every event, so a view assigned after registration
        // is still handled; when it is null, nothing is done.
        BaseAdView baseAdView = this.adsHolder.adaptiveAd;
        if (baseAdView != null) {
            // lateinit access check
            if (baseAdView != null) {
                baseAdView.pause();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adaptiveAd");
                throw null;
            }
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Mirrors onPause, so an ad view that was paused with its owner resumes with it.
        BaseAdView baseAdView = this.adsHolder.adaptiveAd;
        if (baseAdView != null) {
            // lateinit access check
            if (baseAdView != null) {
                baseAdView.resume();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adaptiveAd");
                throw null;
            }
        }
    }
}
