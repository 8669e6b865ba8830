package app.formatting

import app.onboarding.SuffixInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NameFormatterTest {
    private val formatter = NameFormatter()

    @Test
    fun plainStyleMapsLettersAndKeepsTheRest() {
        // Style 3 circles the letters. The space, digit and punctuation pass through unchanged.
        assertEquals("Ⓑⓞⓑ 7!", formatter.formatText(3, "Bob 7!"))
        // formatChar takes the character first and the style second, the reverse of formatText.
        assertEquals("Ｚ", formatter.formatChar('Z', 7))
    }

    @Test
    fun styleWithEmptyAlphabetLeavesTextAsTyped() {
        assertNull(formatter.separatorRules[1])
        assertEquals("Bob", formatter.formatText(1, "Bob"))
        // index 46 is a shifted style whose alphabet is empty too
        assertEquals("Bob", formatter.formatText(46, "Bob"))
    }

    @Test
    fun shiftedSupplementaryAndSeparatorStyles() {
        val struck = ('A'..'Z').joinToString("") { "$it\u0336" } + ('a'..'z').joinToString("")
        val bold = StringBuilder().apply { (0 until 52).forEach { appendCodePoint(0x1D400 + it) } }.toString()
        val custom = NameFormatter(
            listOf(
                struck to SuffixInfo.ShiftedStyle(2, 1),
                bold to SuffixInfo.PlainStyle,
                "♥" to SuffixInfo.NoneStyle,
            )
        )
        // Uppercase entries carry a combining stroke and lowercase ones do not, so only the B is
        // struck.
        assertEquals("B\u0336ob", custom.formatText(0, "Bob"))
        // Supplementary letters are surrogate pairs, so each letter becomes two chars.
        assertEquals("\uD835\uDC01\uD835\uDC28", custom.formatText(1, "Bo"))
        // NoneStyle puts its one symbol after every letter.
        assertEquals("B♥o♥", custom.formatText(2, "Bo"))
    }
}
