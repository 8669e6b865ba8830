/*
 * Navigation action from the home screen to the edit screen, carrying a name and an optional font
 * index, both held in a public map. The constructor always stores the name key, even for a null
 * name, while fontIndex has no setter here and defaults to 0 in both getArguments and
 * getFontIndex. equals checks key presence before values, so a map holding fontIndex 0 is not
 * equal to one lacking the key.
 */
package app.home;

import android.os.Bundle;

import com.gt.name.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class GotoEditArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public GotoEditArgs(String name) {
        arguments.put("name", name);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("name")) {
            // Guarded because a caller may remove the key through the public map; a stored null
            // name is written as a null string.
            bundle.putString("name", (String) arguments.get("name"));
        }
        if (arguments.containsKey("fontIndex")) {
            // The cast assumes any stored fontIndex is an Integer; a value of another type throws
            // ClassCastException here.
            bundle.putInt("fontIndex", ((Integer) arguments.get("fontIndex")).intValue());
        } else {
            bundle.putInt("fontIndex", 0);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_editFragment;
    }

    public String getName() {
        return (String) arguments.get("name");
    }

    public int getFontIndex() {
        // 0 when no font index was stored, as in getArguments; the map has no setter for it.
        return arguments.containsKey("fontIndex") ? ((Integer) arguments.get("fontIndex")).intValue() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GotoEditArgs gotoEditFragmentArgs = (GotoEditArgs) obj;
        if (arguments.containsKey("name") != gotoEditFragmentArgs.arguments.containsKey("name")) {
            return false;
        }
        if (getName() != null) {
            if (!getName().equals(gotoEditFragmentArgs.getName())) {
                return false;
            }
        } else if (gotoEditFragmentArgs.getName() != null) {
            return false;
        }
        if (arguments.containsKey("fontIndex") != gotoEditFragmentArgs.arguments.containsKey("fontIndex")) {
            return false;
        }
        // Reached only when both sides hold the key, or neither does and both read 0.
        if (getFontIndex() != gotoEditFragmentArgs.getFontIndex()) {
            return false;
        }
        return true;
    }

    /**
     * Example: a null name and no font index give ((0 + 31) * 31 + 0) * 31 = 29791, plus the
     * action id.
     */
    @Override
    public int hashCode() {
        // A missing font index hashes as 0.
        return ((((getName() != null ? getName().hashCode() : 0) + 31) * 31) + getFontIndex()) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "GotoEdit(actionId=" + getActionId() + "){name=" + getName() + ", fontIndex=" + getFontIndex() + "}";
    }
}
