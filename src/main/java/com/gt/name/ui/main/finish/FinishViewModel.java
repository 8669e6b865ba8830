/*
 * Keeps the given BackgroundRepository and a public, non-final name that starts as an empty
 * string, which other code may reassign.
 */
package com.gt.name.ui.main.finish;

import androidx.lifecycle.ViewModel;

import app.names.repository.BackgroundRepository;
import app.names.repository.NamesRepository;

public final class FinishViewModel extends ViewModel {
    public FinishViewModel(NamesRepository namesRepository,
    BackgroundRepository liveWallpaperRepository) {

        this.liveWallpaperRepository = liveWallpaperRepository;
        this.name = "";
    }
    public final BackgroundRepository liveWallpaperRepository;
    public String name;

}
