package com.gt.name.ui

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.hilt.HiltViewModelFactory
import app.inject.AppComponent
import com.gt.name.NameGeneratorApp
import com.gt.name.R
import com.gt.name.data.local.AppDatabase
import com.gt.name.ui.main.edit.EditFragment
import java.time.Duration
import names.ui.main.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The edit screen on the app's navigation graph with the app's view models, as Home opens it with a
 * typed name. Home and Finish are not in the build yet: the host stands in for MainActivity (the
 * factory of ViewBindingActivity) and Finish is a plain stand-in that shows the arguments it gets.
 */
@RunWith(RobolectricTestRunner::class)
class EditScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = HiltViewModelFactory.createFactory(this, super.defaultViewModelProviderFactory)
    }

    /** Idles until [done]: the repository and list diffs work off the main thread. */
    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // and the next frame's layout
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @After
    fun tearDown() {
        AppDatabase.INSTANCE!!.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun aTypedNameEditedWithASymbolReachesFinish() {
        ((context as NameGeneratorApp).generatedComponent() as AppComponent).namesRepositoryProvider.get()
        until { prefs.getBoolean("SHARED_IS_SET_UNLOCKED_KEY", false) } // its symbols are loaded
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        // MainActivity's view model, there from the start: the names in every style for the picker
        val names = ViewModelProvider(host)[MainViewModel::class.java]
        until { names.fontNames.size > 3 }
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        val graph = nav.navInflater.inflate(R.xml.nav_main).apply { setStartDestination(R.id.editFragment) }
        graph.addDestination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = R.id.finishFragment
            setClassName(Fragment::class.java.name)
        })
        nav.setGraph(graph, bundleOf("name" to " Bob "))
        until { navHost.childFragmentManager.primaryNavigationFragment != null }
        val edit = navHost.childFragmentManager.primaryNavigationFragment as EditFragment
        val field = edit.viewBinding.edtNickNameCustom
        assertEquals("Bob", field.text.toString())

        edit.viewBinding.tabs.tabLayout.getTabAt(2)!!.select() // hearts: ♥ ❤ ♡
        val grid: RecyclerView = edit.viewBinding.recyclerView
        until { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        edit.viewBinding.spinner.setSelection(3) // circled letters: what is typed next takes the style
        shadowOf(Looper.getMainLooper()).idle()
        field.text!!.append("o")
        assertEquals("Bob♥ⓞ", field.text.toString())

        edit.viewBinding.actionLayout.viewBinding.buttonEdit.performClick()
        until { nav.currentDestination!!.id == R.id.finishFragment }
        assertEquals("Bob♥ⓞ", nav.currentBackStackEntry!!.arguments!!.getString("titleName"))
    }
}
