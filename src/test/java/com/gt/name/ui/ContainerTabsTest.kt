package com.gt.name.ui

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.inject.AppComponent
import app.suggestion.SelectionState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.gt.name.NameGeneratorApp
import com.gt.name.R
import com.gt.name.data.TabKind
import com.gt.name.data.local.AppDatabase
import com.gt.name.data.model.TextType
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.main.container.ContainerFragment
import com.gt.name.ui.main.home.HomeFragment
import com.gt.name.ui.widget.item.NameLayoutItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import names.ui.main.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import savednames.ConfirmDeleteDialog
import style.StyleFragment
import style.StyleViewModel
import java.time.Duration

/**
 * The container screen and its tabs, opened from Home with the nickname typed in Home's field, on
 * MainActivity's navigation graph; a chosen name goes on to the edit screen.
 */
@RunWith(RobolectricTestRunner::class)
class ContainerTabsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    /**
     * The app's singleton repository, the one the screens write to, so names they save are seen
     * here.
     */
    private val names = ((context as NameGeneratorApp).generatedComponent() as AppComponent).namesRepositoryProvider.get()
    private lateinit var host: MainActivity

    /**
     * Advances the paused clock 300 ms, so delayed posts run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // and row animations

    /**
     * Up to 200 rounds of 300 ms looper time plus 20 ms real sleep for work off the main thread;
     * then fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Before
    fun setUp() {
        // Static, so it outlives a test; reset so no selection carries over.
        SelectionState.index = -1
        // The repository's first run: symbols loaded, the first-run unlocks written.
        waitFor { prefs.getBoolean("SHARED_IS_SET_UNLOCKED_KEY", false) }
    }

    @After
    fun tearDown() {
        // Static too: later tests must start unpaid.
        BillingClient.purchases.value = emptyList()
        AppDatabase.INSTANCE!!.close()
        // Cleared so the next test opens a new database instead of this closed one.
        AppDatabase.INSTANCE = null
    }

    /** Home with the nickname typed, then the tab opened with Home's button. */
    private fun open(tab: TabKind, nickname: String): NavController {
        host = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val home = navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
        home.viewBinding.etNickName.setText(nickname)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' 500 ms throttle
        mapOf(TabKind.SUGGESTION to home.viewBinding.btnSuggestion, TabKind.STYLE to home.viewBinding.btnStyle,
            TabKind.SAVED to home.viewBinding.btnSaved).getValue(tab).performClick()
        // The tab opens asynchronously.
        waitFor { navHost().childFragmentManager.primaryNavigationFragment is ContainerFragment }
        return navHost().navController
    }

    private fun navHost() = host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val vm get() = ViewModelProvider(host)[MainViewModel::class.java]

    private fun container() = navHost().childFragmentManager.primaryNavigationFragment as ContainerFragment

    /** The shown rows of the current tab's list, by adapter position. */
    private fun rows(list: Int): Map<Int, View> {
        val recycler = host.findViewById<RecyclerView>(list)
        // Keyed by adapter position, since only laid-out rows are children and child index need
        // not match position.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.associateBy { recycler.getChildAdapterPosition(it) }
    }

    /**
     * Fails with a null-pointer exception if nothing was copied.
     */
    private fun clipboard() = (context.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()

    /**
     * The flow's current value, taken once.
     */
    private fun saved() = runBlocking { names.savedNamesFlow.first() }

    @Test
    fun suggestionsShowTheTemplatesWithTheNicknameInTheChosenStyleAndLockAsTheCodeDecides() {
        val nav = open(TabKind.SUGGESTION, "Bob")
        val templates = runBlocking { AppDatabase.INSTANCE!!.dao().getTextsByType(TextType.Suggestion) }
        val spinner = container().viewBinding.spinnerFont
        // The spinner fills asynchronously; position 3 must exist before it is selected.
        waitFor { spinner.count > 3 }
        spinner.setSelection(3)
        fun shown() = rows(R.id.recycler_view).mapValues { (it.value as NameLayoutItem).viewBinding.tvName }
        // "nnnn" in each template is replaced by the nickname in style 3, so "Bob" shows as "Ⓑⓞⓑ".
        waitFor { shown().isNotEmpty() && shown().all { (i, v) -> v.text.toString() == templates[i].content.replace("nnnn", "Ⓑⓞⓑ") } }
        // First run: rows 0 and 3 of each four are free, the others show the lock.
        shown().forEach { (i, v) -> assertEquals(i % 4 == 1 || i % 4 == 2, v.compoundDrawablesRelative[2] != null) }

        // One purchase in state 1 clears every lock.
        BillingClient.purchases.value = listOf(Purchase("{\"purchaseState\":1}", ""))
        waitFor { shown().values.all { it.compoundDrawablesRelative[2] == null } }
    }

    @Test
    fun aSuggestionRowCopiesAndSavesGoesBackAndOpensInEdit() {
        val nav = open(TabKind.SUGGESTION, "Bob")
        container().viewBinding.spinnerFont.setSelection(3)
        fun row(i: Int) = rows(R.id.recycler_view)[i] as NameLayoutItem
        // More than four rows, so row 3 below exists.
        waitFor { rows(R.id.recycler_view).size > 4 && row(0).viewBinding.tvName.text.toString() == "꧁Ⓑⓞⓑ꧂" }

        row(1).performClick() // locked: the premium offer, which shows nothing here
        idle()
        assertEquals(View.VISIBLE, row(1).viewBinding.tvName.visibility)

        row(0).performClick()
        idle()
        // The first click swaps the name for the row's actions.
        assertEquals(View.VISIBLE, row(0).viewBinding.layoutUnlocked.visibility)
        row(0).viewBinding.buttonCopy.performClick()
        idle()
        assertEquals("꧁Ⓑⓞⓑ꧂", clipboard())
        assertEquals(View.VISIBLE, row(0).viewBinding.tvCopiedAndSaved.visibility)
        // Saving runs off the main thread, hence the wait.
        waitFor { "꧁Ⓑⓞⓑ꧂" in saved() }

        row(3).performClick() // another row takes the actions; the first goes back to its name
        idle()
        assertEquals(View.VISIBLE, row(0).viewBinding.tvName.visibility)
        // Undo returns the row to its name.
        row(3).viewBinding.buttonUndo.performClick()
        idle()
        assertEquals(View.VISIBLE, row(3).viewBinding.tvName.visibility)

        // The row is selected again so its edit action shows.
        row(3).performClick()
        idle()
        row(3).viewBinding.layoutEdit.performClick()
        idle()
        assertEquals(R.id.editFragment, nav.currentDestination!!.id)
        // The edit screen gets row 3's name and the spinner's position 3.
        assertEquals("亗 Ⓑⓞⓑ 亗", nav.currentBackStackEntry!!.arguments!!.getString("name"))
        assertEquals(3, nav.currentBackStackEntry!!.arguments!!.getInt("fontIndex"))
    }

    @Test
    fun stylesShowTheNicknameInEveryStyleDecoratedWithTheChosenSymbol() {
        val nav = open(TabKind.STYLE, "Bob")
        val refresh = host.findViewById<View>(R.id.refresh_button)
        waitFor { refresh.isEnabled }
        host.findViewById<View>(R.id.shuffle_button).performClick()
        // The symbol the view model now selects must be the one shown.
        val symbol = vm.mergedContent.value!![vm.selectedEffectIndex.value].content
        assertTrue(symbol.isNotEmpty())
        assertEquals(symbol, host.findViewById<TextView>(R.id.content_text).text.toString())
        val variants = runBlocking { names.getNameVariants("Bob").names }
        fun shown() = rows(R.id.names_recycler).mapValues { (it.value as TextView).text.toString() }
        // Row i is symbol + variants[i] + symbol.
        waitFor { shown().size > 2 && shown().all { (i, text) -> text == symbol + variants[i] + symbol } }

        // One click copies, saves and opens edit, with row 2's position as fontIndex.
        rows(R.id.names_recycler)[2]!!.performClick()
        idle()
        assertEquals(symbol + variants[2] + symbol, clipboard())
        waitFor { symbol + variants[2] + symbol in saved() }
        assertEquals(R.id.editFragment, nav.currentDestination!!.id)
        assertEquals(2, nav.currentBackStackEntry!!.arguments!!.getInt("fontIndex"))

        // Back on the tab, its new view collects the random name once; the old view's collector is gone.
        nav.popBackStack()
        // Popping back builds a new view for the tab.
        waitFor { host.findViewById<View>(R.id.names_recycler) != null }
        val style = container().childFragmentManager.fragments.filterIsInstance<StyleFragment>().single()
        assertEquals(1, ViewModelProvider(style)[StyleViewModel::class.java].nameFlow.subscriptionCount.value)
    }

    @Test
    fun savedNamesDeleteAfterConfirming() {
        // Saved before opening, so the list shows both on its first load.
        runBlocking { names.saveName("Ana"); names.saveName("Bo") }
        val nav = open(TabKind.SAVED, "Bob")
        fun shown() = rows(R.id.rv_saved_names).values.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.toSet()
        waitFor { shown() == setOf("Ana", "Bo") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the dialog buttons' 500 ms guard
        val fragments = container().childFragmentManager
        fun delete(name: String): ConfirmDeleteDialog {
            rows(R.id.rv_saved_names).values.first { it.findViewById<TextView>(R.id.tv_name).text == name }
                .findViewById<View>(R.id.btn_delete).performClick()
            idle()
            // The dialog lives one fragment level below the container's children; single() fails
            // if an earlier one is still attached.
            return fragments.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ConfirmDeleteDialog>().single()
        }

        // Stay keeps both names.
        delete("Ana").requireDialog().findViewById<View>(R.id.btn_stay).performClick()
        idle()
        assertEquals(setOf("Ana", "Bo"), saved())
        // Each delete opens a new dialog.
        delete("Ana").requireDialog().findViewById<View>(R.id.btn_delete).performClick()
        waitFor { saved() == setOf("Bo") && shown() == setOf("Bo") }

        // Tapping a saved name opens edit with it.
        rows(R.id.rv_saved_names).values.single().findViewById<View>(R.id.tv_name).performClick()
        idle()
        assertEquals("Bo", nav.currentBackStackEntry!!.arguments!!.getString("name"))
    }
}
