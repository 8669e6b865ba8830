package com.gt.name.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.gt.name.R;
import com.gt.name.data.TabKind;
import com.gt.name.ui.help.HelpActivity;
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity;
import com.gt.name.ui.main.MainActivity;
import com.gt.name.ui.main.home.HomeFragment;
import com.gt.name.ui.setting.SettingActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void typedNicknameReachesTheViewModelAndStylesOpensItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        home.getViewBinding().etNickName.setText("  John ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("John", home.getViewModel().getNickNameFlow().getValue());

        NavController nav = host.getNavController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the buttons' 500 ms throttle
        home.getViewBinding().btnStyle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.containerFragment, nav.getCurrentDestination().getId());
        assertEquals(TabKind.STYLE, nav.getCurrentBackStackEntry().getArguments().getSerializable("selectedTab"));
    }

    @Test
    public void settingsHelpAndLiveWallpaperButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        home.getViewBinding().etNickName.setText("John");

        View[] buttons = {home.getViewBinding().btnSetting, home.getViewBinding().btnHelp, home.getViewBinding().btnLiveWallpaper};
        Class<?>[] screens = {SettingActivity.class, HelpActivity.class, LiveWallpaperActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            buttons[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // the wallpaper's text is the typed name, stored before its dashboard opens
        assertEquals("John", home.getViewModel().getLiveWallpaperRepository().getText());
    }
}
