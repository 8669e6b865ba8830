/*
 * Holds the navigation arguments of the container screen in a map keyed by "selectedTab".
 * fromBundle reads the tab out of a Bundle and falls back to TabKind.SUGGESTION when the key is
 * absent. The getter, equality, hash and string forms all read back through that same map entry.
 */
package app.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.gt.name.data.TabKind;

import java.io.Serializable;
import java.util.HashMap;

public final class ContainerFragmentArgs
implements NavArgs {
    /**
     * Backing map for the arguments. fromBundle always puts a "selectedTab" entry, but the
     * no-argument constructor leaves the map empty, so getSelectedTab returns null for such an
     * instance.
     */
    public final HashMap values;

    public ContainerFragmentArgs() {
        this.values = new HashMap();
    }

    public static ContainerFragmentArgs fromBundle(final Bundle bundle) {
        final ContainerFragmentArgs containerFragmentArgs = new ContainerFragmentArgs();
        // The class loader is set before any read so that a parcelled TabKind value can be
        // restored from the bundle.
        bundle.setClassLoader(ContainerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectedTab")) {
            // The test is made on the TabKind class itself, not on the value, so every call takes
            // the same branch; the else branch throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(TabKind.class) || Serializable.class.isAssignableFrom(TabKind.class)) {
                final TabKind tabKind = (TabKind)bundle.get("selectedTab");
                // A key that is present but holds null is rejected, not treated as missing, so it
                // never falls back to the default.
                if (tabKind == null) {
                    throw new IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.");
                }
                containerFragmentArgs.values.put("selectedTab", tabKind);
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(TabKind.class.getName());
                sb.append(" must implement Parcelable or Serializable or must be an Enum.");
                throw new UnsupportedOperationException(sb.toString());
            }
        }
        else {
            // An absent key gives the default tab, so args built here never carry a null tab.
            containerFragmentArgs.values.put("selectedTab", TabKind.SUGGESTION);
        }
        return containerFragmentArgs;
    }

    public TabKind getSelectedTab() {
        return (TabKind)this.values.get("selectedTab");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ContainerFragmentArgs.class == o.getClass()) {
            final ContainerFragmentArgs containerFragmentArgs = (ContainerFragmentArgs)o;
            // Two instances are equal only if both hold the key or neither does, and their tabs
            // match, with null matching null.
            return this.values.containsKey("selectedTab") == containerFragmentArgs.values.containsKey("selectedTab") && ((this.getSelectedTab() != null) ? this.getSelectedTab().equals(containerFragmentArgs.getSelectedTab()) : (containerFragmentArgs.getSelectedTab() == null));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        if (this.getSelectedTab() != null) {
            hashCode = this.getSelectedTab().hashCode();
        }
        else {
            hashCode = 0;
        }
        // A null tab hashes to 31; otherwise the result is 31 plus the tab's own hash.
        return 31 + hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ContainerFragmentArgs{selectedTab=");
        sb.append(this.getSelectedTab());
        sb.append("}");
        return sb.toString();
    }
}
