/*
 * Builds the name lists for the main screen. Nickname variants from the repository become indexed
 * styled items. Those items are then wrapped in a chosen prefix and suffix decoration and marked
 * unlocked according to premium state, the lock setting and the set of unlocked contents.
 * Suggestion names are regenerated from templates whenever the style or nickname changes, and
 * one-off UI events are posted as Resource-wrapped LiveData. Decoration index 0 means no
 * decoration, which matches the empty first entry in decorationOptions.
 */
package com.gt.name.ui.main

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.getSystemService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import message.MessageEvent
import model.GeneratedName
import model.NameEntry
import model.NavigationTarget
import model.StyledItem
import app.names.repository.BackgroundRepository as LiveWallpaperRepository
import app.names.repository.NamesRepository
import app.names.repository.SettingRepository

@SuppressLint("StaticFieldLeak")
class MainViewModel(
    val context: Context,
    private val namesRepository: NamesRepository,
    val liveWallpaperRepository: LiveWallpaperRepository,
    private val settingRepository: SettingRepository,
) : BaseViewModel() {

    var isBusy = false

    private val generatedNamesLive = MutableLiveData<List<String>>(emptyList())
    private val generatedNamesSource: LiveData<List<String>> = generatedNamesLive

    val unlockedContents = MutableStateFlow<Set<String>>(emptySet())

    var firstLoad = true

    /**
     * The unlocked set and premium values are ignored here and only force a re-emission; each name
     * gets its list position as id, so ["a","b"] becomes items with ids 0 and 1.
     */
    val styleItems: LiveData<List<StyledItem>> =
        combine(
            generatedNamesSource.asFlow(),
            unlockedContents,
            settingRepository.premiumUserFlow
        ) { names, _, _ ->
            names.mapIndexed { index, name ->
                StyledItem(name, id = index)
            }
        }.flowOn(Dispatchers.Default).asLiveData()

    var nickName = MutableStateFlow("")
    val nickNameLive: LiveData<String> = nickName.asLiveData()

    private val messageEvent = MutableLiveData<Resource<MessageEvent>>()
    val messageEventLive: LiveData<Resource<MessageEvent>> = messageEvent

    var styleSource = MutableStateFlow(0)
    var prefixSource = MutableStateFlow(0)
    var suffixSource = MutableStateFlow(0)

    /**
     * Content is prefix decoration, then name, then suffix decoration; with prefix 2 and suffix 0
     * it is the second decoration's content followed by the bare name.
     */
    val _styleItemsNew: LiveData<List<StyledItem>> =
        combine(
            styleItems.asFlow(),
            prefixSource,
            suffixSource,
            unlockedContents,
            settingRepository.premiumUserFlow
        ) { items, prefix, suffix, unlocked, unlockAll ->
            items.map { item ->
                val content = getSuggestionContent(prefix) + item.content + getSuggestionContent(suffix)
                var isUnlocked = true
                // Premium users get every item unlocked, and with the lock setting off items also
                // stay unlocked.
                if (!unlockAll) {
                    if (settingRepository.isLockEnabled()) {
                        // The lookup uses the undecorated name from styleItems, not the wrapped
                        // content built above.
                        isUnlocked = unlocked.contains(item.content)
                    } else {
                        settingRepository.isLockEnabled()
                    }
                }
                item.copy(content, isUnlocked, item.id)
            }
        }.flowOn(Dispatchers.Default).asLiveData()

    // Style 0 with the default nick name shows the repository's default names
    val _generatedSuggestionNames: SharedFlow<List<GeneratedName>> =
        combine(
            namesRepository.suggestionsFlow,
            styleSource,
            nickName
        ) { templates, style, _ ->
            if (style == 0 && getNickName() == "NickName") {
                namesRepository.suggestionList
            } else {
                // The combined nickname value is unused and getNickName is read instead, so an
                // empty nickname is generated as "NickName"; an empty nickname with style 0
                // therefore also takes the default-list branch.
                namesRepository.generateSuggestions(templates, getNickName(), style, false)
            }
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * A MediatorLiveData is used so init can assign a starting value directly; each later emission
     * of the shared flow, which starts eagerly and replays one list, overwrites it.
     */
    val generatedSuggestionNames: MediatorLiveData<List<GeneratedName>> =
        MediatorLiveData<List<GeneratedName>>().apply {
            val source = _generatedSuggestionNames.asLiveData()
            addSource(source) { value = it }
        }

    private val newCustomNames = MutableLiveData<List<String>>()
    val newCustomNamesLive: LiveData<List<String>> = newCustomNames

    private val decorations = MutableLiveData<List<NameEntry>>()
    val decorationsLive: LiveData<List<NameEntry>> = decorations
    val decorationOptions = MediatorLiveData<List<NameEntry>>()

    val favoriteNamesLive: LiveData<List<String>> =
        namesRepository.savedNamesFlow.map { it.toList() }.asLiveData()

    private val symbolsLoaded = MutableLiveData<Boolean>()
    val symbolsLoadedLive: LiveData<Boolean> = symbolsLoaded

    private val textEvent = MutableLiveData<Resource<String>>()
    val textEventLive: LiveData<Resource<String>> = textEvent

    private val nameEvent = MutableLiveData<Resource<Pair<String, Int>>>()
    val nameEventLive: LiveData<Resource<Pair<String, Int>>> = nameEvent

    private val navigationEvent = MutableLiveData<Resource<NavigationTarget>>()
    val navigationEventLive: LiveData<Resource<NavigationTarget>> = navigationEvent

    val symbols: List<String> = namesRepository.getSymbols()

    val selectedName = MutableLiveData<NameEntry>()

    init {
        reloadGeneratedCustomNames()
        // Gives observers the repository's default suggestions before the shared flow emits.
        generatedSuggestionNames.value = namesRepository.suggestionList
        // The first option is an empty entry, followed by the loaded ones
        decorationOptions.addSource(decorationsLive) { list ->
            val options = ArrayList<NameEntry>()
            options.add(NameEntry())
            options.addAll(list)
            decorationOptions.value = options
        }
    }

    fun copyToClipboard(name: String) {
        context.getSystemService<ClipboardManager>()?.setPrimaryClip(
            ClipData.newPlainText(
                "NameGenerated",
                name
            )
        )
        // The copied message is posted even when no clipboard service is returned.
        messageEvent.value = Resource(MessageEvent.Copied {})
    }

    fun postNameEvent(name: String, index: Int) {
        nameEvent.value = Resource(name to index)
    }

    /**
     * An empty nickname falls back to the literal "NickName", which the suggestion flow compares
     * against.
     */
    fun getNickName(): String = nickName.value.ifEmpty { "NickName" }

    fun getSuggestionContent(index: Int): String {
        if (index == 0) {
            return ""
        }
        // A decoration list that has not been set yet yields an empty string.
        return decorationsLive.value?.get(index - 1)?.content ?: ""
    }

    fun loadSymbolsData() {
        // The flag becomes true only inside the launched coroutine, so calls made before it runs
        // each start another reload.
        if (symbolsLoadedLive.value == true) {
            return
        }
        viewModelScope.launch {
            reloadGeneratedCustomNames()
            symbolsLoaded.value = true
        }
    }

    fun reloadGeneratedCustomNames() {
        viewModelScope.launch {
            // Both lists come from one repository call keyed by the effective nickname.
            val (names, customNames) = namesRepository.getNameVariants(getNickName())
            // Setting this list re-triggers styleItems and, through it, the decorated and
            // lock-checked list.
            generatedNamesLive.value = names
            newCustomNames.value = customNames
        }
    }

}
