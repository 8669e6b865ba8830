/*
 * Builds a graph of provider objects on three nested levels, entirely inside constructors.
 * AppComponent builds app-wide providers from an AppConfig and a Context. ActivityComponent builds
 * per-screen providers from a ViewConfig, a themed context, a theme id, FeatureFlags and a
 * StateCallback, and reads contextProvider, localeProvider, routerProvider and resolverProvider
 * from the AppComponent. ScopedComponent builds per-ViewScope providers from fields of an
 * ActivityComponent. Each provider receives the providers it needs as constructor arguments, so
 * every statement must come after the providers it passes on; the only exception is two
 * DelegateProvider objects that are handed out empty and filled at the end, which lets providers
 * refer to each other in a loop.
 */
package app.injection;

import app.cache.CacheFactory;
import app.di.factory.Binder;
import app.di.factory.BinderFactory;
import app.di.factory.CombinedFactory;
import app.di.factory.ComposedFactory;
import app.di.factory.ContextStoreFactory;
import app.di.factory.LayoutFactory;
import app.di.factory.PairFactory;
import app.di.factory.Registry;
import app.di.factory.RegistryFactory;
import app.di.factory.ScopeFactory;
import app.di.factory.StorageFactory;
import app.di.factory.ThreadPoolFactory;
import app.di.factory.ViewScope;
import app.expression.EvaluatorFactory;
import app.expression.ExpressionFactory;
import app.focus.FocusFactory;
import app.grid.GridBinderFactory;
import app.input.InputFactory;
import app.metrics.MetricsFactory;
import app.state.StateCallback;
import app.state.StateManagerFactory;
import app.support.SupportFactory;
import app.timer.ClockFactory;
import app.timer.TimerFactory;
import app.validate.AppConfig;
import app.validate.ChannelBuilder;
import app.validate.DelegateProvider;
import app.validate.DmaConsent;
import app.validate.FeatureFlags;
import app.validate.HandlerFactory;
import app.validate.KeyFactory;
import app.validate.ListenerFactory;
import app.validate.ManagerFactory;
import app.validate.OptionFactory;
import app.validate.RouterFactory;
import app.ui.ServiceFactory;
import app.validate.SharedValueFactory;
import app.validate.TrackerFactory;
import app.validate.UsageFactory;
import app.validate.ViewConfig;
import app.validate.WidgetFactory;
import app.views.ActionHandlerFactory;
import app.views.AnalyticsCallback;
import app.views.ContainerBinderFactory;
import app.views.ImageBinder;
import app.views.InputBinderFactory;
import app.views.ListBinderFactory;
import app.views.LogSink;
import app.views.PagerBinder;
import app.views.PagerBinderFactory;
import app.views.PrefListener;
import app.views.SliderBinderFactory;
import app.views.SwitchBinderFactory;
import app.views.TcfListener;
import app.views.ThreadTask;
import app.views.ViewState;
import app.visibility.DispatcherFactory;
import app.visibility.TrackerPairFactory;
import app.visibility.VisibilityTracker;
import app.work.WorkFactory;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Componente de injeção de dependências: monta os provedores compartilhados do app
 * e, nas classes internas, os provedores por tela e por escopo de view.
 * Cada provedor é embrulhado em N7.a_2.a para guardar uma única instância.
 */
public final class AppComponent {

    /**
     * The AppConfig passed to the constructor; the same config also feeds the ChannelBuilder,
     * SharedValueFactory, DmaConsent, RouterFactory and ManagerFactory built below.
     */
    public final AppConfig host;
    public final AppComponent self = this;
    public final N7.d_2 contextProvider;
    public final N7.d_2 settingsProvider;
    public final DmaConsent themeProvider;
    public final ResolverFactory resolverProvider;
    public final RouterFactory routerProvider;
    public final N7.d_2 localeProvider;

