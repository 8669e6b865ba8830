package com.gt.name.ui.main.symbols;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import c9.BaseViewModel;

import app.peltenix.NameType;

import j2.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import w8.NameEntry;

import app.names.repository.NamesRepository;

/**
 * Lists the entries of one name category for the symbols editor.
 */
public final class EditViewModel extends BaseViewModel {

    public final NamesRepository namesRepository;
    public final MutableLiveData<List<NameEntry>> mutableItems;
    public final LiveData<List<NameEntry>> items;
    public String query;
    public int selectedIndex;

    public EditViewModel(NamesRepository namesRepository) {
        super();
        Intrinsics.checkNotNullParameter(namesRepository,
                "namesRepository");
        this.namesRepository = namesRepository;
        this.query = "";
        this.mutableItems = new MutableLiveData<List<NameEntry>>();
        this.items = ((LiveData<List<NameEntry>>) this.mutableItems);
    }

    /**
     * Replaces the item list with the category's entries, in repository order.
     */
    public final void loadItems(NameType category) {
        Iterable<NameEntry> entries = (Iterable<NameEntry>) this.namesRepository.contentsFor(category);
        List<NameEntry> destination = new ArrayList<NameEntry>();
        Iterator<NameEntry> iterator = entries.iterator();

        while (iterator.hasNext()) {
            NameEntry it = iterator.next();
            destination.add(it);
            // text that follows an entry becomes an entry of its own
            String after = it.getContentAfter();
            // A null or empty trailing text adds nothing, so an entry produces either one item or
            // two.
            if (after != null) {
                CharSequence afterText = (CharSequence) after;
                if (afterText.length() > 0) {
                    // The trailing text is placed right after its entry, keeping the pair
                    // adjacent.
                    destination.add(new NameEntry(after, null, 2, null));
                }
            }
        }

        // setValue must run on the main thread.
        this.mutableItems.setValue(destination);
    }

}
