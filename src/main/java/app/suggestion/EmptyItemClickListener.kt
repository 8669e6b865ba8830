/*
 * A name item callback that does nothing; NO_OP is one shared instance.
 */
package app.suggestion

import app.onboarding.NameItem

class EmptyItemClickListener : (NameItem) -> Unit {
    companion object {
        val NO_OP = EmptyItemClickListener()
    }

    override fun invoke(item: NameItem) {}
}
