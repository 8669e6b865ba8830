/*
 * Navigation action from the home screen to the container screen, carrying one selectedTab
 * argument kept in a public map under the key "selectedTab". setSelectedTab stores a non-null
 * TabKind, getSelectedTab reads it back, and getArguments turns the map into a Bundle, filling in
 * TabKind.SUGGESTION when nothing was set. equals and hashCode compare only that argument, since
 * the action id is the same constant for every instance.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.gt.name.R;
import com.gt.name.data.TabKind;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * 跳转到 GotoContainerFragment 的导航动作
 * <p>
 * 携带 {@link TabKind} 类型的 selectedTab 参数
 * </p>
 */
public final class GotoContainerArgs implements NavDirections {
    /**
     * Holds only the "selectedTab" key; an absent key means getArguments falls back to the default
     * tab.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("selectedTab")) {
            TabKind enumTabKind = (TabKind) arguments.get("selectedTab");
            // TabKind must be Serializable for the default branch below to compile, so a non-null
            // value takes the Serializable branch unless TabKind is also Parcelable; a null value
            // goes through the Parcelable cast, which accepts null, and is stored as null.
            if (Parcelable.class.isAssignableFrom(TabKind.class) || enumTabKind == null) {
                bundle.putParcelable("selectedTab", (Parcelable) Parcelable.class.cast(enumTabKind));
            } else if (Serializable.class.isAssignableFrom(TabKind.class)) {
                bundle.putSerializable("selectedTab", (Serializable) Serializable.class.cast(enumTabKind));
            } else {
                throw new UnsupportedOperationException(TabKind.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Default used when no tab was set, even though getSelectedTab still returns null in
            // that case.
            bundle.putSerializable("selectedTab", TabKind.SUGGESTION);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_containerFragment;
    }

    public TabKind getSelectedTab() {
        return (TabKind) arguments.get("selectedTab");
    }

    public void setSelectedTab(TabKind selectedTab) {
        if (selectedTab == null) {
            throw new IllegalArgumentException("Argument \"selectedTab\" is marked as non-null but was passed a null value.");
        }
        arguments.put("selectedTab", selectedTab);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GotoContainerArgs gotoContainerFragmentArgs = (GotoContainerArgs) obj;
        if (arguments.containsKey("selectedTab") != gotoContainerFragmentArgs.arguments.containsKey("selectedTab")) {
            return false;
        }
        if (getSelectedTab() != null) {
            if (!getSelectedTab().equals(gotoContainerFragmentArgs.getSelectedTab())) {
                return false;
            }
        } else if (gotoContainerFragmentArgs.getSelectedTab() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with no tab set, the result is (0 + 31) * 31 = 961 plus the action id.
        return (((getSelectedTab() != null ? getSelectedTab().hashCode() : 0) + 31) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "GotoContainerFragment(actionId=" + getActionId() + "){selectedTab=" + getSelectedTab() + "}";
    }
}
