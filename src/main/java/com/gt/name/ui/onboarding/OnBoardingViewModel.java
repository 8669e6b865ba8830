/*
 * Keeps the SettingRepository it is given, on top of BaseViewModel, and fails with a
 * NullPointerException during construction if that repository is null.
 */
package com.gt.name.ui.onboarding;

import app.ui.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.names.repository.SettingRepository;

public final class OnBoardingViewModel extends BaseViewModel {
    public final SettingRepository settingRepository;

    public OnBoardingViewModel(SettingRepository settingRepository) {
        super();
        Intrinsics.checkNotNullParameter(settingRepository,
                "settingRepository");
        this.settingRepository = settingRepository;
    }
}
