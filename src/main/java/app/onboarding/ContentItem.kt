package app.onboarding

/** A symbol, with the text that closes it when it comes in pairs. */
data class ContentItem(val content: String = "", val contentAfter: String? = null)
