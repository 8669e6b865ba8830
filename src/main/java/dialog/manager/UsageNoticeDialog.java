/*
 * Shows a one-time notice dialog whose texts, colors, font asset paths and crypto algorithm names
 * are all rebuilt at runtime from a table of XOR-masked shorts. showUsageNotice checks and bumps a
 * counter in SharedPreferences, then builds every view in code. Each string comes from decode. The
 * title and button labels then also go through decryptString, which hashes a second decoded string
 * into a key via deriveKey and decrypts a Base64 payload with it. Exceptions from key derivation
 * are rethrown unchecked so they can pass through the Object-typed public wrappers.
 */
package dialog.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Base64;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * All members are static, and the class holds no instance state beyond the shared string table.
 */
public class UsageNoticeDialog {

    /**
     * Stored counter value meaning the notice was already shown once.
     */
    private static final int ONE = 1;

    /**
     * Each slice is read by decode with its own offset, length and XOR key; offset 3 with length
     * 64, for example, covers entries 3 through 66. Every caller shares this table, so inserting
     * or removing entries shifts every slice after the change.
     */
    private static final short[] encodedStrings = { 395, 399, 409, 3128, 3080, 3129, 3078, 3077, 3116, 3106, 3111, 3105, 3079, 3117, 3119, 3124, 3087, 3078, 3084, 3123, 3076, 3189, 3095, 3116, 3095, 3187, 3119, 3085, 3130, 3089, 3183, 3186, 3127, 3082, 3109, 3190, 3184, 3109, 3123, 3190, 3081, 3116, 3110, 3179, 3089, 3121, 3092, 3187, 3186, 3077, 3089, 3184, 3189, 3187, 3120, 3073, 3118, 3122, 3079, 3091, 3109, 3189, 3127, 3129, 3129, 3090, 3097, 8479, 1559, 1632, 1618, 1627, 1620, 1624, 1626, 1618, 1559, 1635, 1624, 1559, 1657, 1630, 1620, 1628, 1625, 1622, 1626, 1618, 1559, 1648, 1618, 1625, 1618, 1605, 1622, 1603, 1624, 1605, 1559, 8479, 2433, 2553, 2558, 2439, 2540, 2523, 2438, 2527, 2512, 2515, 2499, 2551, 2517, 2532, 2540, 2556, 2438, 2433, 2555, 2497, 2525, 2559, 2445, 2526, 2530, 2546, 2445, 2514, 2556, 2438, 2521, 2549, 2532, 2509, 2502, 2519, 2534, 2514, 2526, 2535, 2554, 2434, 2529, 2441, -12287, -10462, 2077, 2160, 2130, 2137, 2137, 2136, 2137, 2077, 2175, 2116, 2077, 2159, 2140, 2133, 2140, 2121, 2160, 2130, 2137, 2119, 2077, -12287, -10462, 3033, 2975, 3008, 2999, 3007, 2982, 2959, 2983, 2991, 2988, 2973, 2948, 2973, 2973, 2975, 2973, 2994, 2996, 2967, 3013, 3015, 2961, 3019, 3019, 3057, 3027, 3036, 3025, 3031, 3038, 2947, 3059, 2948, 3048, 2944, 3035, 3060, 3033, 2946, 3060, 3013, 3015, 3011, 2948, 3070, 3036, 3027, 3039, 3008, 3019, 3038, 3029, 2959, 2959, 2035, 2001, 1996, 2011, 1950, 2035, 2001, 2010, 1997, 590, 555, 555, 555, 555, 555, 555, 1565, 1536, 1565, 1541, 1548, 1607, 1565, 1565, 1551, 2276, 2284, 2298, 2298, 2280, 2286, 2284, 2215, 2301, 2301, 2287, 2724, 2739, 2738, 2738, 2729, 2728, 2792, 2738, 2738, 2720, 1197, 1210, 1211, 1211, 1184, 1185, 1249, 1211, 1211, 1193, 739, 646, 646, 646, 646, 646, 646, 2304, 2407, 2323, 2323, 2323, 2323, 2323, 3169, 3191, 3191, 3076, 3076, 3190, 3076, 1133, 1150, 1150, 1150, 1150, 1150, 1150, 1877, 1870, 1863, 1835, 1844, 1843, 1840, 1121, 1120, 1138, 1049, 1036, 306, 310, 288 };

