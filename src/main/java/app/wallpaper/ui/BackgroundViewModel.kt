/*
 * Holds the ten fixed wallpaper choices and the repository used to store the chosen one.
 * SaveBackgroundAction calls the repository's saveCustomBackground, then posts a new EventWrapper
 * here so observers react once per save.
 */
package app.wallpaper.ui

import event.EventWrapper

import app.effects.BackgroundItem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.names.repository.BackgroundRepository

import com.gt.name.R

class BackgroundViewModel(val repository: BackgroundRepository) : ViewModel() {
    /**
     * Each item's tag matches its list index, 0 through 9; keep them in step when adding,
     * removing or reordering entries.
     */
    val backgrounds = arrayListOf(
        BackgroundItem(R.drawable.wallpaper_africa).also { it.tag = 0 },
        BackgroundItem(R.drawable.wallpaper_asia).also { it.tag = 1 },
        BackgroundItem(R.drawable.wallpaper_europe).also { it.tag = 2 },
        BackgroundItem(R.drawable.wallpaper_fuerteventura).also { it.tag = 3 },
        BackgroundItem(R.drawable.wallpaper_galapagos).also { it.tag = 4 },
        BackgroundItem(R.drawable.wallpaper_hawaii).also { it.tag = 5 },
        BackgroundItem(R.drawable.wallpaper_nature).also { it.tag = 6 },
        BackgroundItem(R.drawable.wallpaper_sea).also { it.tag = 7 },
        BackgroundItem(R.drawable.wallpaper_waves).also { it.tag = 8 },
        BackgroundItem(R.drawable.wallpaper_winter).also { it.tag = 9 }
    )

    /**
     * Carries only Unit, so a fresh EventWrapper per save is the whole signal. It is set through
     * value, which LiveData requires on the main thread.
     */
    val saveResult = MutableLiveData<EventWrapper<Unit>>()
}