    /**
     * Builds providers in dependency order: context from the wrapped Context plus a
     * ChannelBuilder, then settings from the config, then the cache, then resolverProvider from
     * cache, theme consent and settings. The same factory class can appear with different trailing
     * numbers, such as SharedValueFactory with config and 0 for settings but with managerProvider
     * and 1 for locale.
     */
    public AppComponent(AppConfig config, Context context) {
        host = config;
        N7.b_2 contextInstance = N7.b_2.a(context);
        ChannelBuilder channelBuilder = new ChannelBuilder(config, 2);
        ModuleFactory moduleFactory = new ModuleFactory(contextInstance, channelBuilder, 0);
        contextProvider = N7.a_2.a(new N7.e_2(moduleFactory, 0));
        SharedValueFactory settingsFactory = new SharedValueFactory(config, 0);
        settingsProvider = N7.a_2.a(new N7.e_2(settingsFactory, 0));
        // Kept unwrapped, and the same object as dmaConsent below, so resolverProvider and the
        // component factory receive one shared DmaConsent.
        themeProvider = new DmaConsent(config, 2);
        CacheFactory cacheFactory = CacheFactory.Holder.INSTANCE;
        N7.d_2 cacheProvider = N7.a_2.a(new N7.e_2(cacheFactory, 0));
        DmaConsent dmaConsent = themeProvider;
        // Stored without wrapping; ActivityComponent reads it to build resolverListenerProvider.
        resolverProvider = new ResolverFactory(cacheProvider, dmaConsent, settingsProvider);
        routerProvider = new RouterFactory(config, 2);
        ComponentFactory componentFactory = new ComponentFactory(dmaConsent, resolverProvider, routerProvider);
        N7.a_2.a(new N7.e_2(componentFactory, 0));
        ManagerFactory managerFactory = new ManagerFactory(config, 2);
        N7.d_2 managerProvider = N7.a_2.a(new N7.e_2(managerFactory, 0));
        // The locale provider comes from managerProvider rather than straight from the config;
        // ActivityComponent passes it into GlobalFactory.
        SharedValueFactory localeFactory = new SharedValueFactory(managerProvider, 1);
        localeProvider = N7.a_2.a(new N7.e_2(localeFactory, 0));
    }

    /**
     * Per-screen provider graph. Every field is final and set in the constructor, and the three
     * accessors at the end read binderDelegate, visibilityTrackerProvider and registryProvider.
     */
    public static final class ActivityComponent implements ViewComponent {
        public final ActivityComponent self = this;
        public final ViewConfig config;
        public final FeatureFlags featureFlags;
        public final N7.b_2 themedContext;
        public final N7.d_2 contextProvider;
        public final HandlerFactory handlerFactory;
        public final N7.d_2 globalProvider;
        public final N7.d_2 threadPoolProvider;
        public final N7.d_2 joinedProvider;
        public final SwitchProvider loggerProvider;
        public final N7.d_2 cachedLoggerProvider;
        public final DelegateProvider binderFactoryDelegate;
        public final UsageFactory usageFactory;
        public final DmaConsent consentFactory;
        public final ServiceFactory serviceFactory;
        public final KeyFactory keyFactory;
        public final N7.d_2 channelProvider;
        public final N7.d_2 registryProvider;
        public final N7.d_2 storageProvider;
        public final OptionFactory optionFactory;
        public final N7.d_2 bindingListProvider;
        public final N7.d_2 settingsStoreProvider;
        public final N7.d_2 supportProvider;
        public final RouterFactory routerFactory;
        public final ListenerFactory listenerFactory;
        public final KeyFactory extraKeyFactory;
        public final N7.d_2 actionHandlerProvider;
        public final N7.d_2 actionUsageProvider;
        public final N7.d_2 extraKeyProvider;
        public final N7.d_2 logSinkProvider;
        public final DelegateProvider typefaceSource;
        public final ManagerFactory managerFactory;
        public final N7.d_2 trackerPairProvider;
        public final ManagerFactory extraManagerFactory;
        public final N7.d_2 workProvider;
        public final N7.d_2 evaluatorProvider;
        public final N7.d_2 expressionProvider;
        public final DelegateProvider binderDelegate;
        public final N7.d_2 clockProvider;
        public final N7.d_2 analyticsProvider;
        public final N7.d_2 cachedLogSinkProvider;
        public final RouterFactory baseRouterFactory;
        public final N7.d_2 pairProvider;
        public final N7.d_2 containerProvider;
        public final N7.d_2 secondaryContainerProvider;
        public final N7.d_2 switchBinderProvider;
        public final N7.d_2 gridBinderProvider;
        public final N7.d_2 tcfListenerProvider;
        public final N7.d_2 listBinderProvider;
        public final N7.d_2 fontRegistryProvider;
        public final N7.d_2 inputProvider;
        public final HandlerFactory baseHandlerFactory;
        public final N7.d_2 dispatcherProvider;
        public final N7.d_2 prefListenerProvider;
        public final ChannelBuilder channelBuilder;
        public final ThreadTask threadTask;
        public final PagerBinderFactory pagerBinderFactory;
        public final N7.d_2 stateWorkProvider;
        public final N7.d_2 stateManagerProvider;
        public final ListenerFactory baseListenerFactory;
        public final InputBinderFactory inputBinderFactory;
        public final N7.d_2 clockExpressionProvider;
        public final N7.d_2 supportBinderProvider;
        public final N7.d_2 secondarySwitchBinderProvider;
        public final N7.d_2 sliderBinderProvider;
        public final N7.d_2 moduleProvider;
        public final N7.d_2 metricsProvider;
        public final N7.d_2 visibilityTrackerProvider;
        public final N7.d_2 resolverListenerProvider;
        public final N7.d_2 contextTrackerProvider;
        public final DmaConsent extraConsentFactory;