    /**
     * A non-String argument fails the cast inside the try, and that exception is rethrown
     * unchanged. Checked exceptions from deriveKey leave through rethrow without a throws clause.
     */
    public static SecretKey getSecretKey(Object o) {
        try {
            return deriveKey((String) o);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static GradientDrawable createRoundedBackground(Object o, int i, Object o1) {
        // Casts the first argument to RoundedDrawable and the third to String, then delegates to
        // create.
        return ((RoundedDrawable) o).create(i, (String) o1);
    }

    // Decrypts a Base64 AES payload; returns an empty string on failure
    private static String decrypt(String encrypted, String key) {
        String result = "";
        try {
            // The cast holds only because deriveKey builds a SecretKeySpec.
            SecretKeySpec spec = (SecretKeySpec) getSecretKey(key);
            // The cipher transformation name is the first three table entries.
            Cipher cipher = Cipher.getInstance(decode(getEncodedStrings(), 0, 3, 458));
            cipher.init(Cipher.DECRYPT_MODE, spec);
            // Base64 flag 0 is default decoding; the plaintext bytes become a String in the
            // platform default charset.
            byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, 0));
            result = new String(decrypted);
        } catch (Exception e) {
        }
        return result;
    }

    public static String decryptString(Object encrypted, Object key) {
        // Untyped wrapper over decrypt; both arguments must be Strings or the cast throws before
        // decryption starts.
        return decrypt((String) encrypted, (String) key);
    }

    public static short[] getEncodedStrings() {
        return encodedStrings;
    }

