package com.gt.name.ui.live_wallpaper.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.names.repository.BackgroundRepository;

/**
 * State for the live wallpaper dashboard: three panel flags that all start false, and the
 * repository that holds the wallpaper's settings.
 */
public final class LiveWallpaperViewModel extends ViewModel {

    public LiveWallpaperViewModel(BackgroundRepository repository) {

        this.repository = repository;
        // The effect list, the cube face panel and the how-to card are closed at first.
        this.enabled = new MutableLiveData<Boolean>(false);
        this.toggled = new MutableLiveData<Boolean>(false);
        this.showOnBoarding = new MutableLiveData<Boolean>(false);
    }
    public final BackgroundRepository repository;
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Boolean> toggled;
    public final MutableLiveData<Boolean> showOnBoarding;
}
