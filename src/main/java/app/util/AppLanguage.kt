package app.util

/**
 * The languages the app offers; code is the locale language tag, displayName the language's own name.
 */
enum class AppLanguage(val code: String, val displayName: String) {
    EN("en", "English"),
    ES("es", "Español"),
    FR("fr", "Français"),
    DE("de", "Deutsch"),
    PT("pt", "Português"),
    VI("vi", "Tiếng Việt");

    companion object {
        /**
         * Lookup by code. An unknown code gives null, so callers need a fallback.
         */
        val valuesByCode: Map<String, AppLanguage> = values().associateBy { it.code }
    }
}
