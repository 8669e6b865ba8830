package app.formatting

import app.onboarding.SuffixInfo
import app.peltenix.PelteNixData

/**
 * Renders text in the letter styles of [PelteNixData.styleTable] (a style index is a position in
 * it): each letter A-Z, a-z becomes its counterpart in the style's alphabet, other characters stay
 * as typed.
 */
class NameFormatter(styleTable: List<Pair<String, SuffixInfo>> = PelteNixData.styleTable) {

    /** The 52 letters of a style, A-Z then a-z, and the text put after each character, if any. */
    class SeparatorRule(val letters: List<String>, val separated: String?)

    /** One rule per style; null for a style whose alphabet is empty: its text stays as typed. */
    val separatorRules: List<SeparatorRule?> = styleTable.map { (alphabet, info) ->
        when {
            alphabet.isEmpty() -> null
            // NoneStyle has no letter table, so formatChar keeps every letter as typed and the
            // whole alphabet becomes the separator.
            info is SuffixInfo.NoneStyle -> SeparatorRule(emptyList(), alphabet)
            info is SuffixInfo.ShiftedStyle -> {
                // Capitals fill the first 26 * upperWidth chars. For example, upperWidth 2 gives
                // 52: chars 0-51 go two per capital, and small letters follow in lowerWidth
                // chunks.
                val upper = 26 * info.upperWidth
                SeparatorRule(
                    alphabet.take(upper).chunked(info.upperWidth) + alphabet.drop(upper).chunked(info.lowerWidth),
                    null
                )
            }
            else -> SeparatorRule(alphabet.codePoints().toArray().map { String(Character.toChars(it)) }, null)
        }
    }

    /** [c] in the style, without the separator. */
    fun formatChar(c: Char, styleIndex: Int): String {
        val letters = separatorRules[styleIndex]?.letters ?: return c.toString()
        val upper = PelteNixData.upperCaseRange.indexOf(c.code)
        val lower = PelteNixData.lowerCaseRange.indexOf(c.code)
        // Capitals take positions 0-25 and small letters 26 plus their index, so 'c' gives 28. A
        // short letter list or -1 yields null, and the character is kept.
        return letters.getOrNull(if (upper >= 0) upper else if (lower >= 0) 26 + lower else -1) ?: c.toString()
    }

    fun formatText(styleIndex: Int, text: String): String {
        val separator = separatorRules[styleIndex]?.separated.orEmpty()
        // The separator follows every character, the last one included. In a NoneStyle whose
        // alphabet is "~", "ab" becomes "a~b~".
        return text.map { formatChar(it, styleIndex) + separator }.joinToString("")
    }
}
