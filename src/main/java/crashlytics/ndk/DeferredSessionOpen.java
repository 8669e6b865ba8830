package crashlytics.ndk;

import app.device.DeviceInfo;
import app.device.SessionSettings;

import inject.DeferredValue;
import inject.ValueProvider;

/**
 * 延迟执行的会话打开操作：
 * 等NativeBridge可用后，再对其调用NativeBridge.deferOpenSession。
 */
public final class DeferredSessionOpen implements DeferredValue.Handler {
    public final String sessionId;
    public final long timestamp;
    public final DeviceInfo settings;

    public DeferredSessionOpen(String sessionId, long timestamp, SessionSettings settings) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.settings = settings;
    }

    @Override
    public void run(ValueProvider nativeBridgeProvider) {
        NativeBridge nativeBridge = (NativeBridge) nativeBridgeProvider.get();
        nativeBridge.deferOpenSession(sessionId, timestamp, (SessionSettings) settings);
    }
}
