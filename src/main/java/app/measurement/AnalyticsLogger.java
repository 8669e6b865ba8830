/*
 * Routes a log call to one of the sinks on the host's logger, and forwards network failures to the
 * host. The host is stored as a TaskCallback, but logEvent casts it to AnalyticsStore and
 * onFailure casts it to NetworkClient. Each method therefore needs an instance built with the
 * matching constructor.
 */
package app.measurement;

import base.BaseMeasurement;

import com.google.android.gms.internal.measurement.c6_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class AnalyticsLogger implements AnalyticsCallback {
    public final TaskCallback host;

    public AnalyticsLogger(NetworkClient networkClient, String str) {
        this.host = networkClient;
    }

    public AnalyticsLogger(AnalyticsStore analyticsStore) {
        this.host = analyticsStore;
    }

    // Picks the log sink for the level and flags, then logs by argument count
    public void logEvent(c6_2 level, String text, List args, boolean notPersisted, boolean privacySanitized) {
        BaseMeasurement measurement = (AnalyticsStore) this.host;
        LogSink logSink;
        // Ordinal 0 goes to debug, 1 to an error sink, 3 to verbose and 4 to a warn sink. Ordinal
        // 2 and any other value fall through to info.
        switch (level.ordinal()) {
            case 0:
                logSink = measurement.logger().debug;
                break;
            case 1:
                ContextProvider provider = measurement.logger();
                // notPersisted is checked before privacySanitized, so it wins. The plain error
                // sink is used only when notPersisted is false and privacySanitized is true.
                logSink = notPersisted ? provider.errorNotPersisted : !privacySanitized ? provider.errorUnsanitized : provider.error;
                break;
            case 3:
                logSink = measurement.logger().verbose;
                break;
            case 4:
                ContextProvider provider2 = measurement.logger();
                if (notPersisted) {
                    logSink = provider2.warnNotPersisted;
                } else {
                    logSink = !privacySanitized ? provider2.warnUnsanitized : provider2.warn;
                }
                break;
            default:
                logSink = measurement.logger().info;
                break;
        }
        // Only lists of one, two or three items pass their values on; an empty list, or one with
        // four or more items, logs just the text. In every branch the first item goes before the
        // text, so args [a, b] become logWithArgs(a, text, b).
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logSink.log(text);
                    return;
                } else {
                    logSink.logWithThreeArgs(args.get(0), text, args.get(1), args.get(2));
                    return;
                }
            } else {
                logSink.logWithArgs(args.get(0), text, args.get(1));
                return;
            }
        } else {
            logSink.logWithArg(args.get(0), text);
            return;
        }
    }

    @Override
    public void onFailure(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((NetworkClient) this.host).complete(true, i, iOException, bArr);
    }
}
