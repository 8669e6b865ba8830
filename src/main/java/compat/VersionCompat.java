package compat;

import base.BaseCompat;

public final class VersionCompat extends BaseCompat {

    /**
     * Holder class, so the reflective lookup runs once, on first access to SDK_INT, and not when
     * VersionCompat loads.
     */
    public static final class SdkIntHolder {
        // Build.VERSION.SDK_INT read by reflection, or null when unavailable or not positive
        public static final Integer SDK_INT;

        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable e) {
                version = null;
            }
            // Zero or negative values are reported as null, the same as a failed lookup.
            SDK_INT = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
