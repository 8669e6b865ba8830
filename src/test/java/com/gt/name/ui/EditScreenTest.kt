package com.gt.name.ui

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.gt.name.R
import com.gt.name.data.local.AppDatabase
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.main.edit.EditFragment
import com.gt.name.ui.main.finish.FinishFragment
import com.gt.name.ui.main.home.HomeFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A name typed on Home goes through the edit screen, gets a symbol and a styled letter, and reaches
 * Finish.
 */
@RunWith(RobolectricTestRunner::class)
class EditScreenTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().let {
        it.getSharedPreferences(it.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        // Cleared so the next test opens a new database instead of this closed one.
        AppDatabase.INSTANCE!!.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun aTypedNameEditedWithASymbolReachesFinish() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Waits for the first-run unlocks and more than three fonts, as spinner position 3 is used
        // below.
        until { prefs.getBoolean("SHARED_IS_SET_UNLOCKED_KEY", false) && home.viewModel.fontNames.size > 3 }
        home.viewBinding.etNickName.setText("Bob")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' 500 ms throttle
        home.viewBinding.btnEdit.performClick()
        until { host.childFragmentManager.primaryNavigationFragment is EditFragment }
        val edit = host.childFragmentManager.primaryNavigationFragment as EditFragment
        val field = edit.viewBinding.edtNickNameCustom
        assertEquals("Bob", field.text.toString())

        edit.viewBinding.tabs.tabLayout.getTabAt(2)!!.select() // hearts: ♥ ❤ ♡
        val grid: RecyclerView = edit.viewBinding.recyclerView
        // The hearts tab has three symbols; holder 0 must be laid out before it can be clicked.
        until { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(0) != null }
        // The chosen heart is inserted after the typed name.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        edit.viewBinding.spinner.setSelection(3) // circled letters: what is typed next takes the style
        shadowOf(Looper.getMainLooper()).idle()
        field.text!!.append("o")
        // "Bob", plus the heart, plus "o" typed in style 3 gives "Bob♥ⓞ"; letters already typed
        // keep their form.
        assertEquals("Bob♥ⓞ", field.text.toString())

        edit.viewBinding.actionLayout.viewBinding.buttonEdit.performClick()
        until { host.childFragmentManager.primaryNavigationFragment is FinishFragment }
        val finish = host.childFragmentManager.primaryNavigationFragment as FinishFragment
        // Finish shows the edited name unchanged.
        assertEquals("Bob♥ⓞ", finish.viewBinding.textName.text.toString())
    }
}
