/*
 * A Factory whose get builds a fresh object on each call from four providers, with kind choosing
 * the product: 0 yields an ActionHandler and any other value a SessionManager.
 */
package app.ui;

import app.validate.ValidatorConfig;
import app.validate.ValidatorSettings;

import app.core.RequestFactory;
import app.core.ResponseParser;

import app.session.SessionConfig;
import app.session.SessionManager;

import app.cache.CacheStore;

import app.scheduling.Scheduler;

import app.inject.Factory;

import app.provider.Provider;

public final class ServiceFactory implements Factory {
    /**
     * Fixed at construction. The role of each provider depends on it, as get shows.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public ServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
                          Provider fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        switch(this.kind) {
            case 0:
                // firstProvider is passed unresolved, so ActionHandler receives the provider
                // itself rather than its value. The other three are resolved now and cast, so a
                // provider of the wrong type throws ClassCastException.
                return new ActionHandler(this.firstProvider, (ValidatorConfig) this.secondProvider.get(), (ResponseParser) this.thirdProvider.get(), (ValidatorSettings) this.fourthProvider.get());
            default:
                return new SessionManager((SessionConfig) this.firstProvider.get(), (RequestFactory) this.secondProvider.get(), (CacheStore) this.thirdProvider.get(), (Scheduler) this.fourthProvider.get());
        }
    }
}
