/*
 * Exposes whether the user is premium by turning the repository's premium-user flow into LiveData
 * during construction.
 */
package com.gt.name.ui.premium;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.names.repository.SettingRepository;

public final class PremiumViewModel extends ViewModel {
    public PremiumViewModel(SettingRepository settingRepository) {
        super();
        Intrinsics.checkNotNullParameter(settingRepository, "settingRepository");
        this.settingRepository = settingRepository;
        // asLiveData collects the flow only while the LiveData has active observers, so isPremium
        // has no value until an observer attaches and the flow emits.
        this.isPremium = FlowLiveDataConversions.asLiveData(settingRepository.getPremiumUserFlow());
    }

    public final SettingRepository settingRepository;
    public final LiveData<Boolean> isPremium;
}
