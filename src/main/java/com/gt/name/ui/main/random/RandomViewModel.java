package com.gt.name.ui.main.random;

import androidx.activity.h_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import j2.Intrinsics;

import r9.LoadNamesTask;

import v4.a_2;

import app.names.repository.NamesRepository;

/**
 * Holds the generated random name; loading starts as soon as the model is built.
 */
public final class RandomViewModel extends ViewModel {

    public final NamesRepository namesRepository;
    public final i0_2<String> randomName;
    public RandomViewModel(NamesRepository namesRepository) {
        super();
        Intrinsics.checkNotNullParameter(namesRepository,
                "namesRepository");
        this.namesRepository = namesRepository;
        this.randomName = new i0_2<String>();
        // Launched in the view model's scope, so the load is cancelled when the model is cleared.
        a_2.h(h_2.e(this),
                null,
                0,
                new LoadNamesTask(this, null),
                3, (Object) null);
    }
}
