/*
 * Holds the navigation arguments for the edit screen, read from a Bundle: a required non-null name
 * and an optional font index that defaults to 0. Both values live in a string-keyed map that the
 * getters cast back out, and equality, hashing and the string form are all computed from those two
 * values.
 */
package app.editor;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class EditFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public static EditFragmentArgs fromBundle(Bundle bundle) {
        EditFragmentArgs editFragmentArgs = new EditFragmentArgs();
        // The class loader is set before any value is read so the bundle can unparcel its
        // contents.
        bundle.setClassLoader(EditFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        String name = bundle.getString("name");
        if (name == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        HashMap hashMap = editFragmentArgs.arguments;
        hashMap.put("name", name);
        // A missing fontIndex is stored as 0, so after fromBundle returns the map always holds
        // both keys.
        hashMap.put("fontIndex", Integer.valueOf(bundle.containsKey("fontIndex") ? bundle.getInt("fontIndex") : 0));
        return editFragmentArgs;
    }

    public final int getFontIndex() {
        // Requires fontIndex to be in the map; unboxing a missing entry throws a
        // NullPointerException.
        return ((Integer) this.arguments.get("fontIndex")).intValue();
    }

    public final String getName() {
        return (String) this.arguments.get("name");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EditFragmentArgs.class != obj.getClass()) {
            return false;
        }
        EditFragmentArgs editFragmentArgs = (EditFragmentArgs) obj;
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("name") != editFragmentArgs.arguments.containsKey("name")) {
            return false;
        }
        if (getName() != null ? !getName().equals(editFragmentArgs.getName()) : editFragmentArgs.getName() != null) {
            return false;
        }
        return hashMap.containsKey("fontIndex") == editFragmentArgs.arguments.containsKey("fontIndex") && getFontIndex() == editFragmentArgs.getFontIndex();
    }

    @Override
    public final int hashCode() {
        // Adds 31 to the name hash, multiplies by 31 and adds the font index; for example, a null
        // name with index 2 gives (0 + 31) * 31 + 2 = 963.
        return (((getName() != null ? getName().hashCode() : 0) + 31) * 31) + getFontIndex();
    }

    @Override
    public final String toString() {
        return "EditFragmentArgs{name=" + getName() + ", fontIndex=" + getFontIndex() + "}";
    }
}
