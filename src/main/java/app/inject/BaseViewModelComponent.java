package app.inject;

public abstract class BaseViewModelComponent implements viewmodels.ViewModelMaps.KeysEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
