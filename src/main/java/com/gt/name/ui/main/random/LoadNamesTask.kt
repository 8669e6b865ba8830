package com.gt.name.ui.main.random

import kotlinx.coroutines.CoroutineScope

/** Puts a new random name from the repository into [viewModel]'s randomName. */
class LoadNamesTask(private val viewModel: RandomViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.randomName.value = viewModel.namesRepository.getARandomName()
    }
}
