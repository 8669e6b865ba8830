/*
 * Fetches the repository's default names map once, when the view model is built, and keeps that
 * reference in ideas.
 */
package com.gt.name.ui.main.idea;

import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

import app.names.repository.NamesRepository;

public final class NameIdeaViewModel extends ViewModel {
    public NameIdeaViewModel(NamesRepository namesRepository) {
        this.ideas = namesRepository.getDefaultNamesMap();
    }
    public final Map<String, List<String>> ideas;
}