    // Each character is stored XOR-ed with the given key
    private static String decode(short[] data, int offset, int length, int key) {
        // Output length equals the requested slice length; offset plus length beyond the table
        // size throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // XOR is applied to the whole short, then narrowed to a char, so negative entries
            // still map to a 16-bit char.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static void showUsageNotice(final Context context) {

        SharedPreferences prefs = context.getSharedPreferences("", 0);

        // On a fresh store the counter reads 0, so the notice shows; the increment below stores 1,
        // and the next call sees 1 and skips.
        boolean hasSeenNotice = prefs.getInt("", 0) == ONE;

        if (!hasSeenNotice) {

            // The counter is written before any view is built, so a later failure while building
            // still counts as shown. apply writes in the background.
            prefs.edit().putInt("", prefs.getInt("", 0) + 1).apply();

            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            LinearLayout layout = new LinearLayout(context);
            TextView titleText = new TextView(context);
            TextView messageText = new TextView(context);
            LinearLayout buttonLayout = new LinearLayout(context);
            TextView okBtn = new TextView(context);
            TextView disableBtn = new TextView(context);
            TextView alwaysDisableBtn = new TextView(context);

    // Text content 
    titleText.setText(decryptString(decode(getEncodedStrings(), 3, 64, 3136), decode(getEncodedStrings(), 67, 33, 1591)));
    // Each text uses two slices, the payload first and the key string second; if decryption fails
    // the label is left empty.
    messageText.setText(decryptString(decode(getEncodedStrings(), 100, 44, 2484), decode(getEncodedStrings(), 144, 25, 2109)));
    okBtn.setText(decryptString(decode(getEncodedStrings(), 169, 24, 3062), decode(getEncodedStrings(), 193, 6, 2994)));
    disableBtn.setText(decryptString(decode(getEncodedStrings(), 199, 24, 2994), decode(getEncodedStrings(), 223, 9, 1982)));
    
    // Styling
    titleText.setPadding(0, 0, 0, 50);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    titleText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    messageText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    titleText.setGravity(17);
    messageText.setGravity(17);
    messageText.setPadding(0, 0, 0, 50);
    titleText.setTextSize(18);
    titleText.setTextColor(Color.parseColor(decode(getEncodedStrings(), 232, 7, 621)));
    
    try {
        // If any one asset fails to load, the catch resets all four views to the default typeface,
        // overriding ones that loaded.
        titleText.setTypeface(Typeface.createFromAsset(context.getAssets(), decode(getEncodedStrings(), 239, 9, 1641)), 1);
        messageText.setTypeface(Typeface.createFromAsset(context.getAssets(), decode(getEncodedStrings(), 248, 11, 2185)), 0);
        okBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), decode(getEncodedStrings(), 259, 10, 2758)), 0);
        disableBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), decode(getEncodedStrings(), 269, 10, 1231)), 0);
    } catch (Exception e) {
        titleText.setTypeface(Typeface.DEFAULT, 1);
        messageText.setTypeface(Typeface.DEFAULT, 0);
        okBtn.setTypeface(Typeface.DEFAULT, 0);
        disableBtn.setTypeface(Typeface.DEFAULT, 0);
    }
    
    messageText.setTextSize(16);
    messageText.setTextColor(Color.parseColor(decode(getEncodedStrings(), 279, 7, 704)));
    okBtn.setTextSize(15);
    okBtn.setPadding(20, 0, 20, 0);
    okBtn.setTextColor(Color.parseColor(decode(getEncodedStrings(), 286, 7, 2339)));
    disableBtn.setTextSize(15);
    disableBtn.setPadding(30, 0, 30, 0);
    disableBtn.setTextColor(Color.parseColor(decode(getEncodedStrings(), 293, 7, 3138)));
    
    // Layout setup
    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
    // These params carry the weight and margins and end up on the root layout, not on a button.
    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
    btnParams.gravity = 16;
    btnParams.weight = 1;
    btnParams.setMargins(20, 0, 20, 0);
    
    // One params object is shared by buttonLayout and okBtn, so changing it affects both views.
    LinearLayout.LayoutParams btnParams2 = new LinearLayout.LayoutParams(-1, -2);
    btnParams2.gravity = 5;
    btnParams2.weight = 1;
    buttonLayout.setLayoutParams(btnParams2);
            
    okBtn.setLayoutParams(btnParams2);
    okBtn.setGravity(3);
    
    // Add views to layout
    buttonLayout.addView(alwaysDisableBtn, 0);
    // alwaysDisableBtn, added at index 0 just above, gets no text, styling or listener yet sits
    // first in the row.
    buttonLayout.addView(okBtn, 1);
    buttonLayout.addView(disableBtn, 2);
    layout.addView(titleText, 0);
    layout.addView(messageText, 1);
    layout.addView(buttonLayout, 2);
    
    // Layout styling
    layout.setPadding(50, 50, 50, 50);
    layout.setElevation(0);
    layout.setOrientation(LinearLayout.VERTICAL);
    // The background color comes from another decoded slice and is passed with 25 through the
    // untyped wrapper.
    layout.setBackground(createRoundedBackground(new RoundedDrawable(), 25, decode(getEncodedStrings(), 300, 7, 1102)));
    layout.setLayoutParams(btnParams);
    
    // Configure and show dialog
    dialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 20));
    // The transparent inset window background from the line above lets only the layout's own
    // rounded background show, 20 pixels in from the window edge.
    dialog.setView(layout, 20, 0, 20, 0);
    // With cancelling off, back press and outside touch do not dismiss, leaving the two click
    // listeners below as the only attached handlers.
    dialog.setCancelable(false);
    dialog.requestWindowFeature(1);
    dialog.getWindow().setGravity(3);
    
    // Button listeners
    disableBtn.setOnClickListener(new ActionClickListener(dialog, context));
    // The disable listener receives the context as well as the dialog; the ok listener receives
    // only the dialog.
    okBtn.setOnClickListener(new DismissClickListener(dialog));
            
    dialog.show();
        }
    }

    private static SecretKey deriveKey(String input) throws Exception {
        // Digest algorithm, charset name and key algorithm all come from decoded slices.
        MessageDigest digest = MessageDigest.getInstance(decode(getEncodedStrings(), 307, 7, 1798));
        byte[] bytes = input.getBytes(decode(getEncodedStrings(), 314, 5, 1076));
        digest.update(bytes, 0, bytes.length);
        // The whole digest becomes the key bytes, so key length equals digest length.
        byte[] hash = digest.digest();
        return new SecretKeySpec(hash, decode(getEncodedStrings(), 319, 3, 371));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime, so the original throwable propagates as
        // is; the RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
