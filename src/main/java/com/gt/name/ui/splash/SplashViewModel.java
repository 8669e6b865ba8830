package com.gt.name.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.BaseViewModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.random.Random;

import event.EventWrapper;

import app.names.repository.SettingRepository;
import app.names.repository.NamesRepository;

/**
 * Splash ekranının hazır olma durumlarını izleyen ViewModel.
 *
 * <p>Üç hazırlık durumu da {@code true} olduğunda navigasyon olayı yayınlanır.</p>
 */
public final class SplashViewModel extends BaseViewModel {

    public final NamesRepository repository;
    public final SettingRepository settingRepository;

    public final MutableLiveData<Boolean> isAdReady;
    public final MutableLiveData<Boolean> isConfigReady;
    public final MutableLiveData<Boolean> isUserReady;

    /** Üç hazırlık durumu da tamamlandığında tetiklenen navigasyon olayı. */
    public final MediatorLiveData<EventWrapper<Unit>> navigationResult;

    /** Yüklenirken gösterilecek rastgele metnin string kaynağı. */
    public final LiveData<Integer> adTextResId;


    public SplashViewModel(
            NamesRepository repository,
            SettingRepository settingRepository) {

        this.repository = repository;
        this.settingRepository = settingRepository;
        isAdReady = new MutableLiveData<>(false);
        isConfigReady = new MutableLiveData<>(false);
        isUserReady = new MutableLiveData<>(false);

        MediatorLiveData<EventWrapper<Unit>> medianResult = new MediatorLiveData<>();

        // Her bir LiveData'yı gözlemleyip değiştiğinde hazırlık kontrolünü tetikle.
        medianResult.addSource(isAdReady, ready -> navigateIfAllReady(this));
        medianResult.addSource(isConfigReady, ready -> navigateIfAllReady(this));
        medianResult.addSource(isUserReady, ready -> navigateIfAllReady(this));

        this.navigationResult = medianResult;
        Integer[] ads = {
                com.gt.name.dev.R.string.ads_1};

        // nextInt(n) returns 0 to n-1, so with a single entry the index is always 0.
        MutableLiveData<Integer> liveData = new MutableLiveData<>(
                ads[Random.Default.nextInt(ads.length)]
        );
        adTextResId = liveData;
    }

    /**
     * Hands one of the view model's own ready flags to its observer; both live as long as this view
     * model, so the observer is never removed.
     */
    public final void whenReady(LiveData<Boolean> flag, Observer<Boolean> observer) {
        flag.observeForever(observer);
    }

    /** Tüm hazırlıklar bittiyse navigasyon olayını yayınlar. */
    public static final void navigateIfAllReady(SplashViewModel model) {
        // Objects.equals against true treats a null value as not ready, so only three explicit
        // true values allow navigation.
        boolean allReady = Objects.equals(model.isAdReady.getValue(), true) &&
                Objects.equals(model.isConfigReady.getValue(), true) &&
                Objects.equals(model.isUserReady.getValue(), true);

        // This emits again every time any source is set while all three are true, so observers
        // should expect repeat events.
        if (allReady) {
            // setValue must run on the main thread; the ready flags should also be set there.
            model.navigationResult.setValue(new EventWrapper<>(Unit.INSTANCE));
        }
    }
}
