package app.inject;

import android.content.Context;

import app.idea.list.NameIdeaViewModel;
import app.names.repository.BackgroundRepository;
import app.names.repository.NamesRepository;
import app.names.repository.SettingRepository;
import app.wallpaper.ui.BackgroundViewModel;
import backgroundlist.BackgroundListViewModel;
import backgroundpicker.BackgroundPickerViewModel;
import collect.FixedMap;
import di.KeyMap;
import di.Provider;
import namecard.NameCardViewModel;
import namehistory.NameHistoryViewModel;
import namelist.NameListViewModel;
import names.ui.main.MainViewModel;
import settingspanel.SettingsPanelViewModel;
import settingsscreen.SettingsScreenViewModel;
import style.StyleViewModel;
import work.WorkKeyFactory;

import com.google.android.gms.internal.measurement.e0_2;

public final class ServiceMapModule extends BaseViewModelComponent {
    public final ProviderFactory _0;
    public final ProviderFactory _1;
    public final ProviderFactory _2;
    public final ProviderFactory _3;
    public final ProviderFactory _4;
    public final ProviderFactory _5;
    public final ProviderFactory _6;
    public final ProviderFactory _7;
    public final ProviderFactory _8;
    public final ProviderFactory _9;
    public final ProviderFactory _10;

    public ServiceMapModule(final ApplicationComponent viewModelCImpl, final SingletonModule activityRetainedCImpl) {
        super();


        this._0 = new ProviderFactory<>(viewModelCImpl, 0);
        this._1 = new ProviderFactory<>(viewModelCImpl, 1);
        this._2 = new ProviderFactory<>(viewModelCImpl, 2);
        this._3 = new ProviderFactory<>(viewModelCImpl, 3);
        this._4 = new ProviderFactory<>(viewModelCImpl, 4);
        this._5 = new ProviderFactory<>(viewModelCImpl, 5);
        this._6 = new ProviderFactory<>(viewModelCImpl, 6);
        this._7 = new ProviderFactory<>(viewModelCImpl, 7);
        this._8 = new ProviderFactory<>(viewModelCImpl, 8);
        this._9 = new ProviderFactory<>(viewModelCImpl, 9);
        this._10 = new ProviderFactory<>(viewModelCImpl, 10);
    }

    @Override
    public KeyMap createProviderMap() {
        e0_2.b(11, "expectedSize");
        FixedMap.Builder builder = new FixedMap.Builder<>(11);

        builder.put("b5.h", _0);
        builder.put("a5.d", _1);
        builder.put("n5.c", _2);
        builder.put("g5.g", _3);
        builder.put("Z4.f", _4);
        builder.put("c5.o", _5);
        builder.put("d5.d", _6);
        builder.put("i5.f", _7);
        builder.put("o5.j", _8);
        builder.put("j5.e", _9);
        builder.put("l5.v", _10);

        return new KeyMap<>(builder.build());
    }

    public static final class Keys {
        public static final int id = 0;
    }

    public static final class ProviderFactory<T> implements Provider<T> {
        public final ApplicationComponent viewModelCImpl;

        public final int id;

        public ProviderFactory(final ApplicationComponent viewModelCImpl, final int id) {
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new BackgroundListViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 1:
                    return (T) new app.wallpaper.ui.BackgroundViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 2:
                    return (T) new NameListViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 3:
                    return (T) new NameCardViewModel(viewModelCImpl.namesRepositoryProvider.get(), viewModelCImpl.backgroundRepositoryProvider.get());

                case 4:
                    return (T) new SettingsScreenViewModel(viewModelCImpl.settingRepositoryProvider.get());

                case 5:
                    return (T) new BackgroundPickerViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 6:
                    Context context = (Context) viewModelCImpl.contextModule.first;
                    WorkKeyFactory.checkNotNull(context);

                    NamesRepository namesRepository = viewModelCImpl.namesRepositoryProvider.get();
                    BackgroundRepository backgroundRepository = viewModelCImpl.backgroundRepositoryProvider.get();
                    SettingRepository settingRepository = viewModelCImpl.settingRepositoryProvider.get();

                    return (T) new MainViewModel(context, namesRepository, backgroundRepository, settingRepository);

                case 7:
                    return (T) new NameIdeaViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 8:
                    return (T) new SettingsPanelViewModel(viewModelCImpl.settingRepositoryProvider.get());

                case 9:
                    return (T) new NameHistoryViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 10:
                    return (T) new StyleViewModel(viewModelCImpl.namesRepositoryProvider.get());

                default:
                    throw new AssertionError(id);
            }
        }
    }
}
