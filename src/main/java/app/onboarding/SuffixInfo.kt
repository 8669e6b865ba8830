package app.onboarding

/** How a letter style's alphabet is laid out (see app.formatting.NameFormatter). */
sealed class SuffixInfo {
    /** One code point per letter, A-Z then a-z. */
    object PlainStyle : SuffixInfo()

    /** Each capital takes [upperWidth] chars of the alphabet, each small letter [lowerWidth]. */
    data class ShiftedStyle(val upperWidth: Int, val lowerWidth: Int) : SuffixInfo()

    /** Letters stay as typed; the alphabet is the text put after each of them. */
    object NoneStyle : SuffixInfo()
}
