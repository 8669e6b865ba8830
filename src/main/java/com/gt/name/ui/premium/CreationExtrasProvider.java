/*
 * Supplies the activity's default CreationExtras as a no-argument function. PremiumActivity passes
 * it to ViewModelLazy for building PremiumViewModel.
 */
package com.gt.name.ui.premium;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras,
                "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        // Arity 0 matches Function0; the extras are read on each invoke, not captured here.
        super(0);
        this.activity = activity;
    }
}
