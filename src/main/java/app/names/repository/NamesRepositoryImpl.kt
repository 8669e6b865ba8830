/*
 * Serves name data from SharedPreferences and a TextDao: on construction a background coroutine
 * fills pathToNames with the symbol texts for each NameType, then, once only, marks a pattern of
 * suggestion texts unlocked. Saved names are a string set under SHARED_NAMES_KEY, read as a flow
 * through PreferenceFlowDelegate and written by storeName. Suggestion templates hold an "nnnn"
 * placeholder that generateSuggestions and getARandomName replace with NameFormatter output. Reads
 * of pathToNames before the load ends find missing entries.
 */
package app.names.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zipoapps.premiumhelper.PremiumHelper as BillingState
import app.formatting.NameFormatter
import app.peltenix.PelteNixData
import app.peltenix.NameType
import app.onboarding.ContentItem
import app.onboarding.NameItem
import app.onboarding.SuffixInfo
import app.preferences.PreferenceFlowDelegate
import com.gt.name.data.local.TextDao
import com.gt.name.data.model.TextType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NamesRepositoryImpl (
    private val prefs: SharedPreferences,
    private val textDao: TextDao,
    private val formatter: NameFormatter,
) : NamesRepository {

    // Filled on a background thread while the UI reads it.
    private val pathToNames = java.util.concurrent.ConcurrentHashMap<String, List<ContentItem>>()

    private val defaultNames: Map<String, List<String>> = PelteNixData.nameCategories

    /** Style pairs: a label and its [SuffixInfo]. */
    private val separatorPairs: List<Pair<String, SuffixInfo>> =
        PelteNixData.styleTable

    /**
     * Handed out as this same mutable instance by pendingNameList, so every holder sees the
     * others' changes; this class never adds to it.
     */
    private val pendingNames = ArrayList<String>()
    private val savedNamesPref = PreferenceFlowDelegate(
        prefs, "SHARED_NAMES_KEY", emptySet<String>(), Set::class
    )

    private var suggestions: List<NameItem> = emptyList()
    /**
     * Each emission is rewritten with "NickName" in style 0 and cached in suggestions, all items
     * unlocked when the premium check is true; the cache updates only while suggestionsFlow is
     * collected.
     */
    private val suggestionFlow = textDao.observeTextsByType(TextType.Suggestion).onEach { names ->
        suggestions = generateSuggestions(names, "NickName", 0, BillingState.isPremium())
    }

    override val savedNamesFlow: Flow<Set<String>>
        get() = savedNamesPref.value

    override val defaultNamesMap: Map<String, List<String>>
        get() = defaultNames

    override val styleSet: List<Pair<String, SuffixInfo>>
        get() = separatorPairs

    override val suggestionsFlow: Flow<List<NameItem>>
        get() = suggestionFlow

    override val suggestionList: List<NameItem>
        get() = suggestions

    override val pendingNameList: ArrayList<String>
        get() = pendingNames

    init {
        // Creates the saved names flow up front.
        savedNamesFlow
        // Symbol loading finishes before the unlock marking starts.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            withContext(Dispatchers.IO) {
                loadFirebaseNames()
                markSuggestionsUnlocked()
            }
        }
    }

    /**
     * ALL merges every loaded list; any other type not yet in the map gives an empty list.
     */
    override fun contentsFor(type: NameType): List<ContentItem> =
        if (type == NameType.ALL) pathToNames.values.flatten()
        else pathToNames[type.firebasePath] ?: emptyList()

    override suspend fun saveName(name: String) = withContext(Dispatchers.IO) {
        // Passing false adds the name; removeName passes true, which removes it.
        storeName(false, name)
    }

    override suspend fun removeName(name: String) = storeName(true, name)

    /** Adds the name to the saved names set, or removes it when [remove] is set. */
    private suspend fun storeName(remove: Boolean, name: String) {
        withContext(Dispatchers.IO) {
            // The set from getStringSet must not be modified, so it is copied before the change;
            // orEmpty covers a null result. Adding a present name or removing an absent one still
            // rewrites the same set.
            val names = prefs.getStringSet("SHARED_NAMES_KEY", emptySet()).orEmpty().toMutableSet()
            if (remove) names.remove(name) else names.add(name)
            prefs.edit {
                putStringSet("SHARED_NAMES_KEY", names)
            }
        }
    }

    override suspend fun generateSuggestions(
        input: List<NameItem>,
        scenario: String,
        styleIndex: Int,
        suffix: Boolean
    ): List<NameItem> {
        return withContext(Dispatchers.Default) {
            val suggestions = mutableListOf<NameItem>()
            // Formatted once and reused for every item, e.g. "★nnnn★" with "Bob" becomes "★Bob★";
            // order is kept and empty input gives an empty list.
            val formattedText = formatter.formatText(styleIndex, scenario)
            for (option in input) {
                suggestions.add(
                    option.copy(
                        content = option.content.replace("nnnn", formattedText),
                        isUnlocked = if (suffix) true else option.isUnlocked
                    )
                )
            }
            return@withContext suggestions
        }
    }

    override fun suffixOf(index: Int): CharSequence = separatorPairs[index].first

    override suspend fun getNameVariants(input: String) = withContext(Dispatchers.Default) {
        NameVariants(this@NamesRepositoryImpl, input)
    }

    /** A single character is styled by its rule plus separator; longer text goes to the formatter. */
    override fun formatName(index: Int, input: String): String {
        if (input.isEmpty()) return ""
        if (input.length == 1) {
            val c = input[0]
            // Without a rule the char is kept as is with no separator; with a rule whose separated
            // is "_", "a" becomes formatChar('a', index) followed by "_".
            val rule = formatter.separatorRules[index]
            val normal = if (rule == null) {
                c.toString()
            } else {
                val variantChar = formatter.formatChar(c, index)
                variantChar.toString()
            }
            val separator = rule?.separated
            return if (separator == null) normal else normal + separator
        }
        return formatter.formatText(index, input)
    }



    override suspend fun getARandomName(): String {
        return withContext(Dispatchers.Default) {
            // Picks a random category, a name from it, a style index and a suggestion template;
            // random() throws NoSuchElementException if any of these is empty.
            val nameList = defaultNames.values
            val raw = nameList.random().random()
            val index = separatorPairs.indices.random()
            val suffix = textDao.loadTextsByType(TextType.Suggestion).random()
            val format = formatter.formatText(index, raw)
            return@withContext suffix.content.replace("nnnn", format)
        }
    }

    override suspend fun unlockText(id: Long) = textDao.unlockText(id)

    private suspend fun loadFirebaseNames() {
        NameType.values().forEach { type ->
            val key = type.firebasePath
            val list = textDao.getTextsByType(TextType.Symbol(key)).map { ContentItem(it.content, it.contentAfter) }
            pathToNames[key] = list
        }
    }

    private suspend fun markSuggestionsUnlocked() {
        // The flag is written only after updateTexts returns, so a failure before then lets the
        // next start run this again.
        if (prefs.getBoolean("SHARED_IS_SET_UNLOCKED_KEY", false)) return

        val suggestions = textDao.getTextsByType(TextType.Suggestion)
        val updated = suggestions.mapIndexed { index, item ->
            item.isUnlocked = index % 4 == 0 || index % 4 == 3
            item
        }
        textDao.updateTexts(*updated.toTypedArray())

        prefs.edit {
            putBoolean("SHARED_IS_SET_UNLOCKED_KEY", true)
        }
    }
}
