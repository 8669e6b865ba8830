/*
 * Keeps the SettingRepository it is given, and fails with a NullPointerException during
 * construction if that repository is null.
 */
package com.gt.name.ui.language;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.names.repository.SettingRepository;

public final class LanguageSelectionViewModel extends ViewModel {
    public final SettingRepository settingRepository;

    public LanguageSelectionViewModel(SettingRepository settingRepository) {
        super();
        Intrinsics.checkNotNullParameter(settingRepository,
                "settingRepository");
        this.settingRepository = settingRepository;
    }
}
