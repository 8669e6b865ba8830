/*
 * Describes a navigation action to the finish screen that carries one non-null title name. The
 * constructor validates the title and stores it in a map, and getArguments copies it into a Bundle
 * for the navigation library. Equality and hashing combine the title with the fixed action id.
 */
package app.editor;

import android.os.Bundle;

import com.gt.name.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class GotoFinishFragmentDirections implements NavDirections {

    public final HashMap arguments;

    public GotoFinishFragmentDirections(String titleName) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The map is assigned first but a null title is rejected before anything is put into it,
        // so every constructed instance holds a non-null title.
        if (titleName == null) {
            throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("titleName", titleName);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // The key is set in the constructor, so the returned bundle always carries titleName.
        if (hashMap.containsKey("titleName")) {
            bundle.putString("titleName", (String) hashMap.get("titleName"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Fixed action id; hashCode repeats it and toString spells it out, so all three must change
        // together.
        return R.id.action_gotoFinishFragment;
    }

    public final String getTitleName() {
        return (String) this.arguments.get("titleName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GotoFinishFragmentDirections.class != obj.getClass()) {
            return false;
        }
        GotoFinishFragmentDirections gotoFinishFragmentDirections = (GotoFinishFragmentDirections) obj;
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("titleName") != gotoFinishFragmentDirections.arguments.containsKey("titleName")) {
            return false;
        }
        if (getTitleName() != null ? !getTitleName().equals(gotoFinishFragmentDirections.getTitleName()) : gotoFinishFragmentDirections.getTitleName() != null) {
            return false;
        }
        // The action id is the same for every instance, so only the title decides equality.
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (title hash + 31) * 31 plus the action id; a null title would contribute 0 to
        // the first term.
        return (((getTitleName() != null ? getTitleName().hashCode() : 0) + 31) * 31) + R.id.action_gotoFinishFragment;
    }

    @Override
    public final String toString() {
        return "GotoFinishFragment(actionId=2131362235){titleName=" + getTitleName() + "}";
    }
}
