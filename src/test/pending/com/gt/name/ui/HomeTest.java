package com.gt.name.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import com.gt.name.R;
import com.gt.name.data.TabKind;
import com.gt.name.ui.main.MainActivity;
import com.gt.name.ui.main.home.HomeFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void typedNicknameReachesTheViewModelAndSuggestionsNavigates() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        home.getViewBinding().etNickName.setText("  John ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("John", home.getViewModel().getNickNameFlow().getValue());

        // The container screen (#7) is not in this graph yet: stand a plain fragment in for it.
        NavController nav = host.getNavController();
        FragmentNavigator.Destination container =
                nav.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        container.setId(1);
        container.setClassName(Fragment.class.getName());
        nav.getGraph().addDestination(container);
        nav.getGraph().findNode(R.id.homeFragment).putAction(R.id.action_homeFragment_to_containerFragment, new NavAction(1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the buttons' 500 ms throttle
        home.getViewBinding().btnStyle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentDestination().getId());
        assertEquals(TabKind.STYLE, nav.getCurrentBackStackEntry().getArguments().getSerializable("selectedTab"));
    }
}
