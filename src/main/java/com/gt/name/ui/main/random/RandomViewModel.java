/*
 * Starts LoadNamesTask in this view model's own coroutine scope as soon as the view model is
 * built. randomName is created empty and has no value until something sets it.
 */
package com.gt.name.ui.main.random;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import app.names.repository.NamesRepository;

public final class RandomViewModel extends ViewModel {

    public final NamesRepository namesRepository;
    public final MutableLiveData<String> randomName;
    public RandomViewModel(NamesRepository namesRepository) {
        super();
        Intrinsics.checkNotNullParameter(namesRepository,
                "namesRepository");
        this.namesRepository = namesRepository;
        this.randomName = new MutableLiveData<String>();
        // viewModelScope is cancelled when the view model is cleared, so the launched task never
        // outlives it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoadNamesTask(this));
    }
}
