package com.gt.name.ui.main

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.gt.name.R
import com.gt.name.data.local.AppDatabase
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperActivity
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.home.HomeFragment
import com.gt.name.ui.main.idea.NameIdeaFragment
import com.gt.name.ui.main.random.RandomFragment
import com.gt.name.ui.until
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From Home: Random name and Name ideas, then Finish's buttons. */
@RunWith(RobolectricTestRunner::class)
class NameScreensTest {
    /**
     * Lazy, so each test builds its own MainActivity on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().visible().get() }
    private val host by lazy { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment }

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> screen(): F {
        // past the 500 ms click throttle of Home's buttons
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The primary navigation fragment is the screen now shown.
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** Taps a row once the list (diffed off the main thread) shows it. */
    private fun RecyclerView.tap(position: Int) {
        // Waits for the row to exist, then scrolls so a holder gets bound for it.
        until { adapter!!.itemCount > position }
        scrollToPosition(position)
        until { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Nulling the singleton after closing it makes the next test's activity open a new database
     * rather than the closed one.
     */
    @After
    fun tearDown() {
        AppDatabase.INSTANCE!!.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * The toolbar's up button is its only ImageButton child.
     */
    private fun Toolbar.back() = children.first { it is ImageButton }.performClick()

    private fun randomName(): RandomFragment {
        screen<HomeFragment>().viewBinding.btnRandom.performClick()
        val random = screen<RandomFragment>()
        // The first name arrives from off the main thread.
        until { random.randomViewModel.randomName.value != null }
        return random
    }

    @Test
    fun randomAndIdeasOpenFromHomeAndGiveNames() {
        val random = randomName()
        val first = random.viewBinding.textName.text.toString()
        assertTrue(first.isNotBlank())
        random.viewBinding.copyButton.performClick()
        assertEquals(first, activity.getSystemService<ClipboardManager>()!!.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.random_copied), random.viewBinding.copyButton.text)
        // Clearing the value makes the wait below see the new name, not the old one. A new name
        // resets the copy label.
        random.randomViewModel.randomName.value = null
        random.viewBinding.anotherButton.performClick()
        until { random.randomViewModel.randomName.value != null }
        assertEquals(activity.getString(R.string.random_copy), random.viewBinding.copyButton.text)
        random.viewBinding.toolbar.back()
        screen<HomeFragment>().viewBinding.btnNameIdea.performClick()

        val ideas = screen<NameIdeaFragment>()
        val tabs = ideas.viewBinding.tabLayout
        // Eight idea categories. Tab 2 is "Cool".
        assertEquals(8, tabs.tabCount)
        tabs.getTabAt(2)!!.select()
        assertEquals("Cool", tabs.getTabAt(2)!!.text)
        ideas.viewBinding.recyclerView.tap(0)
        // Tapping an idea returns to Home with the idea in the nickname field.
        assertEquals("Air Bender", screen<HomeFragment>().viewBinding.etNickName.text.toString())
    }

    @Test
    fun finishButtonsDoWhatTheySay() {
        randomName().viewBinding.useButton.performClick()
        var finish = screen<FinishFragment>()
        val name = finish.viewBinding.textName.text.toString()

        val app = shadowOf(activity.application)
        app.clearNextStartedActivities() // Home's notification permission request
        finish.viewBinding.layoutNamePic.performClick()
        // The picture is prepared off the main thread. Launches are read from the application's
        // shadow.
        until { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val picture = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Shared as a content URI of the app's file provider. Reading one byte proves the file can
        // be opened.
        assertEquals("com.gt.name.files", picture.authority)
        assertTrue(activity.contentResolver.openInputStream(picture)!!.use { it.read() } >= 0)

        finish.viewBinding.layoutLiveWallpaper.performClick()
        assertEquals(name.trim(), finish.finishViewModel.liveWallpaperRepository.text) // the screen keeps the name trimmed
        assertEquals(LiveWallpaperActivity::class.java.name, app.nextStartedActivity.component!!.className)

        // Back returns to Random. Using the name again gives a fresh Finish on which to test the
        // Home button.
        finish.viewBinding.layoutBack.performClick()
        screen<RandomFragment>().viewBinding.useButton.performClick()
        finish = screen()
        finish.viewBinding.layoutHome.performClick()
        screen<HomeFragment>()
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }
}
