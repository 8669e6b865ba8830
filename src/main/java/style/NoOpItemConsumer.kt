package style

import app.onboarding.StyleItem

// Selection listener that ignores the selected item
class NoOpItemConsumer private constructor() : (StyleItem) -> Unit {

    companion object {
        val instance = NoOpItemConsumer()
    }

    override fun invoke(item: StyleItem) {
    }
}
