/*
 * Turns one category's content entries into a flat list published through LiveData. loadItems
 * copies the repository's entries in order. After any entry with non-empty trailing text, it
 * inserts a separate ContentItem that holds that text.
 */
package com.gt.name.ui.main.symbols;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;

import app.peltenix.NameType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.onboarding.ContentItem;

import app.names.repository.NamesRepository;

public final class EditViewModel extends BaseViewModel {

    public final NamesRepository namesRepository;
    public final MutableLiveData<List<ContentItem>> mutableItems;
    public final LiveData<List<ContentItem>> items;
    public String query;
    public int selectedIndex;

    public EditViewModel(NamesRepository namesRepository) {
        super();
        Intrinsics.checkNotNullParameter(namesRepository,
                "namesRepository");
        this.namesRepository = namesRepository;
        this.query = "";
        this.mutableItems = new MutableLiveData<List<ContentItem>>();
        // The same object as mutableItems, exposed as LiveData without its setters.
        this.items = ((LiveData<List<ContentItem>>) this.mutableItems);
    }

    public final void loadItems(NameType category) {
        Iterable<ContentItem> entries = (Iterable<ContentItem>) this.namesRepository.contentsFor(category);
        List<ContentItem> destination = new ArrayList<ContentItem>();
        Iterator<ContentItem> iterator = entries.iterator();

        while (iterator.hasNext()) {
            ContentItem it = iterator.next();
            destination.add(it);
            // text that follows an entry becomes an entry of its own
            String after = it.getContentAfter();
            // Entries A (text after "x") and B (none) give A, a ContentItem for "x", then B. Null
            // or empty text adds nothing.
            if (after != null) {
                CharSequence afterText = (CharSequence) after;
                if (afterText.length() > 0) {
                    destination.add(new ContentItem(after, null));
                }
            }
        }

        // setValue must run on the main thread, so loadItems must be called there; an empty
        // category publishes an empty list.
        this.mutableItems.setValue(destination);
    }

}
