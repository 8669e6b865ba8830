/*
 * Fetches one random name from the repository when the view model is created and publishes it both
 * as LiveData and through nameFlow. Loading starts as false.
 */
package style

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.names.repository.NamesRepository
import app.util.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StyleViewModel(
    private val namesRepository: NamesRepository
) : ViewModel() {

    var count: Int = 0

    val randomName = MutableLiveData<String>()
    val loading = SingleLiveEvent<Boolean>()
    val nameFlow = MutableStateFlow("")

    init {
        loading.value = false
        // This runs in viewModelScope, so it is cancelled when the view model is cleared; nameFlow
        // is set only after randomName, and from its value.
        viewModelScope.launch {
            randomName.value = namesRepository.getARandomName()
            // The name shown by the style tab, which reads nameFlow.
            nameFlow.value = randomName.value!!
        }
    }
}
