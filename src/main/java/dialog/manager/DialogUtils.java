package dialog.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class DialogUtils {

    /**
     * Returns 0 when flagOne() is not positive, so callers then treat every string as empty.
     */
    public static int stringLength(Object object) {
        return ReflectionHelper.flagOne() > 0 ? ((String) object).length() : 0;
    }

    /**
     * Each short is XORed with key and cut to a 16-bit char. offset + count must stay within
     * source, or indexing throws. A count of 0 gives an empty string.
     */
    public static String decodeChars(short[] source, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (source[offset + i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * Like the other wrappers here, this runs the call only when its gate passes and otherwise
     * returns null, so callers must handle null.
     */
    public static SharedPreferences getPreferences(Object object, Object name, int mode) {
        if (DialogText.hashSeedB() < 0) {
            return ((Context) object).getSharedPreferences((String) name, mode);
        }
        return null;
    }

    public static void setTextGravity(Object object, int gravity) {
        if (DialogHelper.dialogLevel() >= 0) {
            ((TextView) object).setGravity(gravity);
        }
    }

    public static void setPadding(Object object, int left, int top, int right, int bottom) {
        if (SecureHelper.getSecureLevel() >= 0) {
            ((LinearLayout) object).setPadding(left, top, right, bottom);
        }
    }

    /**
     * Returns char 0, not the real character, when hashSeedB() is positive.
     */
    public static char charAtIndex(Object object, int index) {
        if (DialogText.hashSeedB() > 0) {
            return 0;
        }
        return ((String) object).charAt(index);
    }

    // Decodes pairs of alphabet characters into bytes and XORs them with a generated mask
    public static String decodeString(String source) {
        int position = 0;
        String alphabet = DialogHelper.emptyString();
        String mask = DialogHelper.emptyString();

        // Fifteen rounds, each appending one piece to both alphabet and mask, so both grow step by
        // step.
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

        // Two source characters make one byte, so half the length is enough capacity.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(stringLength(source) / 2);

        // An odd-length source makes the last i + 1 reach past the end, and charAtIndex then
        // throws.
        for (int i = 0; i < stringLength(source); i += 2) {
            int high = DialogHelper.indexOfChar(alphabet, charAtIndex(source, i));
            int low = DialogHelper.indexOfChar(alphabet, charAtIndex(source, i + 1));
            // The first character gives the high nibble and the second the low one: indexes 3 and
            // 10 give 0x3A, which is 58.
            int value = (high << 4) | low;
            SecureHelper.writeByte(buffer, value);
        }

        byte[] payload = DialogHelper.toByteArray(buffer);
        int payloadLength = payload.length;
        int maskLength = stringLength(mask);

        // Index -1 is out of range, so a non-empty payload ends in an exception here
        while (payloadLength > 0) {
            payload[-1] ^= charAtIndex(mask, -1 % maskLength);
        }

        for (; position < payload.length; position = stringLength(DialogHelper.emptyString()) + 1) {
        }

        return new String(payload);
    }

    public static void showDialog(Object object) {
        if (SecureHelper.getSecureLevel() >= 0) {
            ((AlertDialog) object).show();
        }
    }

    /**
     * Returns null when the gate fails, so a caller may get no Cipher without any exception.
     */
    public static Cipher getCipher(Object algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (ReflectionHelper.flagOne() > 0) {
            return Cipher.getInstance((String) algorithm);
        }
        return null;
    }

    // Opaque value derived from a string hash
    public static int hashSeedA() {
        return ReflectionHelper.hashOf("\u06e3\u06e3") ^ 0xffff23dd;
    }

    public static boolean enabled;

    public static void setWindowBackground(Object object, Object drawable) {
        if (DialogText.hashSeedB() < 0) {
            ((Window) object).setBackgroundDrawable((Drawable) drawable);
        }
    }

    /**
     * Returns null, not a default face, unless getSecureLevel() is positive.
     */
    public static Typeface defaultTypeface() {
        if (SecureHelper.getSecureLevel() > 0) {
            return Typeface.SANS_SERIF;
        }
        return null;
    }

    public static void setOrientation(Object object, int orientation) {
        if (SecureHelper.getSecureLevel() >= 0) {
            ((LinearLayout) object).setOrientation(orientation);
        }
    }

    public static Window getDialogWindow(Object object) {
        if (DialogHelper.dialogLevel() >= 0) {
            return ((AlertDialog) object).getWindow();
        }
        return null;
    }

    public static AssetManager getAssetManager(Object object) {
        if (DialogText.hashSeedB() <= 0) {
            return ((Context) object).getAssets();
        }
        return null;
    }

    public static void setCancelable(Object object, boolean cancelable) {
        if (DialogHelper.dialogLevel() >= 0) {
            ((AlertDialog) object).setCancelable(cancelable);
        }
    }

    public static SharedPreferences.Editor editPreferences(Object object) {
        if (DialogText.hashSeedB() < 0) {
            return ((SharedPreferences) object).edit();
        }
        return null;
    }
}
