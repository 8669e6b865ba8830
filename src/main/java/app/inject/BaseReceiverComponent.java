package app.inject;

public abstract class BaseReceiverComponent implements
        ApplicationInjector,
        app.util.UtilInjector,
        entrypoints.ServiceComponentManager.BuilderEntryPoint,
        app.hilt.RetainedComponentManager.BuilderEntryPoint,
        generated.GeneratedComponent
{
}
