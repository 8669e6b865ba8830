package app.wallpaper.ui

import event.EventWrapper

import model.BackgroundItem

import androidx.lifecycle.O_2
import androidx.lifecycle.j0_2

import app.names.repository.BackgroundRepository

import com.gt.name.R

class BackgroundViewModel(val repository: BackgroundRepository) : j0_2() {
    /**
     * Each item's order matches its list index, 0 through 9; keep them in step when adding,
     * removing or reordering entries.
     */
    val backgrounds = arrayListOf(
        BackgroundItem(R.drawable.wallpaper_africa).also { it.order = 0 },
        BackgroundItem(R.drawable.wallpaper_asia).also { it.order = 1 },
        BackgroundItem(R.drawable.wallpaper_europe).also { it.order = 2 },
        BackgroundItem(R.drawable.wallpaper_fuerteventura).also { it.order = 3 },
        BackgroundItem(R.drawable.wallpaper_galapagos).also { it.order = 4 },
        BackgroundItem(R.drawable.wallpaper_hawaii).also { it.order = 5 },
        BackgroundItem(R.drawable.wallpaper_nature).also { it.order = 6 },
        BackgroundItem(R.drawable.wallpaper_sea).also { it.order = 7 },
        BackgroundItem(R.drawable.wallpaper_waves).also { it.order = 8 },
        BackgroundItem(R.drawable.wallpaper_winter).also { it.order = 9 }
    )

    /**
     * Wrapping Unit in EventWrapper gives one event per save, so a re-attached observer can tell a
     * new save from one already handled.
     */
    val saveResult = O_2<EventWrapper<Unit>>()
}