        /**
         * A provider can only receive providers that already exist, so the statements below follow
         * the dependency chain. binderDelegate and binderFactoryDelegate get around this: each is
         * created empty, passed to the factories that need it, and filled just before the last
         * group of providers.
         */
        public ActivityComponent(AppComponent appComponent, ViewConfig viewConfig, ContextThemeWrapper contextWrapper,
                Integer themeId, FeatureFlags flags, StateCallback stateCallback) {
            config = viewConfig;
            featureFlags = flags;
            // The themed context and the theme id are each wrapped with N7.b_2.a and, together
            // with OptionFactory(viewConfig, 1), form contextProvider; themedContext is kept as a
            // field because ScopedComponent and contextTrackerProvider reuse it.
            themedContext = N7.b_2.a(contextWrapper);
            N7.b_2 themeIdInstance = N7.b_2.a(themeId);
            OptionFactory themeOptionFactory = new OptionFactory(viewConfig, 1);
            ContextFactory contextFactory = new ContextFactory(themedContext, themeIdInstance, themeOptionFactory, 0);
            contextProvider = N7.a_2.a(new N7.e_2(contextFactory, 0));
            this.handlerFactory = new HandlerFactory(viewConfig, 1);
            ServiceFactory widgetServiceFactory = new ServiceFactory(viewConfig, 1);
            WidgetFactory widgetFactory = new WidgetFactory(viewConfig);
            HandlerPairFactory handlerPairFactory = new HandlerPairFactory(widgetServiceFactory, widgetFactory);
            N7.d_2 handlerPairProvider = N7.a_2.a(new N7.e_2(handlerPairFactory, 0));
            // The app-wide locale provider goes into GlobalFactory alongside the per-screen
            // handler pair and handler factory, so globalProvider depends on both levels.
            N7.d_2 localeProvider = appComponent.localeProvider;
            GlobalFactory globalFactory = new GlobalFactory(handlerPairProvider, this.handlerFactory, localeProvider);
            globalProvider = N7.a_2.a(new N7.e_2(globalFactory, 0));
            ThreadPoolFactory threadPoolFactory = ThreadPoolFactory.Holder.INSTANCE;
            this.threadPoolProvider = N7.a_2.a(new N7.e_2(threadPoolFactory, 0));
            // joinedProvider combines screen context, global provider and thread pool;
            // AnalyticsCallback, the grid, list and input factories, PrefListener and
            // BinderFactory all take it.
            JoinedFactory joinedFactory = new JoinedFactory(contextProvider, globalProvider, this.threadPoolProvider, 1);
            joinedProvider = N7.a_2.a(new N7.e_2(joinedFactory, 0));
            // With kind 2, SwitchProvider.get takes its default branch and returns
            // viewConfig.logger after WorkKeyFactory.validate. The unwrapped loggerProvider goes
            // to StorageFactory, WorkFactory and both container factories; cachedLoggerProvider,
            // wrapped in N7.e_2 with 1, goes to LogSink.
            loggerProvider = new SwitchProvider(viewConfig, 2);
            N7.e_2 loggerWrapper = new N7.e_2(loggerProvider, 1);
            cachedLoggerProvider = N7.a_2.a(new N7.e_2(loggerWrapper, 0));
            // Created empty; SupportFactory and the first ExpressionFactory receive it before the
            // BinderFactory provider is placed in it near the end of the constructor.
            binderFactoryDelegate = new DelegateProvider();
            usageFactory = new UsageFactory(viewConfig, 0);
            consentFactory = new DmaConsent(viewConfig, 0);
            serviceFactory = new ServiceFactory(viewConfig, 0);
            keyFactory = new KeyFactory(viewConfig, 0);
            ChannelBuilder channelFactory = new ChannelBuilder(viewConfig, 1);
            TrackerFactory trackerFactory = new TrackerFactory(viewConfig, 1);
            N7.d_2 appContextProvider = appComponent.contextProvider;
            // channelProvider joins the app-level context provider with a per-screen
            // ChannelBuilder and TrackerFactory, both built from viewConfig with 1.
            JoinedFactory channelJoinedFactory = new JoinedFactory(appContextProvider, channelFactory, trackerFactory, 2);
            channelProvider = N7.a_2.a(new N7.e_2(channelJoinedFactory, 0));
            // Registry chain: the consent, service, key and channel providers feed
            // ComposedFactory, whose provider feeds RegistryFactory. registry() returns the
            // result, and SupportFactory, InputFactory and PrefListener also take
            // registryProvider.
            ComposedFactory composedFactory = new ComposedFactory(consentFactory, serviceFactory, keyFactory, channelProvider);
            N7.d_2 composedProvider = N7.a_2.a(new N7.e_2(composedFactory, 0));
            RegistryFactory registryFactory = new RegistryFactory(composedProvider);
            registryProvider = N7.a_2.a(new N7.e_2(registryFactory, 0));
            StorageFactory storageFactory = new StorageFactory(loggerProvider, 0);
            storageProvider = N7.a_2.a(new N7.e_2(storageFactory, 0));
            optionFactory = new OptionFactory(viewConfig, 0);
            TrackerFactory listTrackerFactory = new TrackerFactory(viewConfig, 0);
            // With kind 1, SwitchProvider.get calls listTrackerFactory.get(), casts the result to
            // List and wraps it in a new BindingList.
            SwitchProvider bindingListFactory = new SwitchProvider(listTrackerFactory, 1);
            bindingListProvider = N7.a_2.a(new N7.e_2(bindingListFactory, 0));
            // ProviderFactory takes its arguments in a different order from SettingsStore: get()
            // calls new SettingsStore(storageProvider.get(), optionFactory.get(),
            // bindingListProvider.get()).
            ProviderFactory settingsStoreFactory = new ProviderFactory(bindingListProvider, storageProvider, optionFactory);
            settingsStoreProvider = N7.a_2.a(new N7.e_2(settingsStoreFactory, 0));
            SupportFactory supportFactory = new SupportFactory(binderFactoryDelegate, usageFactory, registryProvider, settingsStoreProvider, 0);
            supportProvider = N7.a_2.a(new N7.e_2(supportFactory, 0));
            routerFactory = new RouterFactory(viewConfig, 1);
            listenerFactory = new ListenerFactory(viewConfig, 1);
            extraKeyFactory = new KeyFactory(viewConfig, 1);
            // actionHandlerProvider is shared by the action usage provider, ListBinderFactory,
            // InputFactory and PrefListener.
            ActionHandlerFactory actionHandlerFactory = new ActionHandlerFactory(keyFactory, consentFactory, channelProvider, routerFactory, listenerFactory, extraKeyFactory);
            actionHandlerProvider = N7.a_2.a(new N7.e_2(actionHandlerFactory, 0));
            UsageFactory actionUsageFactory = new UsageFactory(actionHandlerProvider, 1);
            actionUsageProvider = N7.a_2.a(new N7.e_2(actionUsageFactory, 0));
            KeyFactory extraKeyWrapper = new KeyFactory(extraKeyFactory, 2);
            extraKeyProvider = N7.a_2.a(new N7.e_2(extraKeyWrapper, 0));
            // LogSink gathers the cached logger, support, binding list, action usage and extra key
            // providers. logSinkProvider is then the first argument of WorkFactory,
            // AnalyticsCallback and many binder factories below, so it has to exist before any of
            // them.
            LogSink logSink = new LogSink(cachedLoggerProvider, supportProvider, bindingListProvider, actionUsageProvider, extraKeyProvider);
            logSinkProvider = N7.a_2.a(new N7.e_2(logSink, 0));
            // Built from viewConfig rather than empty, and not filled later in this constructor.
            // It feeds TrackerPairFactory, the kind-0 SwitchProvider, whose get() returns new
            // FontRegistry(typefaceSource.get()), and InputBinderFactory.
            typefaceSource = new DelegateProvider(viewConfig);
            managerFactory = new ManagerFactory(viewConfig, 0);
            TrackerPairFactory trackerPairFactory = new TrackerPairFactory(typefaceSource, managerFactory, 1);
            trackerPairProvider = N7.a_2.a(new N7.e_2(trackerPairFactory, 0));
            extraManagerFactory = new ManagerFactory(viewConfig, 1);
            WorkFactory workFactory = new WorkFactory(logSinkProvider, trackerPairProvider, loggerProvider, extraManagerFactory, 1);
            workProvider = N7.a_2.a(new N7.e_2(workFactory, 0));
            EvaluatorFactory evaluatorFactory = EvaluatorFactory.Holder.INSTANCE;
            evaluatorProvider = N7.a_2.a(new N7.e_2(evaluatorFactory, 0));
            ExpressionFactory expressionFactory = new ExpressionFactory(evaluatorProvider, binderFactoryDelegate, 0);
            expressionProvider = N7.a_2.a(new N7.e_2(expressionFactory, 0));
            // Created empty; AnalyticsCallback, the first SwitchBinderFactory, GridBinderFactory,
            // ListBinderFactory and PrefListener all receive it before the combined provider is
            // placed in it.
            binderDelegate = new DelegateProvider();
            ClockFactory clockFactory = ClockFactory.Holder.INSTANCE;
            clockProvider = N7.a_2.a(new N7.e_2(clockFactory, 0));
            AnalyticsCallback analyticsCallback = new AnalyticsCallback(logSinkProvider, joinedProvider, expressionProvider, evaluatorProvider, binderDelegate, clockProvider);
            analyticsProvider = N7.a_2.a(new N7.e_2(analyticsCallback, 0));
            // The same two-step wrapping as the logger above, here with N7.e_2 and 2; this cached
            // log sink goes only to CombinedFactory.
            N7.e_2 logSinkWrapper = new N7.e_2(logSinkProvider, 2);
            cachedLogSinkProvider = N7.a_2.a(new N7.e_2(logSinkWrapper, 0));
            baseRouterFactory = new RouterFactory(viewConfig, 0);
            RouterFactory appRouterFactory = appComponent.routerProvider;
            // pairProvider pairs this screen's router (viewConfig with 0) with the app-level
            // routerProvider; both container factories take it.
            PairFactory pairFactory = new PairFactory(baseRouterFactory, appRouterFactory);
            pairProvider = N7.a_2.a(new N7.e_2(pairFactory, 0));
            // The two container factories receive identical providers and differ only in the
            // trailing 1 or 0; both results go to CombinedFactory.
            ContainerBinderFactory containerFactory = new ContainerBinderFactory(logSinkProvider, loggerProvider, pairProvider, clockProvider, 1);
            containerProvider = N7.a_2.a(new N7.e_2(containerFactory, 0));
            ContainerBinderFactory secondaryContainerFactory = new ContainerBinderFactory(logSinkProvider, loggerProvider, pairProvider, clockProvider, 0);
            secondaryContainerProvider = N7.a_2.a(new N7.e_2(secondaryContainerFactory, 0));
            SwitchBinderFactory switchBinderFactory = new SwitchBinderFactory(logSinkProvider, expressionProvider, evaluatorProvider, binderDelegate, 0);
            switchBinderProvider = N7.a_2.a(new N7.e_2(switchBinderFactory, 0));
            GridBinderFactory gridBinderFactory = new GridBinderFactory(logSinkProvider, joinedProvider, binderDelegate, evaluatorProvider);
            gridBinderProvider = N7.a_2.a(new N7.e_2(gridBinderFactory, 0));
            TcfListener tcfListener = TcfListener.Holder.INSTANCE;
            tcfListenerProvider = N7.a_2.a(new N7.e_2(tcfListener, 0));
            ListBinderFactory listBinderFactory = new ListBinderFactory(logSinkProvider, joinedProvider, binderDelegate, evaluatorProvider, actionHandlerProvider, tcfListenerProvider);
            listBinderProvider = N7.a_2.a(new N7.e_2(listBinderFactory, 0));
            SwitchProvider fontRegistryFactory = new SwitchProvider(typefaceSource, 0);
            fontRegistryProvider = N7.a_2.a(new N7.e_2(fontRegistryFactory, 0));
            InputFactory inputFactory = new InputFactory(logSinkProvider, joinedProvider, globalProvider, fontRegistryProvider, actionHandlerProvider, consentFactory, registryProvider, evaluatorProvider, contextProvider);
            inputProvider = N7.a_2.a(new N7.e_2(inputFactory, 0));
            baseHandlerFactory = new HandlerFactory(viewConfig, 0);
            DispatcherFactory dispatcherFactory = DispatcherFactory.Holder.INSTANCE;
            dispatcherProvider = N7.a_2.a(new N7.e_2(dispatcherFactory, 0));
            PrefListener prefListener = new PrefListener(logSinkProvider, joinedProvider, binderDelegate, baseHandlerFactory, dispatcherProvider, actionHandlerProvider, expressionProvider, evaluatorProvider, consentFactory, registryProvider, clockProvider);
            prefListenerProvider = N7.a_2.a(new N7.e_2(prefListener, 0));
            channelBuilder = new ChannelBuilder(viewConfig, 0);
            // threadTask, pagerBinderFactory and inputBinderFactory are kept as plain factory
            // objects, without the N7 wrapping, and are passed straight to CombinedFactory.
            threadTask = new ThreadTask(logSinkProvider, channelBuilder, optionFactory, bindingListProvider);
            pagerBinderFactory = new PagerBinderFactory(logSinkProvider, tcfListenerProvider);
            // The wrapped stateCallback feeds stateWorkProvider. That provider feeds
            // stateManagerProvider and clockExpressionProvider, and stateManagerProvider in turn
            // feeds InputBinderFactory and SliderBinderFactory.
            N7.b_2 stateCallbackInstance = N7.b_2.a(stateCallback);
            WorkFactory stateWorkFactory = new WorkFactory(stateCallbackInstance, keyFactory, clockProvider, consentFactory, 0);
            stateWorkProvider = N7.a_2.a(new N7.e_2(stateWorkFactory, 0));
            StateManagerFactory stateManagerFactory = new StateManagerFactory(clockProvider, stateWorkProvider);
            stateManagerProvider = N7.a_2.a(new N7.e_2(stateManagerFactory, 0));
            baseListenerFactory = new ListenerFactory(viewConfig, 0);
            inputBinderFactory = new InputBinderFactory(logSinkProvider, consentFactory, typefaceSource, stateManagerProvider, clockProvider, baseListenerFactory);
            ExpressionFactory clockExpressionFactory = new ExpressionFactory(clockProvider, stateWorkProvider, 1);
            clockExpressionProvider = N7.a_2.a(new N7.e_2(clockExpressionFactory, 0));
            SupportFactory supportBinderFactory = new SupportFactory(logSinkProvider, trackerPairProvider, clockExpressionProvider, clockProvider, 1);
            supportBinderProvider = N7.a_2.a(new N7.e_2(supportBinderFactory, 0));
            SwitchBinderFactory secondarySwitchBinderFactory = new SwitchBinderFactory(logSinkProvider, trackerPairProvider, clockExpressionProvider, clockProvider, 1);
            secondarySwitchBinderProvider = N7.a_2.a(new N7.e_2(secondarySwitchBinderFactory, 0));
            SliderBinderFactory sliderBinderFactory = new SliderBinderFactory(logSinkProvider, stateManagerProvider, keyFactory);
            sliderBinderProvider = N7.a_2.a(new N7.e_2(sliderBinderFactory, 0));
            // Gathers nineteen providers. Several of them were built with binderDelegate while it
            // was still empty: analytics, the first switch binder, grid, list and the preference
            // listener. The combined provider is what fills binderDelegate next, so these
            // factories and CombinedFactory refer to each other through the delegate. The double
            // casts through the raw P7.a_2 type let the three unwrapped factories be passed where
            // typed providers are expected; generic types are erased, so nothing is checked at
            // this point.
            CombinedFactory combinedFactory = new CombinedFactory(this.threadPoolProvider, workProvider, analyticsProvider, cachedLogSinkProvider,
                    containerProvider, secondaryContainerProvider, switchBinderProvider, gridBinderProvider, listBinderProvider,
                    inputProvider, prefListenerProvider, (P7.a_2<ImageBinder>) (P7.a_2) threadTask,
                    (P7.a_2<PagerBinder>) (P7.a_2) pagerBinderFactory, (P7.a_2<ViewState>) (P7.a_2) inputBinderFactory,
                    supportBinderProvider, secondarySwitchBinderProvider, sliderBinderProvider, bindingListProvider, tcfListenerProvider);
            N7.d_2 combinedProvider = N7.a_2.a(new N7.e_2(combinedFactory, 0));
            N7.e_2 combinedWrapper = new N7.e_2(combinedProvider, 0);
            // Os delegados são criados vazios e recebem o provedor real uma única vez
            DelegateProvider viewDelegate = binderDelegate;
            // If the delegate already holds a provider, construction stops with
            // IllegalStateException rather than replacing it.
            if ((N7.d_2) viewDelegate.delegate != null) {
                throw new IllegalStateException();
            }
            viewDelegate.delegate = combinedWrapper;
            DelegateProvider factoryDelegate = binderFactoryDelegate;
            // Built only after binderDelegate has been filled. Its provider then becomes the
            // delegate of binderFactoryDelegate, which closes the loop with SupportFactory and the
            // first ExpressionFactory; both received that delegate while it was still empty.
            BinderFactory binderFactory = new BinderFactory(joinedProvider, binderDelegate);
            N7.d_2 binderProvider = N7.a_2.a(new N7.e_2(binderFactory, 0));
            N7.e_2 binderWrapper = new N7.e_2(binderProvider, 0);
            if ((N7.d_2) factoryDelegate.delegate != null) {
                throw new IllegalStateException();
            }
            factoryDelegate.delegate = binderWrapper;
            // The remaining providers take neither delegate and are built last;
            // extraConsentFactory and the other fields that ScopedComponent reads are all assigned
            // by the time this constructor returns.
            ModuleFactory moduleFactory = new ModuleFactory(keyFactory, clockProvider, 1);
            moduleProvider = N7.a_2.a(new N7.e_2(moduleFactory, 0));
            MetricsFactory metricsFactory = MetricsFactory.Holder.INSTANCE;
            metricsProvider = N7.a_2.a(new N7.e_2(metricsFactory, 0));
            TrackerPairFactory visibilityTrackerFactory = new TrackerPairFactory(baseHandlerFactory, dispatcherProvider, 0);
            visibilityTrackerProvider = N7.a_2.a(new N7.e_2(visibilityTrackerFactory, 0));
            ResolverFactory resolverFactory = appComponent.resolverProvider;
            // Built from the app-level resolverProvider with 2.
            ListenerFactory resolverListenerFactory = new ListenerFactory(resolverFactory, 2);
            resolverListenerProvider = N7.a_2.a(new N7.e_2(resolverListenerFactory, 0));
            TrackerFactory contextTrackerFactory = new TrackerFactory(themedContext, 2);
            contextTrackerProvider = N7.a_2.a(new N7.e_2(contextTrackerFactory, 0));
            extraConsentFactory = new DmaConsent(viewConfig, 1);
        }

