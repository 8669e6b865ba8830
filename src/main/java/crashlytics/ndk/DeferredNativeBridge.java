package crashlytics.ndk;

import app.device.SessionSettings;

import inject.DeferredValue;

import nativeinit.BridgeReadyHandler;

import providers.LazyValueProvider;

import text.TextUtil;

import java.util.concurrent.atomic.AtomicReference;

/**
 *通过将本机操作延迟到NDK桥可用的适当时间，允许对NDK桥进行最早的初始化。
 */
public final class DeferredNativeBridge implements NativeBridge {
    public final DeferredValue<NativeBridge> provider;
    public final AtomicReference<NativeBridge> delegate = new AtomicReference<>(null);

    /**
     * NativeBridge未就绪时，forSession(sessionId)返回的全局空操作Session。
     */
    public static final NoOpSession NO_OP_SESSION = new NoOpSession();

    public static final class NoOpSession implements Session {

    }

    public DeferredNativeBridge(DeferredValue<NativeBridge> provider) {
        this.provider = provider;

        // 一旦NDK桥可用，我们就存储它以供重用。
        ((LazyValueProvider) provider).whenAvailable(new BridgeReadyHandler(this));
    }

    @Override
    public Session forSession(String sessionId) {
        NativeBridge delegate = this.delegate.get();
        return (delegate == null) ? NO_OP_SESSION : delegate.forSession(sessionId);
    }

    @Override
    public boolean isAvailable() {
        NativeBridge delegate = this.delegate.get();
        return delegate != null && delegate.isAvailable();
    }

    @Override
    public boolean hasSession(String sessionId) {
        NativeBridge delegate = this.delegate.get();
        return delegate != null && delegate.hasSession(sessionId);
    }

    @Override
    public void deferOpenSession(String sessionId, long timestamp, SessionSettings settings) {
        NativeLogger.INSTANCE.verbose(TextUtil.concat("Deferring native open session: ", sessionId));
        ((LazyValueProvider) provider).whenAvailable(new DeferredSessionOpen(sessionId, timestamp, settings));
    }
}
