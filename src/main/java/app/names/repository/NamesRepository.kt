package app.names.repository

import app.onboarding.ContentItem
import app.onboarding.NameItem
import app.onboarding.SuffixInfo
import app.peltenix.NameType
import kotlinx.coroutines.flow.Flow

/** Suggestion templates, symbols, letter styles, name ideas and the saved names. */
interface NamesRepository {
    /** The saved names. */
    val savedNamesFlow: Flow<Set<String>>

    /** Name ideas by category. */
    val defaultNamesMap: Map<String, List<String>>

    /** The letter styles: alphabet and layout, by style index. */
    val styleSet: List<Pair<String, SuffixInfo>>

    /** The suggestion templates as stored, after each change. */
    val suggestionsFlow: Flow<List<NameItem>>

    /** The templates with the placeholder nickname, as last read by [suggestionsFlow]. */
    val suggestionList: List<NameItem>

    val pendingNameList: ArrayList<String>

    fun contentsFor(type: NameType): List<ContentItem>

    suspend fun saveName(name: String)

    /** Removes a saved name. */
    suspend fun removeName(name: String)

    /** The templates with [scenario] put in, in style [styleIndex]; all unlocked when [suffix] (premium). */
    suspend fun generateSuggestions(input: List<NameItem>, scenario: String, styleIndex: Int, suffix: Boolean): List<NameItem>

    fun suffixOf(index: Int): CharSequence

    /**
     * Suspends, unlike formatName; the variants come from formatName for each style.
     */
    suspend fun getNameVariants(input: String): NameVariants

    /**
     * index is a position in styleSet; NameVariants calls this once for every such index.
     */
    fun formatName(index: Int, input: String): String

    suspend fun getARandomName(): String

    /** Unlocks one template for good. */
    suspend fun unlockText(id: Long)
}
