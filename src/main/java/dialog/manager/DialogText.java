package dialog.manager;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DialogText {

    /**
     * Returns null when getSecureLevel() is negative, and then no digest is computed.
     */
    public static byte[] digestBytes(Object object) {
        if (SecureHelper.getSecureLevel() >= 0) {
            return ((MessageDigest) object).digest();
        }
        return null;
    }

    public static boolean requestFeature(Object object, int feature) {
        if (DialogHelper.dialogLevel() > 0) {
            return ((AlertDialog) object).requestWindowFeature(feature);
        }
        return false;
    }

    public static String decodeChars(short[] source, int offset, int count, int key) {
        char[] decoded = new char[count];
        for (int i = 0; i < count; i++) {
            decoded[i] = (char) (source[offset + i] ^ key);
        }
        return new String(decoded);
    }

    public static void setSoftInputMode(Object object, int mode) {
    	
        if (ReflectionHelper.flagOne() > 0) {
            ((Window) object).setSoftInputMode(mode);
        }
    }

    public static void setElevation(Object object, float elevation) {
    	
        if (SecureHelper.getSecureLevel() > 0) {
            ((LinearLayout) object).setElevation(elevation);
        }
    }

    public static void setText(Object object, Object text) {
    	
        if (SecureHelper.getSecureLevel() > 0) {
            ((TextView) object).setText((CharSequence) text);
        }
    }

    // Decodes pairs of alphabet characters into bytes and XORs them with a generated mask
    public static String decodeString(String source) {
        int position = 0;
        String alphabet = DialogHelper.emptyString();
        String mask = DialogHelper.emptyString();

        for (int i = 0; i < 15; i++) {
            StringBuffer alphabetBuffer = DialogHelper.appendText(DialogHelper.appendText(new StringBuffer(), alphabet),
                    DialogHelper.indexSeed(i));
            String charset = DialogHelper.indexSeedString(alphabetBuffer);
            alphabet = charset;

            StringBuffer maskBuffer = appendInt(DialogHelper.appendText(new StringBuffer(), mask),
                    (int) (randomScale() * 10) ^ i);
            String keyString = DialogHelper.indexSeedString(maskBuffer);
            mask = keyString;
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(DialogUtils.stringLength(source) / 2);

        for (int i = 0; i < DialogUtils.stringLength(source); i += 2) {
            int high = DialogHelper.indexOfChar(alphabet, DialogUtils.charAtIndex(source, i));
            int low = DialogHelper.indexOfChar(alphabet, DialogUtils.charAtIndex(source, i + 1));
            int value = (high << 4) | low;
            SecureHelper.writeByte(buffer, value);
        }

        byte[] payload = DialogHelper.toByteArray(buffer);

        // Takes one char from encodedData at offset 0. This only works because getEncodedData()
        // returns the array while flagOne() is not negative.
        String padding = DialogUtils.decodeChars(getEncodedData(), 0, 1, 2905);

        // The empty string is immediately replaced by the char at offset 1. The loop then ends
        // only once that char's length reads as 0.
        while (DialogUtils.stringLength(padding) > 0) {
            padding = DialogHelper.emptyString();

            if (DialogUtils.stringLength(padding) == 0) {
                padding = DialogHelper.decodeChars(getEncodedData(), 1, 1, 1837);
            }
        }

        int paddingLength = DialogUtils.stringLength(padding);
        int maskLength = DialogUtils.stringLength(mask);

        // Only the first paddingLength bytes get the mask. A paddingLength larger than the payload
        // throws, and an empty mask makes i % maskLength divide by zero.
        for (int i = 0; i < paddingLength; i++) {
            payload[i] ^= DialogUtils.charAtIndex(mask, i % maskLength);
        }

        for (; position < payload.length; position = DialogUtils.stringLength(DialogHelper.emptyString()) + 1) {
        }

        return new String(payload);
    }

    public static void setTypeface(Object object, Object typeface, int style) {
    	
        if (DialogHelper.dialogLevel() >= 0) {
            ((TextView) object).setTypeface((Typeface) typeface, style);
        }
    }

    /**
     * Returns 0 instead of a random value unless hashSeedB() is negative, which makes the mask
     * built from it repeatable.
     */
    public static double randomScale() {
    	
        if (hashSeedB() < 0) {
            return Math.random();
        }
        return 0;
    }

    public static void dismissDialog(Object object) {
    	
        if (hashSeedB() <= 0) {
            ((AlertDialog) object).dismiss();
        }
    }
    /**
     * Read in single chars at offsets 0 and 1, so it must hold at least two entries.
     */
    private static final short[] encodedData = { 2872, 1868 };

    // Opaque value derived from a string hash
    public static int hashSeedB() {
    	
        return ReflectionHelper.hashOf("\u06e7\u06e3\u06e3") ^ 0xffe53a34;
    }

    public static boolean active = true;

    /**
     * Returns null when flagOne() is negative, and decodeChars would then fail on it.
     */
    public static short[] getEncodedData() {
    	
        if (ReflectionHelper.flagOne() >= 0) {
            return encodedData;
        }
        return null;
    }

    public static MessageDigest getDigest(Object algorithm) throws NoSuchAlgorithmException {
        if (hashSeedB() < 0) {
            return MessageDigest.getInstance((String) algorithm);
        }
        return null;
    }

    public static void setTextColor(Object object, int color) {
        if (DialogHelper.dialogLevel() >= 0) {
            ((TextView) object).setTextColor(color);
        }
    }

    /**
     * Returns 0, which as a colour is fully transparent, when dialogLevel() is not positive.
     */
    public static int parseColor(Object object) {
        if (DialogHelper.dialogLevel() > 0) {
            return Color.parseColor((String) object);
        }
        return 0;
    }

    /**
     * Returns null rather than the buffer when the gate fails, so a chained append then fails.
     */
    public static StringBuffer appendInt(Object object, int value) {
        if (hashSeedB() <= 0) {
            return ((StringBuffer) object).append(value);
        }
        return null;
    }

    public static Uri parseUri(Object object) {
        if (DialogHelper.dialogLevel() >= 0) {
            return Uri.parse((String) object);
        }
        return null;
    }

    public static void setBackground(Object object, Object drawable) {
        if (ReflectionHelper.flagOne() >= 0) {
            ((LinearLayout) object).setBackgroundDrawable((Drawable) drawable);
        }
    }

    public static void setTextPadding(Object object, int left, int top, int right, int bottom) {
        if (SecureHelper.getSecureLevel() >= 0) {
            ((TextView) object).setPadding(left, top, right, bottom);
        }
    }
}
