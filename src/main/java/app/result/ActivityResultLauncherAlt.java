/*
 * Launches an activity-result request for one registered key. It looks up the key's request code
 * in the shared registry and passes that code, the contract and the input to dispatchLaunch.
 * unregister hands the key back to the registry.
 */
package app.result;

import app.result.contract.ActivityResultContract;

public final class ActivityResultLauncherAlt
extends ResultLauncher<Object> {
    public final ActivityResultContract contract;
    public final String key;
    public final ActivityResultRegistry registry;

    public ActivityResultLauncherAlt(final ActivityResultRegistry registry, final String key, final ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public void launchInput(final Object o) {
        // A missing request code means the key is not registered, which ends in the
        // IllegalStateException below.
        final Integer n = (Integer)this.registry.keyToRequestCode.get(this.key);
        if (n != null) {
            // The key is marked as launched before dispatch. If dispatch throws, the mark is
            // removed and the same exception rethrown, so the registry never keeps a launch that
            // did not start.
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
