package app.wallpaper.ui

import event.EventWrapper

import app.effects.BackgroundItem

// Saves the chosen background, then publishes a one-shot result event.
class SaveBackgroundAction(val viewModel: BackgroundViewModel, val background: BackgroundItem) {
    /**
     * Each call publishes a new EventWrapper, so saving the same background twice is delivered
     * twice.
     */
    suspend operator fun invoke() {
        // The event is set only after save returns, so observers never see a result for a failed
        // save.
        viewModel.repository.saveCustomBackground(this.background)
        viewModel.saveResult.value = EventWrapper(Unit)
    }
}
