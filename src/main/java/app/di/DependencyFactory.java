/*
 * Builds a ServiceHolder on demand: each get call pulls a Resolver and a ServiceDependency from
 * the two providers and passes both to a new holder.
 */
package app.di;

import app.service.Resolver;
import app.service.ServiceDependency;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    public final Provider<Resolver> firstProvider;
    public final Provider<ServiceDependency> secondProvider;

    public DependencyFactory(Provider<Resolver> firstProvider, Provider<ServiceDependency> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked on every call and a new holder is returned each time; nothing
        // is cached here.
        Resolver first = this.firstProvider.get();
        ServiceDependency second = this.secondProvider.get();
        return new ServiceHolder(first, second);
    }
}
