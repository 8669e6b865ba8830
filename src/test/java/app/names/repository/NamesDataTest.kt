package app.names.repository

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.formatting.NameFormatter
import app.onboarding.ContentItem
import app.peltenix.NameType
import com.gt.name.data.local.DatabaseMigrations
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.gt.name.R
import com.gt.name.data.local.AppDatabase
import com.gt.name.data.model.TextType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories over the bundled database, built as AppComponent builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NamesDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
    /**
     * Same file name, asset and migration as the app, so the bundled database is opened the same
     * way.
     */
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "NameGenerator.db")
        .createFromAsset("databases/NameGenerator.db")
        .addMigrations(DatabaseMigrations.MIGRATION)
        .build()
    private val names = NamesRepositoryImpl(prefs, db.dao(), NameFormatter())
    private val settings = AppSettingsRepository(prefs, db.dao())

    /** Waits for the repository's first-run work (symbols loaded, first-run unlocks written). */
    private fun firstRun() = runBlocking {
        // The first-run work is asynchronous. The flag is polled every 20 ms, and the test fails
        // after 10 s.
        withTimeout(10_000) { while (!prefs.getBoolean("SHARED_IS_SET_UNLOCKED_KEY", false)) delay(20) }
    }

    @After
    fun tearDown() {
        // The purchases are global, so resetting them keeps a premium purchase from leaking into
        // the next test.
        BillingClient.purchases.value = emptyList()
        db.close()
    }

    @Test
    fun suggestionsCarryTheNicknameInTheChosenStyle() = runBlocking {
        firstRun()
        val templates = db.dao().getTextsByType(TextType.Suggestion)
        // Style index 3 is the circled alphabet checked in NameFormatterTest.
        val out = names.generateSuggestions(templates, "Bob", 3, false)
        assertEquals("꧁Ⓑⓞⓑ꧂", out[0].content)
        assertTrue(out.none { "nnnn" in it.content })
        assertEquals("Ⓑⓞⓑ", names.getNameVariants("Bob").names[3])
    }

    @Test
    fun unlockingFollowsFirstRunPremiumAndUnlockText() = runBlocking {
        firstRun()
        val stored = names.suggestionsFlow.first()
        // Eight bundled suggestions: after first run, four are unlocked and four stay locked.
        assertEquals(listOf(true, false, false, true, true, false, false, true), stored.map { it.isUnlocked })
        assertEquals(4, names.suggestionList.count { !it.isUnlocked })

        // A purchase with purchaseState 1 counts as premium.
        BillingClient.purchases.value = listOf(Purchase("{\"purchaseState\":1}", ""))
        // Reading the flow again lets suggestionList pick up the purchase.
        names.suggestionsFlow.first()
        assertTrue(names.suggestionList.all { it.isUnlocked })

        // unlockText writes the row itself: the stored flag changes, not only the in-memory list.
        names.unlockText(stored[1].id)
        assertTrue(db.dao().getTextsByType(TextType.Suggestion)[1].isUnlocked)
    }

    @Test
    fun repositoriesReadBackWhatWasStored() = runBlocking {
        firstRun()
        names.saveName("Zed")
        names.saveName("Amy")
        // Saved names come back as a set, so order is not checked.
        assertEquals(setOf("Zed", "Amy"), names.savedNamesFlow.first())
        names.removeName("Zed")
        assertEquals(setOf("Amy"), names.savedNamesFlow.first())
        assertTrue(ContentItem("꧁", "꧂") in names.contentsFor(NameType.CORNERS))
        // All nine bundled contents, across every NameType.
        assertEquals(9, names.contentsFor(NameType.ALL).size)

        assertTrue(settings.isFirstLaunch())
        // Starting onboarding is what ends the first launch.
        settings.markOnBoardStarted()
        assertFalse(settings.isFirstLaunch())
        assertFalse(settings.premiumUserFlow.first())
        settings.setPremium(true)
        assertTrue(settings.premiumUserFlow.first())
    }
}
