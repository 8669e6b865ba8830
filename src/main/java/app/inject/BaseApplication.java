package app.inject;

import bin.mt.signature.KillerApplication;

import com.gt.name.NameGeneratorApp;

import app.hilt.LazyComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends KillerApplication implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final LazyComponentManager componentManager = new LazyComponentManager(
            new ApplicationComponentSupplier(this) {


            });

    public BaseApplication() {
        super(0);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {

        // 只注入一次，且在父类onCreate之前
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) componentManager.generatedComponent();

            injector.inject((NameGeneratorApp) this);
        }

        super.onCreate();
    }
}
