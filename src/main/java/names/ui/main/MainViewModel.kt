/*
 * Keeps the main screen's state for building decorated names and hands it to views as LiveData.
 * The nickname drives two pipelines. nameItems holds repository suggestions shaped by font index
 * and purchase status. styledNames holds the generated custom names wrapped in symbols chosen by
 * colour and effect index. Symbols load from the repository into contentItems, and mergedContent
 * puts a blank item in front so index 0 means no symbol, the same rule getContent follows.
 * reloadCustomNames runs at init and from loadSymbols, and fills the generated names the styled
 * list is built from.
 */
package names.ui.main

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.core.content.getSystemService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import event.EventWrapper
import app.names.repository.BackgroundRepository
import app.names.repository.NamesRepository
import app.names.repository.SettingRepository
import app.onboarding.ContentItem
import app.onboarding.NameItem
import app.onboarding.StyleItem
import app.peltenix.NameType
import com.zipoapps.premiumhelper.PremiumHelper as PurchaseHelper
import app.ui.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class MainViewModel(
    val appContext: Context,
    val namesRepository: NamesRepository,
    val liveWallpaperRepository: BackgroundRepository,
    private val settingRepository: SettingRepository
) : BaseViewModel() {

    //region nickName
    val nickName: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * As LiveData it collects nickName only while observed.
     */
    val nickNameFlow: LiveData<String> = nickName.asLiveData()

    fun getNickName(): String {
        // An empty nickname reads as the placeholder "NickName", and nameItems compares against
        // that placeholder, so a nickname typed as exactly that string counts as empty there too.
        return nickName.value.ifEmpty { "NickName" }
    }

    //region edit screen
    /** The nickname in every letter style, in style order: the edit screen's style picker. */
    val fontNames: List<String> get() = suggestionNamesLive.value.orEmpty()

    /** Tells the edit screen to start over from its first symbol category. */
    val resetEvent = MutableLiveData<Unit>()

    fun refresh() {
        // Must run on the main thread, and each call notifies observers even though the value is
        // always Unit.
        resetEvent.value = Unit
    }
    //endregion

    //endregion

    //region styleItem+styledNames

    private val generatedCustomNames = MutableLiveData<List<String>>(emptyList())
    val generatedCustomNamesLive = generatedCustomNames

    val selectedStyles = MutableStateFlow<Set<String>>(emptySet())
    var isFirstLoad = true
    /**
     * Each generated custom name becomes a StyleItem whose id is its position, e.g. the third name
     * gets id 2. combine emits nothing until all three sources, premiumUserFlow included, have
     * emitted once.
     */
    private val styleItems: LiveData<List<StyleItem>> =
        combine(generatedCustomNames.asFlow(), selectedStyles, settingRepository.premiumUserFlow)
        { generatedCustomNames, selectedStyles, isPurchased ->
            generatedCustomNames.mapIndexed { index, name ->
                StyleItem(content = name, id = index)
            }
        }.flowOn(Dispatchers.Default).asLiveData()

    /**
     * These index into mergedContent, where 0 is the blank entry that adds no symbol.
     */
    val selectedFontIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedColorIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedEffectIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val styledNames =
        combine(
            styleItems.asFlow(),
            selectedColorIndex,
            selectedEffectIndex,
            selectedStyles,
            settingRepository.premiumUserFlow
        )
        { styleItems, selectedColorIndex, selectedEffectIndex, selectedStyles, isPurchased ->
            styleItems.map {
                // The prefix is the symbol at the colour index and the suffix the symbol at the
                // effect index. With contentItems ["*", "#"], colour 1 and effect 2 turn "Max"
                // into "*Max#". getContent reads contentItems when this runs, so a change to
                // contentItems alone does not re-emit.
                it.copy(
                    content = "${getContent(selectedColorIndex)}${it.content}${
                        getContent(selectedEffectIndex)
                    }", selected = true, id = it.id
                )
            }
        }.flowOn(Dispatchers.Default).asLiveData()
    //endregion

    val nameItems = MediatorLiveData<List<NameItem>>().apply {
        // shareIn with SharingStarted.Eagerly starts collecting in viewModelScope at once and
        // replays the last list. The nickname is read through getNickName() so the placeholder
        // rule applies.
        addSource(
            combine(
                namesRepository.suggestionsFlow,
                selectedFontIndex,
                nickName,
                PurchaseHelper.getInstance().billing.purchaseStatus
            )
            { names, fontIndex, _, isPurchased ->
                Log.d("TEST2", "purchaseStatus $isPurchased")
                // Without a nickname and font the stock names are shown, unlocked for buyers
                if (fontIndex == 0 && getNickName() == "NickName") {
                    // Stock suggestions: for a buyer every item is unlocked, otherwise each keeps
                    // its own flag.
                    namesRepository.suggestionList.map {
                        it.copy(isUnlocked = if (isPurchased) true else it.isUnlocked)
                    }
                } else {
                    // Reached when a font is chosen or a nickname is set. With font 2 and an empty
                    // nickname, the placeholder "NickName" is what gets styled.
                    namesRepository.generateSuggestions(names, getNickName(), fontIndex, isPurchased)
                }
            }.shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()
        ) { list ->
            Log.d("TEST5", "update ${list[0]}\n  ${list[1]}\n  ${list[2]}")
            // Each emitted list replaces the value that init seeded with the stock list.
            value = list
        }
    }

    //region contentItems
    private val suggestionNames = MutableLiveData<List<String>>()
    val suggestionNamesLive = suggestionNames

    private val contentItems = MutableLiveData<List<ContentItem>>()
    val contentItemsLive = contentItems

    val mergedContent = MediatorLiveData<List<ContentItem>>()
    //endregion

    val symbols = namesRepository.savedNamesFlow.map { it.toList() }.asLiveData()
    var symbolsRequested = false
    private val symbolsLoaded = MutableLiveData<Boolean>()
    val symbolsLoadLive = symbolsLoaded

    val messageEvent = MutableLiveData<EventWrapper<String>>()
    val messageEventLive = messageEvent

    val selectedNameEvent = MutableLiveData<EventWrapper<Pair<String, Int>>>()
    val selectedNameEventLive = selectedNameEvent

    /**
     * Index i reads contentItems[i - 1], so it lines up with mergedContent, e.g. index 3 gives
     * contentItems[2]. Before contentItems is loaded the result is empty.
     */
    fun getContent(index: Int): String {
        return if (index == 0) {
            ""
        } else {
            contentItemsLive.value?.get(index - 1)?.content ?: ""
        }
    }

    fun setSelectedName(index: Int, name: String) {
        // Sets the value directly, so it must be called on the main thread.
        selectedNameEvent.value = EventWrapper(Pair(name, index))
    }

    val allNames: List<String> = namesRepository.pendingNameList
    val selectedContentItem = MutableLiveData<ContentItem>()

    init {
        // reloadCustomNames launches and returns at once. nameItems is seeded so the screen has
        // names before the combined flow emits.
        reloadCustomNames()
        nameItems.value = namesRepository.suggestionList
        // Recomputed on each contentItems change while mergedContent has an active observer,
        // always with a blank ContentItem at position 0.
        mergedContent.addSource(contentItemsLive) { innerList ->
            val content = mutableListOf<ContentItem>()
            content.add(ContentItem())
            content.addAll(innerList)
            mergedContent.value = content
        }
    }

    fun loadSymbols() {
        // The flag is set only after the launched work, so calls made before then each start a new
        // load.
        if (symbolsLoaded.value == true) return
        this.viewModelScope.launch {
            reloadCustomNames()
            // reloadCustomNames runs in its own coroutine, so the symbols are set and the flag
            // raised before the names may have arrived.
            reloadSymbols()
            symbolsLoaded.value = true
        }
    }

    fun reloadCustomNames() {
        this.viewModelScope.launch {
            // Destructured into the custom names for the styled list and the plain suggestions.
            // Both are set after resuming on viewModelScope's main dispatcher.
            val (result, suggestions) = namesRepository.getNameVariants(getNickName())
            generatedCustomNames.value = result
            suggestionNames.value = suggestions
        }
    }

    //region the container's tabs (suggestions, styles, saved names)
    /** Set once the style tab has asked for the symbols. */
    var initialized = false
    /**
     * The same LiveData instance as symbolsLoadLive.
     */
    val symbolsLoadedLive = symbolsLoadLive
    val styledNamesFlow: Flow<List<StyleItem>> get() = styledNames.asFlow()

    /** Puts [name] on the clipboard (as com.gt.name.ui.main.MainViewModel.copyToClipboard). */
    fun copyToClipboard(name: String) {
        // Does nothing when the clipboard service is unavailable.
        appContext.getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText("NameGenerated", name))
    }

    fun saveName(name: CharSequence) {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { namesRepository.saveName(name.toString()) }
    }

    fun deleteName(name: String) {
        viewModelScope.launch { namesRepository.removeName(name) }
    }

    /** A tapped styled name opens in the edit screen, in its style. */
    fun selectSymbol(item: StyleItem) = setSelectedName(item.id, item.content)

    /** A styled name is copied and saved. */
    fun selectEffect(item: StyleItem) {
        // The copy happens at once, and the save finishes later in its own coroutine.
        copyToClipboard(item.content)
        saveName(item.content)
    }

    /** The symbols the styled names are decorated with. */
    fun reloadSymbols() {
        // Replacing contentItems rebuilds mergedContent with the blank entry in front.
        contentItems.value = namesRepository.contentsFor(NameType.ALL)
    }

    /** Decorates the styled names with a symbol picked at random, before and after the name. */
    fun generateRandomStyledName() {
        // The count includes the blank entry, so at least one real symbol is needed. If
        // mergedContent is not yet filled, the count is 0 and nothing changes.
        val count = mergedContent.value?.size ?: 0
        if (count > 1) {
            // With a blank entry plus three symbols, this picks 1, 2 or 3. The same index goes to
            // both colour and effect, so the name gets the same symbol on each side.
            val index = (1 until count).random()
            selectedColorIndex.value = index
            selectedEffectIndex.value = index
        }
    }

    /**
     * Fetches the variants again for the current nickname, refreshing both the custom names and
     * the suggestions.
     */
    fun regenerate() = reloadCustomNames()
    //endregion
}
