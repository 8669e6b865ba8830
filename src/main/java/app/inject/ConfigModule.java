package app.inject;

import collect.FixedMap;
import collect.FixedMapImpl;

import com.google.android.gms.internal.ads.Fn;
import com.google.android.gms.internal.measurement.e0_2;

import di.KeyMap;

import graph.ChildComponentBuilder;

import viewmodels.ViewModelFactories;

public final class ConfigModule extends BaseComponent {
    public final ConfigModule self = this;
    public final ApplicationComponent parentModule;

    public final SingletonModule registry;

    public ConfigModule(final ApplicationComponent parentModule,
                        final SingletonModule registry) {
        this.parentModule = parentModule;
        this.registry = registry;

    }

    @Override
    public ViewModelFactories.FactoryBundle createGraph() {
        int expectedCount = 11;
        e0_2.b(expectedCount, "expectedSize");
        FixedMap.Builder builder = new FixedMap.Builder<>(expectedCount);

        builder.put("b5.h", true);
        builder.put("a5.d", true);
        builder.put("n5.c", true);
        builder.put("g5.g", true);
        builder.put("Z4.f", true);
        builder.put("c5.o", true);
        builder.put("d5.d", true);
        builder.put("i5.f", true);
        builder.put("o5.j", true);
        builder.put("j5.e", true);
        builder.put("l5.v", true);

        FixedMapImpl viewModelKeys = builder.build();
        KeyMap viewModelProvider = new KeyMap<>(viewModelKeys);

        return new ViewModelFactories.FactoryBundle(viewModelProvider, new Fn(parentModule, registry));
    }

    @Override
    public ChildComponentBuilder getComponentBuilder() {
        return new ChildComponentBuilder(parentModule, registry, self);
    }

    public static final class Keys {
        public static final int id = 0;
    }
}
