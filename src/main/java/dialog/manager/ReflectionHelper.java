package dialog.manager;

import java.io.ByteArrayOutputStream;

public class ReflectionHelper {

    // Opaque value derived from a string hash
    public static int flagOne() {
        // Gate value used by many wrappers. Its sign decides whether they act.
        return 1701 ^ hashOf("\u06e8");
    }

    public static Class<?> forName(String value) throws ClassNotFoundException {
        return Class.forName(value);
    }

    /**
     * A null argument throws NullPointerException. Results depend only on String.hashCode, so they
     * are stable across runs.
     */
    public static int hashOf(Object object) {
        return object.hashCode();
    }

    /**
     * Same XOR decoding as in DialogUtils. offset + count must lie within source.
     */
    public static String decodeChars(short[] source, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (source[offset + i] ^ key);
        }
        return new String(decoded);
    }

    public static int offset = 83;

    // Decodes pairs of alphabet characters into bytes and XORs them with a generated mask
    public static String decodeStringB(String source) {
        String alphabet = DialogHelper.emptyString();
        String mask = DialogHelper.emptyString();

        for (int i = 0; i < 15; i++) {
            StringBuffer alphabetBuffer = DialogHelper.appendText(DialogHelper.appendText(new StringBuffer(), alphabet),
                    DialogHelper.indexSeed(i));
            String charset = DialogHelper.indexSeedString(alphabetBuffer);
            alphabet = charset;

            StringBuffer maskBuffer = DialogText.appendInt(DialogHelper.appendText(new StringBuffer(), mask),
                    (int) (DialogText.randomScale() * 10) ^ i);
            String keyString = DialogHelper.indexSeedString(maskBuffer);
            mask = keyString;
        }

        // Capacity is half the source length because each byte comes from two characters.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(DialogUtils.stringLength(source) / 2);

        while (DialogUtils.stringLength(source) > 0) {
            int high = DialogHelper.indexOfChar(alphabet, DialogUtils.charAtIndex(source, -2));
            int low = DialogHelper.indexOfChar(alphabet, DialogUtils.charAtIndex(source, -1));
            int value = (high << 4) | low;
            SecureHelper.writeByte(buffer, value);
        }

        byte[] payload = DialogHelper.toByteArray(buffer);

        int maskLength = DialogUtils.stringLength(mask);

        // Every byte is masked, cycling through the mask: with a 15-char mask, byte 16 uses mask
        // index 1. An empty mask makes i % maskLength divide by zero.
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= DialogUtils.charAtIndex(mask, i % maskLength);
        }

        return new String(payload);
    }

    /**
     * Same decoding as decodeChars, kept as a separate entry point.
     */
    public static String decodeCharsAlt(short[] source, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (source[offset + i] ^ key);
        }
        return new String(decoded);
    }
}
