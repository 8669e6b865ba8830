package app.inject;

public abstract class BaseReceiverComponent implements
        ApplicationInjector,
        app.util.UtilInjector,
        dagger.hilt.internal.GeneratedComponent
{
}
