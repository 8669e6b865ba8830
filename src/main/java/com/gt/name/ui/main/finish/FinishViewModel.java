package com.gt.name.ui.main.finish;

import androidx.lifecycle.ViewModel;

import y8.LiveWallpaperRepository;
import y8.NamesRepository;

/**
 * Keeps the wallpaper repository; the names repository is accepted but not stored.
 */
public final class FinishViewModel extends ViewModel {
    public FinishViewModel(NamesRepository namesRepository,
    LiveWallpaperRepository liveWallpaperRepository) {

        this.liveWallpaperRepository = liveWallpaperRepository;
        // The name starts empty rather than null.
        this.name = "";
    }
    public final LiveWallpaperRepository liveWallpaperRepository;
    public String name;

}
