/*
 * Describes the navigation action from the container screen to the edit screen, carrying a
 * required name and an int fontIndex in a map. getArguments turns them into a Bundle for the
 * navigation library, writing fontIndex as 0 when none was stored. getActionId names the action
 * resource, and equality and hashing compare both entries.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.gt.name.R;

import java.util.HashMap;

public final class GotoEditFragmentAction implements NavDirections
{
    /**
     * Public map of arguments. The constructor stores only "name", so a "fontIndex" entry exists
     * only if a caller puts one into this map directly.
     */
    public final HashMap values;
    
    /**
     * A null name throws IllegalArgumentException; the early return after the put is what skips
     * that throw.
     */
    public GotoEditFragmentAction(final String name) {
        values = new HashMap();
        if (name != null) {
            values.put("name", name);
            return;
        }
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
    }
    
    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The name is copied only when present, so a bundle built from an emptied map simply lacks
        // the key.
        if (values.containsKey("name")) {
            bundle.putString("name", (String)values.get("name"));
        }
        int intValue;
        if (values.containsKey("fontIndex")) {
            intValue = (int)values.get("fontIndex");
        }
        else {
            intValue = 0;
        }
        // fontIndex is always written, so the receiving side reads 0 when none was set.
        bundle.putInt("fontIndex", intValue);
        return bundle;
    }
    
    @Override
    public int getActionId() {
        return R.id.action_containerFragment_to_editFragment;
    }
    
    public int getFontIndex() {
        // 0 when none is stored, as in getArguments.
        return values.containsKey("fontIndex") ? (int)values.get("fontIndex") : 0;
    }
    
    public String getName() {
        return (String)values.get("name");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && GotoEditFragmentAction.class == o.getClass()) {
            final GotoEditFragmentAction gotoEditFragmentAction = (GotoEditFragmentAction)o;
            if (values.containsKey("name") != gotoEditFragmentAction.values.containsKey("name")) {
                return false;
            }
            if (this.getName() != null ? !this.getName().equals(gotoEditFragmentAction.getName()) : gotoEditFragmentAction.getName() != null) {
                return false;
            }
            // Comparing key presence means a stored 0 and an absent entry are unequal, even though
            // getFontIndex returns 0 for both.
            if (values.containsKey("fontIndex") != gotoEditFragmentAction.values.containsKey("fontIndex")) {
                return false;
            }
            return this.getFontIndex() == gotoEditFragmentAction.getFontIndex();
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        final int nameHash = (this.getName() != null) ? this.getName().hashCode() : 0;
        // Example: a null name and fontIndex 0 give (31 * 31 + 0) * 31, which is 29791, plus the
        // action id. Large name hashes wrap around in int arithmetic.
        return (this.getFontIndex() + (31 + nameHash) * 31) * 31 + R.id.action_containerFragment_to_editFragment;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GotoEditFragment(actionId=2131362234){name=");
        sb.append(this.getName());
        sb.append(", fontIndex=");
        sb.append(this.getFontIndex());
        sb.append("}");
        return sb.toString();
    }
}
