package com.gt.name.data

import androidx.annotation.StringRes
import com.gt.name.R

/**
 * The container screen's tabs, in pager order; passed as the "selectedTab" navigation argument.
 */
enum class TabKind(val tabIndex: Int, @StringRes val nameRes: Int) {
    SUGGESTION(0, R.string.home_suggestion),
    STYLE(1, R.string.home_style),
    SAVED(2, R.string.home_saved);

    companion object {
        /**
         * Built once from the entries. An index with no tab gives null.
         */
        val valueByTabIndex: Map<Int, TabKind> = values().associateBy { it.tabIndex }
    }
}
