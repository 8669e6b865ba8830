package com.gt.name.ui.live_wallpaper.dashboard;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import i8.WallpaperType;

import java.util.List;

import s8.Defaults;

import w8.NameItem;

import app.names.repository.BackgroundRepository;

/**
 * State for the live wallpaper dashboard, with flags that all start false and current selections
 * fed from repository flows.
 */
public final class LiveWallpaperViewModel extends ViewModel {

    public LiveWallpaperViewModel(BackgroundRepository repository) {

        this.repository = repository;
        this.isLiveEnabled = new MutableLiveData<Boolean>(false);
        this.isPreviewing = new MutableLiveData<Boolean>(false);
        this.isLoading = new MutableLiveData<Boolean>(false);
        this.wallpapers = Defaults.defaultWallpapers;
        this.wallpaperTypes = WallpaperType.values();
        // The flow is collected into LiveData; the 3 marks the two trailing arguments as defaults.
        this.currentWallpaper = FlowLiveDataConversions.a(this.repository.currentWallpaperFlow(), null, 0L, 3);
        this.currentType = FlowLiveDataConversions.a(this.repository.currentTypeFlow(), null, 0L, 3);
    }
    public final BackgroundRepository repository;
    public final MutableLiveData<Boolean> isLiveEnabled;
    public final MutableLiveData<Boolean> isPreviewing;
    public final MutableLiveData<Boolean> isLoading;
    public final List<NameItem> wallpapers;
    public final WallpaperType[] wallpaperTypes;
    public final LiveData<NameItem> currentWallpaper;
    public final LiveData<WallpaperType> currentType;
}
