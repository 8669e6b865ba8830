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
    public final ProviderFactory cubeSettingViewModelProvider;
    public final ProviderFactory backgroundViewModelProvider;
    public final ProviderFactory editViewModelProvider;
    public final ProviderFactory finishViewModelProvider;
    public final ProviderFactory languageSelectionViewModelProvider;
    public final ProviderFactory liveWallpaperViewModelProvider;
    public final ProviderFactory mainViewModelProvider;
    public final ProviderFactory nameIdeaViewModelProvider;
    public final ProviderFactory onBoardingViewModelProvider;
    public final ProviderFactory randomViewModelProvider;
    public final ProviderFactory styleViewModelProvider;
    public final ProviderFactory splashViewModelProvider;
    public final ProviderFactory premiumViewModelProvider;

    public ServiceMapModule(final AppComponent component, final Object activityRetainedCImpl) {
        super();


        this.cubeSettingViewModelProvider = new ProviderFactory<>(component, 0);
        this.backgroundViewModelProvider = new ProviderFactory<>(component, 1);
        this.editViewModelProvider = new ProviderFactory<>(component, 2);
        this.finishViewModelProvider = new ProviderFactory<>(component, 3);
        this.languageSelectionViewModelProvider = new ProviderFactory<>(component, 4);
        this.liveWallpaperViewModelProvider = new ProviderFactory<>(component, 5);
        this.mainViewModelProvider = new ProviderFactory<>(component, 6);
        this.nameIdeaViewModelProvider = new ProviderFactory<>(component, 7);
        this.onBoardingViewModelProvider = new ProviderFactory<>(component, 8);
        this.randomViewModelProvider = new ProviderFactory<>(component, 9);
        this.styleViewModelProvider = new ProviderFactory<>(component, 10);
        this.splashViewModelProvider = new ProviderFactory<>(component, 11);
        this.premiumViewModelProvider = new ProviderFactory<>(component, 12);
    }

    @Override
    public Map<String, Provider<Object>> createProviderMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(13);

        builder.put(CubeSettingViewModel.class.getName(), cubeSettingViewModelProvider);
        builder.put(BackgroundViewModel.class.getName(), backgroundViewModelProvider);
        builder.put(EditViewModel.class.getName(), editViewModelProvider);
        builder.put(FinishViewModel.class.getName(), finishViewModelProvider);
        builder.put(LanguageSelectionViewModel.class.getName(), languageSelectionViewModelProvider);
        builder.put(LiveWallpaperViewModel.class.getName(), liveWallpaperViewModelProvider);
        builder.put(MainViewModel.class.getName(), mainViewModelProvider);
        builder.put(NameIdeaViewModel.class.getName(), nameIdeaViewModelProvider);
        builder.put(OnBoardingViewModel.class.getName(), onBoardingViewModelProvider);
        builder.put(RandomViewModel.class.getName(), randomViewModelProvider);
        builder.put(StyleViewModel.class.getName(), styleViewModelProvider);
        builder.put(SplashViewModel.class.getName(), splashViewModelProvider);
        builder.put(PremiumViewModel.class.getName(), premiumViewModelProvider);

        return builder.build();
    }

    public static final class Keys {
        public static final int id = 0;
    }

    public static final class ProviderFactory<T> implements Provider<T> {
        public final AppComponent component;

        public final int id;

        public ProviderFactory(final AppComponent component, final int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new CubeSettingViewModel(component.backgroundRepositoryProvider.get());

                case 1:
                    return (T) new BackgroundViewModel(component.backgroundRepositoryProvider.get());

                case 2:
                    return (T) new EditViewModel(component.namesRepositoryProvider.get());

                case 3:
                    return (T) new FinishViewModel(component.namesRepositoryProvider.get(), component.backgroundRepositoryProvider.get());

                case 4:
                    return (T) new LanguageSelectionViewModel(component.settingRepositoryProvider.get());

                case 5:
                    return (T) new LiveWallpaperViewModel(component.backgroundRepositoryProvider.get());

                case 6:
                    Context context = component.contextModule.context;

                    NamesRepository namesRepository = component.namesRepositoryProvider.get();
                    BackgroundRepository backgroundRepository = component.backgroundRepositoryProvider.get();
                    SettingRepository settingRepository = component.settingRepositoryProvider.get();

                    return (T) new MainViewModel(context, namesRepository, backgroundRepository, settingRepository);

                case 7:
                    return (T) new NameIdeaViewModel(component.namesRepositoryProvider.get());

                case 8:
                    return (T) new OnBoardingViewModel(component.settingRepositoryProvider.get());

                case 9:
                    return (T) new RandomViewModel(component.namesRepositoryProvider.get());

                case 10:
                    return (T) new StyleViewModel(component.namesRepositoryProvider.get());

                case 11:
                    return (T) new SplashViewModel(component.namesRepositoryProvider.get(), component.settingRepositoryProvider.get());

                case 12:
                    return (T) new PremiumViewModel(component.settingRepositoryProvider.get());

                default:
                    throw new AssertionError(id);
            }
        }
    }
}
