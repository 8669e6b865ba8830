package crashlytics.ndk;

import android.util.Log;

/**
 * 以"FirebaseCrashlytics"标签输出日志的精简记录器，
 * INFO及以上级别总是输出。
 */
public final class NativeLogger {
    public static final NativeLogger INSTANCE = new NativeLogger();

    public boolean isLoggable(int level) {
        return level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    public void verbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message);
        }
    }

    public void warn(String message, Exception ex) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, ex);
        }
    }

}