        /**
         * Returns whatever binderDelegate.get() yields, cast to Binder; the constructor placed the
         * combined provider in that delegate.
         */
        public final Binder binder() {
            return (Binder) binderDelegate.get();
        }

        /**
         * The tracker comes from TrackerPairFactory over baseHandlerFactory and
         * dispatcherProvider.
         */
        public final VisibilityTracker visibilityTracker() {
            return (VisibilityTracker) visibilityTrackerProvider.get();
        }

        /**
         * Returns the result of the ComposedFactory and RegistryFactory chain built in the
         * constructor.
         */
        public final Registry registry() {
            return (Registry) registryProvider.get();
        }
    }

    /**
     * Per-ViewScope providers built on top of an ActivityComponent. It reads that component's
     * themed context, option factory, binding list, binderDelegate, extra consent factory, clock
     * and base listener factory, so the ActivityComponent must already be constructed.
     */
    public static final class ScopedComponent implements ScopeComponent {
        public final ActivityComponent component;
        public final N7.d_2 scopeProvider;
        public final N7.d_2 contextStoreProvider;
        public final N7.b_2 viewScopeInstance;
        public final N7.d_2 scopeContextProvider;
        public final N7.d_2 scopeExpressionProvider;
        public final N7.d_2 focusJoinedProvider;
        public final N7.d_2 scopeStorageProvider;
        public final N7.d_2 layoutProvider;
        public final N7.d_2 timerProvider;

