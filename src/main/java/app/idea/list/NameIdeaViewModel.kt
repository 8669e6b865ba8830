/*
 * Holds the repository's default names map, which tab selection indexes by tab text.
 */
package app.idea.list

import androidx.lifecycle.ViewModel
import app.names.repository.NamesRepository

class NameIdeaViewModel(namesRepository: NamesRepository) : ViewModel() {
    val namesByCategory = namesRepository.defaultNamesMap
}
