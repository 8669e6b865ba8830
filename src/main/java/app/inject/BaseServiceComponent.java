package app.inject;

public abstract class BaseServiceComponent implements
        generator.GeneratorInjector,
        app.editor.EditFragmentComponent,
        namecard.NameCardInjector,
        app.home.HomeInjector,
        app.idea.list.NameIdeaInjector,
        namehistory.NameHistoryInjector,
        savednames.SavedNamesInjector,
        style.StyleInjector,
        style.StyleListInjector,
        favorites.FavoritesInjector,
        extras.ExtrasFragmentInjector,

        viewmodels.ViewModelFactories.FragmentEntryPoint,
        generated.GeneratedComponent {
}
