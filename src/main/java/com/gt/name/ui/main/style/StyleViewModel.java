/*
 * Sets up a name holder, a loading flag set to false, a query built from an empty string and a
 * selected-style index that starts at 0. It then passes a new StyleTask bound to this view model
 * to a_2.h.
 */
package com.gt.name.ui.main.style;

import androidx.activity.h_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import ea.ScopeHelper;

import j2.Intrinsics;

import t9.StyleTask;

import tb.h0_2;
import tb.t_2;

import v4.a_2;

import app.names.repository.NamesRepository;

public final class StyleViewModel extends ViewModel {

    public final NamesRepository namesRepository;
    public final i0_2<String> styleName;
    public final ScopeHelper<Boolean> isLoading;

    public final t_2<String> query;

    public int selectedStyle;
    public StyleViewModel(NamesRepository namesRepository) {
        super();
        Intrinsics.checkNotNullParameter(namesRepository,
                "namesRepository");
        this.namesRepository = namesRepository;
        this.styleName = new i0_2<String>();
        this.isLoading = new ScopeHelper<Boolean>();
        this.query = h0_2.a("")
        ;
        isLoading.setValue(false);
        // Comes last so that every field is assigned before StyleTask, which receives this view
        // model, is passed on.
        a_2.h(h_2.e(this),
                null,
                0,
                new StyleTask(this, null),
                3, (Object) null);
    }
}
