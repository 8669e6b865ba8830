package com.gt.name.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.gt.name.R;
import com.gt.name.data.TabKind;
import com.gt.name.ui.help.HelpActivity;
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity;
import com.gt.name.ui.main.MainActivity;
import com.gt.name.ui.main.home.HomeFragment;
import com.gt.name.ui.setting.SettingActivity;
import com.gt.name.ultis.AlarmReceiver;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void unpaid() {
        // Purchases are static, so each test starts unpaid.
        BillingClient.purchases.setValue(List.of());
    }

    @Test
    public void mainActivityShowsTheNoticeOnceSetsTheEveningReminderAndLeavesOnBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start shows the notice.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The alarm fires at 19 o'clock local time and targets AlarmReceiver.
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Clears the latest dialog, so a null below proves the second start showed none.
        ShadowAlertDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Back on Home finishes the activity.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void typedNicknameReachesTheViewModelAndStylesOpensItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        home.getViewBinding().etNickName.setText("  John ");
        shadowOf(Looper.getMainLooper()).idle();
        // The nickname is trimmed: "  John " becomes "John".
        assertEquals("John", home.getViewModel().getNickNameFlow().getValue());

        NavController nav = host.getNavController();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the buttons' 500 ms throttle
        home.getViewBinding().btnStyle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.containerFragment, nav.getCurrentDestination().getId());
        // The tab travels as a serializable argument.
        assertEquals(TabKind.STYLE, nav.getCurrentBackStackEntry().getArguments().getSerializable("selectedTab"));
    }

    @Test
    public void settingsHelpAndLiveWallpaperButtonsOpenTheirScreensAndVipHidesOncePaid() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        home.getViewBinding().etNickName.setText("John");

        View[] buttons = {home.getViewBinding().btnSetting, home.getViewBinding().btnHelp, home.getViewBinding().btnLiveWallpaper};
        Class<?>[] screens = {SettingActivity.class, HelpActivity.class, LiveWallpaperActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each button has a 500 ms throttle, so the clock moves on before every click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            buttons[i].performClick();
            // getNextStartedActivity consumes the intent it returns, so each round sees only its
            // own.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // the wallpaper's text is the typed name, stored before its dashboard opens
        assertEquals("John", home.getViewModel().getLiveWallpaperRepository().getText());

        assertEquals(View.VISIBLE, home.getViewBinding().ibVip.getVisibility());
        BillingClient.purchases.setValue(List.of(new Purchase("{\"purchaseState\":1}", "")));
        // Pausing and resuming makes Home check the purchases again and hide the VIP button.
        controller.pause().resume();
        assertEquals(View.GONE, home.getViewBinding().ibVip.getVisibility());
    }
}
