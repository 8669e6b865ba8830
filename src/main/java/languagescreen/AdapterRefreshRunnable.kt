package languagescreen

import android.annotation.SuppressLint

/**
 * Redraws the language rows after the selection changed.
 */
class AdapterRefreshRunnable(private val adapter: LanguageAdapter, private val kind: Int) : Runnable {
    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        // Every row rebinds, since both the previously checked row and the new one change.
        adapter.notifyDataSetChanged()
    }
}
