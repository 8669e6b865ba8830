package com.gt.name.ui.main.finish

import android.os.Bundle
import androidx.navigation.NavArgs

/** The finish screen's argument: the name it shows (GotoFinishFragmentDirections puts it). */
class FinishArgs(val titleName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinishArgs {
            bundle.classLoader = FinishArgs::class.java.classLoader
            // A missing or null titleName throws IllegalArgumentException with this message.
            return FinishArgs(requireNotNull(bundle.getString("titleName")) { "Required argument titleName is missing" })
        }
    }
}