        /**
         * viewScope is wrapped once with N7.b_2.a, and that one wrapper goes to ContextFactory,
         * ExpressionFactory, FocusFactory and StorageFactory. binderDelegate is read twice from
         * the activity, so the expression and focus factories share the same delegate.
         */
        public ScopedComponent(ActivityComponent activityComponent, ViewScope viewScope) {
            component = activityComponent;
            ScopeFactory scopeFactory = ScopeFactory.Holder.INSTANCE;
            scopeProvider = N7.a_2.a(new N7.e_2(scopeFactory, 0));
            N7.b_2 themedContext = activityComponent.themedContext;
            ContextStoreFactory contextStoreFactory = new ContextStoreFactory(themedContext, scopeProvider);
            contextStoreProvider = N7.a_2.a(new N7.e_2(contextStoreFactory, 0));
            viewScopeInstance = N7.b_2.a(viewScope);
            OptionFactory optionFactory = activityComponent.optionFactory;
            N7.d_2 bindingListProvider = activityComponent.bindingListProvider;
            ContextFactory contextFactory = new ContextFactory(viewScopeInstance, optionFactory, bindingListProvider, 1);
            scopeContextProvider = N7.a_2.a(new N7.e_2(contextFactory, 0));
            DelegateProvider binderDelegate = activityComponent.binderDelegate;
            ExpressionFactory expressionFactory = new ExpressionFactory(viewScopeInstance, binderDelegate, 2);
            scopeExpressionProvider = N7.a_2.a(new N7.e_2(expressionFactory, 0));
            DelegateProvider focusBinderDelegate = activityComponent.binderDelegate;
            FocusFactory focusFactory = new FocusFactory(viewScopeInstance, focusBinderDelegate);
            N7.d_2 focusProvider = N7.a_2.a(new N7.e_2(focusFactory, 0));
            DmaConsent extraConsentFactory = activityComponent.extraConsentFactory;
            // focusJoinedProvider joins the activity's extra consent factory with the scoped
            // expression and focus providers.
            JoinedFactory joinedFactory = new JoinedFactory(extraConsentFactory, scopeExpressionProvider, focusProvider, 0);
            focusJoinedProvider = N7.a_2.a(new N7.e_2(joinedFactory, 0));
            StorageFactory storageFactory = new StorageFactory(viewScopeInstance, 1);
            scopeStorageProvider = N7.a_2.a(new N7.e_2(storageFactory, 0));
            LayoutFactory layoutFactory = LayoutFactory.Holder.INSTANCE;
            layoutProvider = N7.a_2.a(new N7.e_2(layoutFactory, 0));
            N7.d_2 clockProvider = activityComponent.clockProvider;
            ListenerFactory baseListenerFactory = activityComponent.baseListenerFactory;
            // The timer uses this scope's layout provider together with the activity's clock and
            // base listener factory.
            TimerFactory timerFactory = new TimerFactory(layoutProvider, clockProvider, baseListenerFactory);
            timerProvider = N7.a_2.a(new N7.e_2(timerFactory, 0));
        }
    }
}
