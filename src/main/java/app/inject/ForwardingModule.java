package app.inject;

import viewmodels.ViewModelFactories;

public final class ForwardingModule extends BaseServiceComponent {
    public final ConfigModule delegate;

    public ForwardingModule(ConfigModule delegateComponentManager) {
        this.delegate = delegateComponentManager;
    }

    @Override
    public ViewModelFactories.FactoryBundle createGraph() {
        return delegate.createGraph();
    }
}
