package com.gt.name.ui.main.random

import kotlinx.coroutines.CoroutineScope

/** Loads a random name from the repository into the view model. */
class LoadNamesTask(private val viewModel: RandomViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // LiveData's value setter needs the main thread, where viewModelScope launches run by
        // default.
        viewModel.randomName.value = viewModel.namesRepository.getARandomName()
    }
}
