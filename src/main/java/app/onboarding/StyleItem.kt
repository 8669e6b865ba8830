package app.onboarding

/** The nickname in one letter style; id is the style index. */
data class StyleItem(val content: String, val id: Int, val selected: Boolean = false)
