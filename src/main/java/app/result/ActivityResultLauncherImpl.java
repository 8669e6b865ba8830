/*
 * Launches an activity-result request for one registered key, resolving its request code from the
 * shared registry and dispatching the contract and input through it. unregister releases the key
 * in that registry.
 */
package app.result;

import app.result.contract.ActivityResultContract;

public final class ActivityResultLauncherImpl
extends ResultLauncher<Object> {
    public final ActivityResultContract contract;
    public final String key;
    public final ActivityResultRegistry registry;

    public ActivityResultLauncherImpl(final ActivityResultRegistry registry, final String key, final ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public void launchInput(final Object o) {
        // A null request code means the key was never registered or was already unregistered; that
        // case throws IllegalStateException below.
        final Integer n = (Integer)this.registry.keyToRequestCode.get(this.key);
        if (n != null) {
            // The launched mark goes on before dispatch and is taken off again if dispatch fails,
            // so it only stays for launches that went through.
            this.registry.launchedKeys.add(this.key);
            try {
                this.registry.dispatchLaunch(n, this.contract, o);
                return;
            }
            catch (Exception cause) {
                this.registry.launchedKeys.remove((Object)this.key);
                throw cause;
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
        sb.append((Object)this.contract);
        sb.append(" and input ");
        sb.append(o);
        sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public void unregister() {
        this.registry.unregisterKey(this.key);
    }
}
