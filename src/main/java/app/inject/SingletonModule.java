package app.inject;

import di.CachedProvider;
import di.Provider;

import retained.RetainedLifecycle;

import viewmodels.RetainedLifecycleImpl;

public final class SingletonModule extends BaseFragmentComponent {
    public final SingletonModule self = this;
    public final ApplicationComponent parent;
    public final Provider<RetainedLifecycle> provider;

    public SingletonModule(final ApplicationComponent parent) {
        this.parent = parent;
        this.provider = CachedProvider.wrap(new ObjectProvider<>());
    }

    @Override
    public RetainedLifecycle getFactory() {
        return provider.get();
    }

    @Override
    public EventRouter createComponent() {
        SingletonModule registry = self;
        ApplicationComponent parentModule = parent;
        EventRouter dialog = new EventRouter(parentModule, registry);

        return dialog;
    }

    public static final class ObjectProvider<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
