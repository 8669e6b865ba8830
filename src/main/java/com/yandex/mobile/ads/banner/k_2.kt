/*
 * Builds an ad size for a given width, taking the height from a scheme looked up through the
 * context, or using a sticky size when none is found.
 */
@file:JvmName("k_2")

package com.yandex.mobile.ads.banner

import android.content.Context
import com.yandex.mobile.ads.impl.i01
import com.yandex.mobile.ads.impl.jd
import com.yandex.mobile.ads.impl.pd

fun a(context: Context, width: Int): AdSize {
    val adaptiveSizeScheme = pd.a_2.a(i01.b().a(context)?.e()) ?: return AdSize.stickySize(width)
    val type = jd.a(adaptiveSizeScheme)
    val heightInPixels = type.a(context, width)
    return AdSize(width, heightInPixels, 4)
}
