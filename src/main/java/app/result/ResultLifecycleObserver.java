/*
 * Ties one result key's callback to a lifecycle. On ON_START it registers the callback and
 * contract in the registry, then delivers any result that arrived while none was registered, from
 * either the in-memory map or the saved Bundle. ON_STOP removes only the callback, and ON_DESTROY
 * unregisters the key entirely.
 */
package app.result;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.result.contract.ActivityResultContract;

public final class ResultLifecycleObserver
implements LifecycleEventObserver {
    public final ActivityResultCallback callback;
    public final String key;
    public final ActivityResultContract contract;
    public final ActivityResultRegistry registry;

    public ResultLifecycleObserver(final ActivityResultRegistry registry, final String key, final ActivityResultCallback activityResultCallback, final ActivityResultContract activityResultContract) {
        this.registry = registry;
        this.key = key;
        this.callback = activityResultCallback;
        this.contract = activityResultContract;
    }

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        boolean started = Lifecycle.Event.ON_START.equals((Object)event);
        final String key = this.key;
        final ActivityResultCallback callback = this.callback;
        final ActivityResultContract contract = this.contract;
        int resultCode = 0;
        if (started) {
            // Registering first lets results dispatched from this point on reach the callback
            // directly.
            this.registry.keyToCallback.put((Object)key, (Object)new ActivityResultRegistry.CallbackWithContract((ActivityResultContract)contract, (ActivityResultCallback)callback));
            // Deliver results that arrived while no callback was registered
            if (this.registry.pendingResults.containsKey((Object)key)) {
                // The entry is removed before the callback runs, so it is delivered once even if
                // the callback throws.
                final Object value = this.registry.pendingResults.get((Object)key);
                this.registry.pendingResults.remove((Object)key);
                callback.onActivityResult(value);
            }
            // Entries in the saved Bundle are raw ActivityResult values, so they pass through
            // contract.parseResult with their result code. The entry is removed first so it is not
            // delivered twice.
            final ActivityResult activityResult = (ActivityResult)this.registry.pendingBundle.getParcelable(key);
            if (activityResult != null) {
                this.registry.pendingBundle.remove(key);
                resultCode = activityResult.getResultCode();
                callback.onActivityResult(contract.parseResult(activityResult.getData(), resultCode));
            }
        } else if (Lifecycle.Event.ON_STOP.equals((Object)event)) {
            // Only the callback mapping is removed here; unlike ON_DESTROY, the key itself stays
            // registered.
            this.registry.keyToCallback.remove((Object)key);
        } else if (Lifecycle.Event.ON_DESTROY.equals((Object)event)) {
            this.registry.unregisterKey(key);
        }
    }
}
