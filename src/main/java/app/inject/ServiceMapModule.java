package app.inject;

import android.content.Context;

import app.idea.list.NameIdeaViewModel;
import app.names.repository.BackgroundRepository;
import app.names.repository.NamesRepository;
import app.names.repository.SettingRepository;
import app.wallpaper.ui.BackgroundViewModel;
import com.gt.name.ui.live_wallpaper.cube_setting.CubeSettingViewModel;
import com.gt.name.ui.live_wallpaper.dashboard.LiveWallpaperViewModel;
import dagger.internal.MapBuilder;
import java.util.Map;
import javax.inject.Provider;
import com.gt.name.ui.main.symbols.EditViewModel;
import com.gt.name.ui.main.finish.FinishViewModel;
import com.gt.name.ui.main.random.RandomViewModel;
import names.ui.main.MainViewModel;
import com.gt.name.ui.onboarding.OnBoardingViewModel;
import com.gt.name.ui.language.LanguageSelectionViewModel;
import com.gt.name.ui.premium.PremiumViewModel;
import com.gt.name.ui.splash.SplashViewModel;
import style.StyleViewModel;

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
    public final ProviderFactory _11;
    public final ProviderFactory _12;

    public ServiceMapModule(final AppComponent viewModelCImpl, final Object activityRetainedCImpl) {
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
        this._11 = new ProviderFactory<>(viewModelCImpl, 11);
        this._12 = new ProviderFactory<>(viewModelCImpl, 12);
    }

    @Override
    public Map<String, Provider<Object>> createProviderMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(13);

        builder.put(CubeSettingViewModel.class.getName(), _0);
        builder.put(BackgroundViewModel.class.getName(), _1);
        builder.put(EditViewModel.class.getName(), _2);
        builder.put(FinishViewModel.class.getName(), _3);
        builder.put(LanguageSelectionViewModel.class.getName(), _4);
        builder.put(LiveWallpaperViewModel.class.getName(), _5);
        builder.put(MainViewModel.class.getName(), _6);
        builder.put(NameIdeaViewModel.class.getName(), _7);
        builder.put(OnBoardingViewModel.class.getName(), _8);
        builder.put(RandomViewModel.class.getName(), _9);
        builder.put(StyleViewModel.class.getName(), _10);
        builder.put(SplashViewModel.class.getName(), _11);
        builder.put(PremiumViewModel.class.getName(), _12);

        return builder.build();
    }

    public static final class Keys {
        public static final int id = 0;
    }

    public static final class ProviderFactory<T> implements Provider<T> {
        public final AppComponent viewModelCImpl;

        public final int id;

        public ProviderFactory(final AppComponent viewModelCImpl, final int id) {
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new CubeSettingViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 1:
                    return (T) new app.wallpaper.ui.BackgroundViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 2:
                    return (T) new EditViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 3:
                    return (T) new FinishViewModel(viewModelCImpl.namesRepositoryProvider.get(), viewModelCImpl.backgroundRepositoryProvider.get());

                case 4:
                    return (T) new LanguageSelectionViewModel(viewModelCImpl.settingRepositoryProvider.get());

                case 5:
                    return (T) new LiveWallpaperViewModel(viewModelCImpl.backgroundRepositoryProvider.get());

                case 6:
                    Context context = viewModelCImpl.contextModule.context;

                    NamesRepository namesRepository = viewModelCImpl.namesRepositoryProvider.get();
                    BackgroundRepository backgroundRepository = viewModelCImpl.backgroundRepositoryProvider.get();
                    SettingRepository settingRepository = viewModelCImpl.settingRepositoryProvider.get();

                    return (T) new MainViewModel(context, namesRepository, backgroundRepository, settingRepository);

                case 7:
                    return (T) new NameIdeaViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 8:
                    return (T) new OnBoardingViewModel(viewModelCImpl.settingRepositoryProvider.get());

                case 9:
                    return (T) new RandomViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 10:
                    return (T) new StyleViewModel(viewModelCImpl.namesRepositoryProvider.get());

                case 11:
                    return (T) new SplashViewModel(viewModelCImpl.namesRepositoryProvider.get(), viewModelCImpl.settingRepositoryProvider.get());

                case 12:
                    return (T) new PremiumViewModel(viewModelCImpl.settingRepositoryProvider.get());

                default:
                    throw new AssertionError(id);
            }
        }
    }
}
