/*
 * Carries the required titleName argument for a navigation action with a fixed id, and is written
 * against ChannelBuilder rather than NavDirections. toBundle copies the title into a Bundle under
 * "titleName". Equality, hashing and the string form are derived from that single map entry plus
 * the constant action id.
 */
package app.nav;

import android.os.Bundle;

import app.navigation.ChannelBuilder;

import java.util.HashMap;

public final class GotoFinishFragmentAction implements ChannelBuilder
{
    public final HashMap values;
    
    /**
     * A null title throws IllegalArgumentException, so an instance built here starts out holding a
     * non-null titleName.
     */
    public GotoFinishFragmentAction(final String s) {
        values = new HashMap();
        if (s != null) {
            values.put("titleName", s);
            return;
        }
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
    }
    
    @Override
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // The key is copied only when present in the map; no default is written in its place.
        if (values.containsKey("titleName")) {
            bundle.putString("titleName", (String)values.get("titleName"));
        }
        return bundle;
    }
    
    @Override
    public int getActionId() {
        return 2131362235;
    }
    
    public String getTitleName() {
        return (String)values.get("titleName");
    }
    
    @Override
    public boolean equals(final Object o) {
        // b is always true. It is returned only when the titles match, and every other path falls
        // through to false.
        final boolean b = true;
        if (this == o) {
            return true;
        }
        if (o != null && GotoFinishFragmentAction.class == o.getClass()) {
            final GotoFinishFragmentAction gotoFinishFragmentAction = (GotoFinishFragmentAction)o;
            // Key presence is compared first, so an instance missing the entry never equals one
            // that holds it.
            if (values.containsKey("titleName") != gotoFinishFragmentAction.values.containsKey("titleName")) {
                return false;
            }
            if (this.getTitleName() != null) {
                if (this.getTitleName().equals(gotoFinishFragmentAction.getTitleName())) {
                    return b;
                }
            }
            else if (gotoFinishFragmentAction.getTitleName() == null) {
                return b;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.getTitleName() != null) {
            hashCode = this.getTitleName().hashCode();
        }
        else {
            hashCode = 0;
        }
        // A null title gives 31 * 31, which is 961, plus the action id.
        return 31 * (hashCode + 31) + 2131362235;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GotoFinishFragment(actionId=2131362235){titleName=");
        sb.append(this.getTitleName());
        sb.append("}");
        return sb.toString();
    }
}
