/*
 * A Runnable whose c picks one of three tasks to run on d and e, each cast to the type that task
 * expects.
 */
package com.applovin.exoplayer2.m

import androidx.appcompat.widget.AppCompatEditText
import com.gt.name.ui.main.home.HomeFragment
import com.yandex.mobile.ads.impl.e40
import com.yandex.mobile.ads.video.playback.model.VideoAd
import app.home.SearchTextWatcher

// c selects which task run performs with d and e
class q_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?
) : Runnable {
    override fun run() {
        when (c) {
            // With c == 0, d and e may be null, because both casts are nullable.
            0 -> n_2.a_2.j((d as n_2.a_2?), (e as String?))
            1 -> {
                val videoAd = e as VideoAd?
                e40.h((d as HashSet<*>?), videoAd)
            }
            else -> {
                // Any c other than 0 or 1 lands here. These casts are non-null, so a null d or e
                // throws.
                val homeFragment = d as HomeFragment
                if (homeFragment.isVisible) {
                    val editText = e as AppCompatEditText
                    // A new watcher is added on every run, so running this twice attaches two
                    // watchers.
                    editText.addTextChangedListener(SearchTextWatcher(homeFragment))
                }
            }
        }
    }
}
