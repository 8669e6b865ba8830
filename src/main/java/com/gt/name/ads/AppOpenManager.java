/*
 * Loads and shows a full-screen app-open ad whenever the whole app process returns to the
 * foreground. The constructor registers this object for both per-activity callbacks and process
 * lifecycle events. The activity callbacks keep currentActivity pointing at a started
 * MainActivity. The process ON_RESUME handler shows the cached ad over that activity, or otherwise
 * starts a load through fetchAd. fetchAd stores the loaded ad and its load time, and isAdAvailable
 * uses that time to treat ads older than four hours as unusable.
 */
package com.gt.name.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.gt.name.NameGeneratorApp;
import com.gt.name.dev.R;
import com.gt.name.ui.main.MainActivity;

import helpers.AppOpenFullScreenCallback;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the flag is shared by every instance; while it is true, onResume does not show an
     * ad and falls through to fetchAd instead.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public final NameGeneratorApp application;
    /**
     * Wall-clock milliseconds of the last successful load. It stays at zero before the first load,
     * which makes the age check in isAdAvailable fail.
     */
    public long loadTime;
    public boolean isLoadingAd;

    public AppOpenManager(NameGeneratorApp application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Starts at most one load at a time, and none while a fresh ad is cached. The callback clears
     * isLoadingAd on both success and failure, so a later call can retry.
     */
    public final void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        if (isLoadingAd) {
            return;
        }

        // Set before the asynchronous load so that repeated resumes during loading return early at
        // the check above.
        isLoadingAd = true;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d("AppOpenManager", "fetchAd - onAdLoaded");
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
                AppOpenManager.this.isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                AppOpenManager.this.isLoadingAd = false;
                Log.e("AppOpenManager", "fetchAd - loadAdError: " + loadAdError.getMessage());
            }
        };

        AdRequest request = (new AdRequest.Builder()).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
        // Loads portrait-only with the application context, so the request does not depend on any
        // activity being alive.
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_ad_id), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final boolean isAdAvailable() {
        // 3600000 ms is one hour, so the limit is four hours; an ad loaded five hours ago gives
        // false here and leads to a new fetch.
        boolean wasLoadTimeLessThanHoursAgo = (((new Date()).getTime() - loadTime) < 3600000 * 4);

        return (appOpenAd != null && wasLoadTimeLessThanHoursAgo);
    }

    /**
     * Fired by ProcessLifecycleOwner for the app as a whole, not for each activity switch inside
     * it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Log.d("AppOpenManager", "onResume");

        // Showing needs a tracked MainActivity; when none is started, currentActivity is null and
        // a fetch runs instead.
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {
            AppOpenFullScreenCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
            // The callback is attached before show so that events from this showing reach it.
            Objects.requireNonNull(appOpenAd).setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(Objects.requireNonNull(currentActivity));
        } else {
            Log.d("AppOpenManager", "showAdIfAvailable - Ads is not available. Need to fetch");
            // When an ad is cached but was not shown, for example because no activity was tracked,
            // fetchAd returns at once and keeps that ad.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only MainActivity is ever tracked, so ads appear only over it.
        if (activity instanceof MainActivity) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity instanceof MainActivity) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A stopped main screen is tracked again when it starts.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Dropping the reference on destroy keeps the manager from holding a dead activity.
        if (activity instanceof MainActivity) {
            currentActivity = null;
        }
    }
}
