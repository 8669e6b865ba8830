/*
 * Builds a fixed list of ten live-background items from drawable resources. It keeps the list next
 * to the background repository and an observable state that starts with no value.
 */
package com.gt.name.ui.live_wallpaper.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gt.name.dev.R;

import g8.LiveBackgroundItem;

import java.util.ArrayList;
import java.util.List;

import t8.Resource;

import xa.n_2;

import app.names.repository.BackgroundRepository;

public final class DefaultLiveBackgroundViewModel extends ViewModel {
    public DefaultLiveBackgroundViewModel(BackgroundRepository repository) {

        this.repository = repository;
        // Array order sets the positions: bg10 comes first and gets position 0, then bg1 gets 1,
        // and so on up to bg9 with 9.
        int[] drawables = {R.drawable.bg10, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
                R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9};
        ArrayList<LiveBackgroundItem> items = new ArrayList<LiveBackgroundItem>(10);
        // The bound of 10 must match the length of the drawables array.
        for (int i = 0; i < 10; i++) {
            LiveBackgroundItem item = new LiveBackgroundItem(drawables[i]);
            item.position = i;
            items.add(item);
        }
        this.backgrounds = items;
        this.backgroundState = new MutableLiveData<Resource<n_2>>();
    }
    public final BackgroundRepository repository;
    public final List<LiveBackgroundItem> backgrounds;
    public final MutableLiveData<Resource<n_2>> backgroundState;
}
