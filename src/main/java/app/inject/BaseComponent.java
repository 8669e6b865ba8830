package app.inject;

import app.hilt.FragmentComponentManager.ActivityEntryPoint;

public abstract class BaseComponent implements
        settingsscreen.SettingsScreenInjector,
        app.wallpaper.ui.BackgroundInjector,
        backgroundlist.BackgroundListInjector,
        backgroundpicker.BackgroundPickerInjector,
        names.ui.main.MainInjector,
        settingspanel.SettingsPanelInjector,
        extras.ExtrasActivityInjector,
        viewmodels.ViewModelFactories.ActivityEntryPoint,
        ActivityEntryPoint,
        generated.GeneratedComponent
{
}
