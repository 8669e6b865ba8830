/*
 * Runs one of several unrelated jobs, chosen by the integer kind, with payload and target holding
 * that job's inputs and cast to the types the chosen branch expects. The largest branch performs
 * one-time startup of the measurement context: it builds and initializes its components, applies
 * default consent and ad user data settings from the manifest or the initialization bundle,
 * registers listeners and checks whether uploading is possible. Other branches merge default event
 * parameters, fetch a config string for a waiting thread, send the current screen to a bound
 * service, install a newly connected service, track constrained work specs and start adapters from
 * a JSON configuration. No branch checks its casts, so a Task must be built with the kind that
 * matches the objects it carries.
 */
package app.measurement;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import checks.Preconditions;

import compat.PermissionUtil;

import app.pkg.PackageLookupHolder;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.B8_2;
import com.google.android.gms.internal.ads.EE;
import com.google.android.gms.internal.ads.EK;
import com.google.android.gms.internal.ads.J8_2;
import com.google.android.gms.internal.ads.JE;
import com.google.android.gms.internal.ads.JK;
import com.google.android.gms.internal.ads.Mm;
import com.google.android.gms.internal.ads.Pt;
import com.google.android.gms.internal.ads.QD;
import com.google.android.gms.internal.ads.Tm;
import com.google.android.gms.internal.ads.Uc;
import com.google.android.gms.internal.ads.WI;
import com.google.android.gms.internal.ads.dF;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.kF;
import com.google.android.gms.internal.ads.lD;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.uK;
import com.google.android.gms.internal.ads.vK;
import com.google.android.gms.internal.ads.wF;
import com.google.android.gms.internal.ads.yh;
import com.google.android.gms.internal.ads.z8_2;
import com.google.android.gms.internal.ads.zi;
import com.google.android.gms.internal.ads.zzbkp;
import com.google.android.gms.internal.measurement.G4_2;
import com.google.android.gms.internal.measurement.J5_2;
import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.measurement.internal.zzo;

import util.ErrorEventListener;
import util.WorkKeyFactory;

import work.WorkSpec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A Runnable whose work is selected by its kind.
public final class Task implements Runnable {
    /**
     * Chooses the branch run() takes. Cases 0 through 12 each have their own branch, and any other
     * value falls through to the default forwarding branch; the field is final, so one Task keeps
     * the same job for its lifetime.
     */
    public final int kind;
    /**
     * Primary input whose type depends on kind, for example the InitParams for kind 1, the
     * EventSource for kind 3 or the work spec id string for kind 7. It is cast without a check, so
     * a mismatched object fails with ClassCastException when run() executes.
     */
    public Object payload;
    /**
     * Second input, also cast per kind: the AppContext for kind 1, the Bundle of new default
     * parameters for kind 3 or the JSON configuration string for kind 10. For kind 3 a null Bundle
     * is meaningful, because it clears the stored defaults.
     */
    public Object target;

    /**
     * Builds a task for the given kind; the argument order puts target first and payload last,
     * unlike the four-argument constructor.
     */
    public Task(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same effect as the three-argument constructor with payload first; the boolean is accepted
     * but neither stored nor read, so both constructors yield identical tasks for the same inputs.
     */
    public Task(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind to 3 and leaves payload and target null; the kind 3 branch reads its EventSource
     * from payload, so that field has to be assigned before run() is called.
     */
    public Task() {
        this.kind = 3;
    }

    @Override
    public void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0: payload is the callback that owns the scheduler, and target is the
                // delayed post whose postTime marks a pending run.
                TaskCallback taskService = (TaskCallback) this.payload;
                taskService.getEnvironment();
                // When the static check is true the task re-posts itself to the callback's
                // scheduler and does nothing else now, so the delay work happens on a later pass
                // through this same branch.
                if (com.google.android.gms.internal.measurement.e0_2.v()) {
                    ((TaskCallback) this.payload).getScheduler().post(this);
                    return;
                } else {
                    // postTime is read and then zeroed before the callback, so onDelayElapsed
                    // fires once per nonzero posting: with postTime 1500 the first run clears it
                    // and calls back, and a second run of the same task sees 0 and returns without
                    // calling back.
                    boolean wasScheduled = ((DelayedPost) this.target).postTime != 0L;
                    ((DelayedPost) this.target).postTime = 0L;
                    if (wasScheduled) {
                        ((DelayedPost) this.target).onDelayElapsed();
                        return;
                    }
                    return;
                }
            case 3: {
                // Kind 3 merges the caller's parameters into the stored default event parameters,
                // validating each one, trimming to the size limit, persisting the result and
                // pushing it to the service.
                EventSource source = (EventSource) this.payload;
                Bundle params = (Bundle) this.target;
                // A null Bundle skips all merging and is handled at the end by storing an empty
                // Bundle, which wipes every default parameter.
                if (params != null) {
                    // Works on the currently stored defaults, so keys not mentioned in params
                    // survive the merge unchanged.
                    Bundle bundle = source.getPrefs().defaultEventParams.get();
                    Iterator<String> iterator = params.keySet().iterator();
                    ErrorEventListener errorListener;
                    AppContext owner;
                    while (true) {
                        // errorListener and owner are assigned before the exit test on every pass,
                        // so they are definitely assigned after the loop even when params has no
                        // keys; their values do not change between passes.
                        boolean hasNext = iterator.hasNext();
                        errorListener = source.errorListener;
                        owner = (AppContext) source.owner;
                        if (!hasNext) {
                            break;
                        }
                        String name = iterator.next();
                        Object value = params.get(name);
                        // Only String, Long and Double values, or null, are accepted; anything
                        // else is skipped with a warning. Bundle-like values also report error
                        // code 27 through the listener before the warning.
                        if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                            source.getUtils();
                            if (ConfigChecker.isBundleLike(value)) {
                                source.getUtils();
                                ConfigChecker.reportError(errorListener, null, 27, null, null, 0);
                            }
                            source.getLogger().clientWarning.logWithArgs(name, "Invalid default event parameter type. Name, value", value);
                            continue;
                        }
                        // Reserved names are rejected before the null test, so a reserved key
                        // cannot be removed through this path either.
                        if (ConfigChecker.isReservedName(name)) {
                            source.getLogger().clientWarning.logWithArg(name, "Invalid default event parameter name. Name");
                            continue;
                        }
                        // A null value is a request to delete that key from the stored defaults,
                        // not an error.
                        if (value == null) {
                            bundle.remove(name);
                            continue;
                        }
                        // The length limit comes from flags with a null app id; a value that fails
                        // isValidParam is not stored and the loop moves on to the next key.
                        if (source.getUtils().isValidParam("param", name, owner.flags.getMaxParamLength(null, false), value)) {
                            source.getUtils().putParam(name, value, bundle);
                        }
                    }
                    source.getUtils();
                    int paramLimit;
                    // The cap is 100 parameters when the services version is at least 201500000,
                    // and 25 otherwise.
                    if (owner.flags.getUtils().isGmsVersionAtLeast(201500000)) {
                        paramLimit = 100;
                    } else {
                        paramLimit = 25;
                    }
                    // Overflow is trimmed by key order: the keys are sorted alphabetically in a
                    // TreeSet copy and everything past the limit is removed, so with 27 keys and a
                    // limit of 25 the two alphabetically last keys go. Iterating the copy avoids
                    // changing the key set being walked.
                    if (bundle.size() > paramLimit) {
                        Set<String> keys = bundle.keySet();
                        int count = 0;
                        for (Iterator<String> sortedKeys = new TreeSet<>(keys).iterator(); sortedKeys.hasNext();) {
                            String key = sortedKeys.next();
                            if (++count > paramLimit) {
                                bundle.remove(key);
                            }
                        }
                        source.getUtils();
                        // Error code 26 is reported once per trim, however many keys were dropped.
                        ConfigChecker.reportError(errorListener, null, 26, null, null, 0);
                        source.getLogger().clientWarning
                                .log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    // The trimmed bundle is persisted before being sent, so the stored defaults
                    // and the bundle in the DefaultParamsTask are the same object.
                    source.getPrefs().defaultEventParams.set(bundle);
                    MeasurementContext serviceClient = owner.getServiceClient();
                    // The worker-thread and initialization checks run before the app info is built
                    // and the task is handed to runOrQueue.
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkInitialized();
                    zzo appInfo = serviceClient.buildAppInfo(false);
                    serviceClient.runOrQueue(new DefaultParamsTask(serviceClient, appInfo, bundle));
                    return;
                }
                // Null params path: the stored defaults become an empty Bundle and, unlike the
                // merge path, nothing is sent to the service.
                PreferenceStore prefs = source.getPrefs();
                Bundle emptyBundle = new Bundle();
                prefs.defaultEventParams.set(emptyBundle);
                return;
            }
            // Kind 7: payload is a work spec id string and target the foreground processor.
            case 7:
                addForegroundWork();
                return;
            // Kind 10: payload carries the adapter initializer and target the JSON configuration
            // string.
            case 10:
                initializeAdapters();
                return;
            case 11: {
                // Kind 11 calls the payload with the target view only when both the server flag
                // and the static switch are on; otherwise the task does nothing.
                z8_2 viewFlag = J8_2.m4;
                if ((Boolean) zzba.zzc().a(viewFlag) && com.google.android.gms.internal.ads.m_2.n.a) {
                    ((wF) this.payload).c((View) this.target);
                }
                return;
            }
            case 1: {
                // Kind 1 performs one-time startup of the measurement context; target is the
                // AppContext and payload the InitParams with the creation time and the optional
                // initialization bundle.
                AppContext appContext = (AppContext) this.target;
                // Startup requires the worker to be initialized and the call to be on its thread;
                // both checks run before any component is built.
                ConsentState consentState = appContext.worker;
                AppContext.checkInitialized(consentState);
                consentState.checkOnWorkerThread();
                // The four components created here are each initialized and then attached to
                // appContext before the stores below are initialized, because later steps reach
                // them through appContext.
                LocaleInfo privateAppsInfo = new LocaleInfo(appContext);
                privateAppsInfo.initialize();
                appContext.localeInfo = privateAppsInfo;
                InitParams initParams = (InitParams) this.payload;
                SettingsStore appProps = new SettingsStore(appContext);
                // The cached version code and pending value are reset so the new settings store
                // starts empty and takes its creation time from the InitParams.
                appProps.cachedVersionCode = 0L;
                appProps.pendingValue = null;
                long j = initParams.creationTime;
                appProps.creationTime = j;
                appProps.initialize();
                appContext.identity = appProps;
                UploadScheduler advertisingService = new UploadScheduler(appContext);
                advertisingService.initialize();
                appContext.uploadScheduler = advertisingService;
                MeasurementContext gmMeasurement2 = new MeasurementContext(appContext);
                gmMeasurement2.initialize();
                appContext.serviceClient = gmMeasurement2;
                // Each of the three stores follows the same guard: a second initialization throws
                // IllegalStateException, and a successful one calls its hook, increments the
                // shared initializedCount and sets its flag, in that order.
                ConfigChecker configChecker = appContext.utils;
                if (configChecker.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                configChecker.onInitialize();
                ((AppContext) configChecker.owner).initializedCount.incrementAndGet();
                configChecker.initialized = true;
                PreferenceStore preferenceService = appContext.prefs;
                if (preferenceService.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferenceService.onInitialize();
                ((AppContext) preferenceService.owner).initializedCount.incrementAndGet();
                preferenceService.initialized = true;
                SettingsStore appProps2 = appContext.identity;
                if (appProps2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                appProps2.onInitialize();
                ((AppContext) appProps2.owner).initializedCount.incrementAndGet();
                appProps2.initialized = true;
                ContextProvider contextProvider = appContext.logger;
                AppContext.checkInitialized(contextProvider);
                LogSink l2 = contextProvider.info;
                Long lValueOf = 97001L;
                // The version logged is the constant 97001.
                l2.logWithArg(lValueOf, "App measurement initialized, version");
                AppContext.checkInitialized(contextProvider);
                l2.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = appProps.getAppId();
                // The debug mode hint only appears when no origin package is set. If the app id
                // matches the debug package from flags, the message explains how to turn fast
                // debug logging off; otherwise it explains how to turn it on for this app id.
                boolean noOrigin = TextUtils.isEmpty(appContext.originPackage);
                FlagReader appMeasurementSdk = appContext.flags;
                if (noOrigin) {
                    String debugMessage;
                    if (configChecker.matchesDebugApp(appId, appMeasurementSdk.debugPackage)) {
                        AppContext.checkInitialized(contextProvider);
                        debugMessage = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        AppContext.checkInitialized(contextProvider);
                        debugMessage = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appId;
                    }
                    l2.log(debugMessage);
                }
                AppContext.checkInitialized(contextProvider);
                LogSink lObj = contextProvider.debug;
                String str = "Debug-level message logging enabled";
                lObj.log(str);
                int i2 = appContext.expectedCount;
                AtomicInteger atomicInteger = appContext.initializedCount;
                // Compares the number of components expected with the number that incremented
                // initializedCount; a mismatch is only logged as an error and startup continues.
                if (i2 != atomicInteger.get()) {
                    AppContext.checkInitialized(contextProvider);
                    Integer numValueOf3 = appContext.expectedCount;
                    Integer numValueOf4 = atomicInteger.get();
                    contextProvider.error.logWithArgs(numValueOf3, "Not all components initialized", numValueOf4);
                }
                // started is set before the consent handling and upload checks that follow.
                appContext.started = true;
                zzdo initializationParams = initParams.initializationParams;
                ConsentState consentService = appContext.worker;
                AppContext.checkInitialized(consentService);
                consentService.checkOnWorkerThread();
                J5_2.a();
                // Trigger receiver registration runs only when the ad services triggers flag is on
                // and the ad services state equals 1.
                if (appMeasurementSdk.getBoolean(null, FeatureFlags.adServicesTriggers)) {
                    ConfigChecker appMeasurement = appContext.utils;
                    AppContext.checkInitializedStore(appMeasurement);
                    appMeasurement.checkOnWorkerThread();
                    if (appMeasurement.getAdServicesState() == 1L) {
                        appMeasurement.checkOnWorkerThread();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        AppContext receiverOwner = (AppContext) appMeasurement.owner;
                        AppReceiver appReceiver = new AppReceiver(receiverOwner);
                        Context context = receiverOwner.context;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Registration is split by API level, 33 and up, 26 and up, and older
                        // versions using the plain Context call; the two newer paths pass the same
                        // flag value 2.
                        if (sdkInt >= 33) {
                            PermissionUtil.ReceiverRegistrarApi33.registerReceiver(context, appReceiver, intentFilter, null, null, 2);
                        } else if (sdkInt >= 26) {
                            PermissionUtil.ReceiverRegistrarApi26.registerReceiver(context, appReceiver, intentFilter, null, null, 2);
                        } else {
                            context.registerReceiver(appReceiver, intentFilter, null, null);
                        }
                        appMeasurement.getLogger().debug.log("Registered app receiver");
                    }
                }
                AppContext.checkInitializedStore(preferenceService);
                // Starts from the stored consent; its source number decides whether manifest or
                // bundle defaults may replace it.
                ConsentSettings consentSettings = preferenceService.getConsentSettings();
                G4_2.a();
                FlagKey<Boolean> flagKey = FeatureFlags.manifestConsentValues;
                boolean manifestValues = appMeasurementSdk.getBoolean(null, flagKey);
                long firstOpenTime = appContext.startTime;
                EventSource eventSource = appContext.events;
                int consentSource = consentSettings.source;
                ConsentSettings defaultConsent;
                // With the manifest consent flag, manifest values are read as tri-state
                // ConsentValues; without it, as nullable Booleans. Both arms follow the same
                // decision sequence.
                if (manifestValues) {
                    ConsentValue adStorage = appMeasurementSdk.getConsentValue("google_analytics_default_allow_ad_storage", false);
                    ConsentValue analyticsStorage = appMeasurementSdk.getConsentValue("google_analytics_default_allow_analytics_storage", false);
                    ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                    // Manifest defaults win when either storage value is set and the store accepts
                    // source -10; the result carries source -10.
                    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && preferenceService.canSetConsent(-10)) {
                        EnumMap enumMap = new EnumMap<>(ConsentSettings.ConsentType.class);
                        enumMap.put(ConsentSettings.ConsentType.AD_STORAGE, adStorage);
                        enumMap.put(ConsentSettings.ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                        defaultConsent = new ConsentSettings(enumMap, -10);
                    } else if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        // Reached when the GMP app id is empty or the stored source is not 0, 10,
                        // 30 or 40. With a GMP app id present nothing new is applied; without one,
                        // consent comes from the initialization bundle with source 30, if the
                        // store accepts 30 and the parsed settings are set. For example, an app id
                        // present with stored source 20 leaves defaultConsent null and keeps the
                        // stored consent.
                        Bundle bundle;
                        if (!TextUtils.isEmpty(appContext.getIdentity().getGmpAppId()) || initializationParams == null
                                || (bundle = initializationParams.i) == null || !preferenceService.canSetConsent(30)
                                || !(defaultConsent = ConsentSettings.fromBundle(30, bundle)).isSet()) {
                            defaultConsent = null;
                        }
                    } else {
                        // Reached with a GMP app id and stored source 0, 10, 30 or 40: consent is
                        // reset to unset values with source -10, so stored source 40 ends up
                        // unset, and no default is applied afterwards.
                        AppContext.checkInitializedService(eventSource);
                        ConsentSettings resetConsent = new ConsentSettings(null, null, -10);
                        eventSource.setConsent(resetConsent, firstOpenTime, false);
                        defaultConsent = null;
                    }
                } else {
                    // Boolean variant of the same rule, where null means the manifest key is
                    // absent.
                    Boolean boolS = appMeasurementSdk.getManifestBoolean("google_analytics_default_allow_ad_storage");
                    Boolean boolS2 = appMeasurementSdk.getManifestBoolean("google_analytics_default_allow_analytics_storage");
                    if ((boolS != null || boolS2 != null) && preferenceService.canSetConsent(-10)) {
                        defaultConsent = new ConsentSettings(boolS, boolS2, -10);
                    } else if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        if (!TextUtils.isEmpty(appContext.getIdentity().getGmpAppId()) || initializationParams == null
                                || (bundle = initializationParams.i) == null || !preferenceService.canSetConsent(30)
                                || !(defaultConsent = ConsentSettings.fromBundle(30, bundle)).isSet()) {
                            defaultConsent = null;
                        }
                    } else {
                        AppContext.checkInitializedService(eventSource);
                        ConsentSettings resetConsent = new ConsentSettings(null, null, -10);
                        eventSource.setConsent(resetConsent, firstOpenTime, false);
                        defaultConsent = null;
                    }
                }
                // A chosen default is written with persistence controlled by the consent
                // persistence flag and then replaces consentSettings, so applyConsent below sees
                // it.
                if (defaultConsent != null) {
                    AppContext.checkInitializedService(eventSource);
                    eventSource.setConsent(defaultConsent, firstOpenTime, appMeasurementSdk.getBoolean(null, FeatureFlags.consentPersistence));
                    consentSettings = defaultConsent;
                }
                AppContext.checkInitializedService(eventSource);
                eventSource.applyConsent(consentSettings);
                preferenceService.checkOnWorkerThread();
                // The stored DMA consent source i8 gates the ad user data defaults the same way
                // the consent source gated the storage defaults.
                int i8 = DmaConsent.parse(preferenceService.getPreferences().getString("dma_consent_settings", null)).source;
                G4_2.a();
                // The labeled block lets a manifest ad user data default skip both the bundle path
                // and the reset path with break.
                dmaDefaults: {
                    DmaConsent dmaConsent;
                    FlagKey<Boolean> persistenceFlag;
                    if (appMeasurementSdk.getBoolean(null, flagKey)) {
                        // The manifest ad personalization value is only logged; this branch does
                        // not store it.
                        ConsentValue personalization = appMeasurementSdk.getConsentValue("google_analytics_default_allow_ad_personalization_signals", true);
                        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                        if (personalization != uninitialized) {
                            AppContext.checkInitialized(contextProvider);
                            contextProvider.verbose.logWithArg(personalization, "Default ad personalization consent from Manifest");
                        }
                        ConsentValue adUserData = appMeasurementSdk.getConsentValue("google_analytics_default_allow_ad_user_data", true);
                        // The manifest ad user data value applies only if source -10 may override
                        // the stored source i8.
                        if (adUserData != uninitialized && ConsentSettings.canOverride(-10, i8)) {
                            AppContext.checkInitializedService(eventSource);
                            EnumMap enumMap = new EnumMap<>(ConsentSettings.ConsentType.class);
                            enumMap.put(ConsentSettings.ConsentType.AD_USER_DATA, adUserData);
                            eventSource.setDmaConsent(new DmaConsent(enumMap, -10, null, null), appMeasurementSdk.getBoolean(null, FeatureFlags.consentPersistence));
                            break dmaDefaults;
                        }
                    } else {
                        Boolean boolS3 = appMeasurementSdk.getManifestBoolean("google_analytics_default_allow_ad_user_data");
                        if (boolS3 != null && ConsentSettings.canOverride(-10, i8)) {
                            AppContext.checkInitializedService(eventSource);
                            dmaConsent = new DmaConsent(boolS3, -10, null, null);
                            persistenceFlag = FeatureFlags.consentPersistence;
                            eventSource.setDmaConsent(dmaConsent, appMeasurementSdk.getBoolean(null, persistenceFlag));
                            break dmaDefaults;
                        }
                    }
                    // Without a manifest override: if the GMP app id is empty or i8 is neither 0
                    // nor 30, bundle defaults are considered; otherwise, with an app id and i8 of
                    // 0 or 30, DMA consent is reset to all-null values with source -10.
                    if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId()) || i8 != 0 && i8 != 30) {
                        bundleConsent: {
                            if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId()) && initializationParams != null) {
                                Bundle bundle5 = initializationParams.i;
                                if (bundle5 != null && ConsentSettings.canOverride(30, i8)) {
                                    DmaConsent dmaConsent3 = DmaConsent.fromBundle(30, bundle5);
                                    Iterator<ConsentValue> it = dmaConsent3.consents.values().iterator();
                                    // The do-while scans the parsed values and leaves the
                                    // bundleConsent block without applying anything when every
                                    // value is UNINITIALIZED; the first set value ends the scan
                                    // and the settings are applied.
                                    do {
                                        if (!it.hasNext()) {
                                            break bundleConsent;
                                        }
                                    } while (it.next() == ConsentValue.UNINITIALIZED);
                                    AppContext.checkInitializedService(eventSource);
                                    eventSource.setDmaConsent(dmaConsent3, appMeasurementSdk.getBoolean(null, FeatureFlags.consentPersistence));
                                }
                            }
                        }
                        if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId()) && initializationParams != null) {
                            Bundle bundle6 = initializationParams.i;
                            // allow_personalized_ads is set from the bundle only when no
                            // personalization preference is stored yet, so an existing stored
                            // value is not overwritten; the Boolean is written as its string form.
                            if (bundle6 != null && preferenceService.adPersonalizationPref.get() == null) {
                                Boolean boolC = DmaConsent.readAdPersonalization(bundle6);
                                if (boolC != null) {
                                    AppContext.checkInitializedService(eventSource);
                                    String string = boolC.toString();
                                    eventSource.setUserProperty(initializationParams.g, "allow_personalized_ads", string, false);
                                }
                            }
                        }
                    } else {
                        AppContext.checkInitializedService(eventSource);
                        dmaConsent = new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null);
                        persistenceFlag = FeatureFlags.consentPersistence;
                        eventSource.setDmaConsent(dmaConsent, appMeasurementSdk.getBoolean(null, persistenceFlag));
                    }
                }
                Boolean tcfEnabled = appMeasurementSdk.getManifestBoolean("google_analytics_tcf_data_enabled");
                // The TCF client runs unless the manifest sets the flag to false; an absent key
                // counts as enabled.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    AppContext.checkInitialized(contextProvider);
                    contextProvider.debug.log("TCF client enabled.");
                    AppContext.checkInitializedService(eventSource);
                    eventSource.checkOnWorkerThread();
                    eventSource.getLogger().debug.log("Register tcfPrefChangeListener.");
                    // The listener and its delayed task are created once per EventSource and then
                    // registered on the default preferences. The immediate update afterwards
                    // applies current TCF data without waiting for a preference change.
                    if (eventSource.tcfListener == null) {
                        AppContext listenerOwner = (AppContext) eventSource.owner;
                        eventSource.tcfTask = new DelayedTask(eventSource, listenerOwner);
                        TcfPreferenceListener tcfListener = new TcfPreferenceListener();
                        tcfListener.source = eventSource;
                        eventSource.tcfListener = tcfListener;
                    }
                    eventSource.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(eventSource.tcfListener);
                    AppContext.checkInitializedService(eventSource);
                    eventSource.updateTcfConsent();
                }
                FirstOpenStore firstOpenStore = preferenceService.firstOpen;
                // First open time is persisted only when the stored value is 0, so later startups
                // keep the original time.
                if (firstOpenStore.get() == 0L) {
                    AppContext.checkInitialized(contextProvider);
                    Long firstOpenValue = firstOpenTime;
                    contextProvider.verbose.logWithArg(firstOpenValue, "Persisting first open");
                    firstOpenStore.set(firstOpenTime);
                }
                AppContext.checkInitializedService(eventSource);
                DeferredState deferredState = eventSource.deferredState;
                // Deferred state that is enabled but expired has its stored preference cleared.
                if (deferredState.isEnabled() && deferredState.isExpired()) {
                    PreferenceStore deferredPrefs = deferredState.appContext.prefs;
                    AppContext.checkInitializedStore(deferredPrefs);
                    deferredPrefs.deferredPref.set(null);
                }
                uploadCheck: {
                    // When uploading is impossible and measurement is enabled, the reasons are
                    // logged as errors: missing INTERNET or ACCESS_NETWORK_STATE permission and,
                    // except for instant apps or service-side runs, a disabled receiver or
                    // service. The final error is logged in every such case; with measurement
                    // disabled nothing is logged.
                    if (!appContext.canUpload()) {
                        if (appContext.isEnabled()) {
                            AppContext.checkInitializedStore(configChecker);
                            if (!configChecker.hasPermission("android.permission.INTERNET")) {
                                AppContext.checkInitialized(contextProvider);
                                contextProvider.error.log("App is missing INTERNET permission");
                            }
                            if (!configChecker.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                AppContext.checkInitialized(contextProvider);
                                contextProvider.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context context2 = appContext.context;
                            if (!PackageLookupHolder.get(context2).isInstantApp() && !appMeasurementSdk.isServiceSide()) {
                                if (!ConfigChecker.isReceiverEnabled(context2)) {
                                    AppContext.checkInitialized(contextProvider);
                                    contextProvider.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!ConfigChecker.isServiceEnabled(context2)) {
                                    AppContext.checkInitialized(contextProvider);
                                    contextProvider.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            AppContext.checkInitialized(contextProvider);
                            contextProvider.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        // Uploading is possible. The appIdCheck block is skipped only when both
                        // the GMP app id and the admob app id are empty.
                        boolean noGmpAppId = TextUtils.isEmpty(appContext.getIdentity().getGmpAppId());
                        RolloutStore rolloutStore = preferenceService.appInstanceId;
                        appIdCheck: {
                            if (noGmpAppId) {
                                SettingsStore identity = appContext.getIdentity();
                                identity.checkInitialized();
                                if (TextUtils.isEmpty(identity.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            appContext.checkStarted();
                            String gmpAppId = appContext.getIdentity().getGmpAppId();
                            preferenceService.checkOnWorkerThread();
                            String string2 = preferenceService.getPreferences().getString("gmp_app_id", null);
                            SettingsStore appProps3 = appContext.getIdentity();
                            appProps3.checkInitialized();
                            String str5 = appProps3.admobAppId;
                            preferenceService.checkOnWorkerThread();
                            // The current ids are compared with those stored in preferences; on a
                            // change, state tied to the old ids is discarded below.
                            if (ConfigChecker.appIdChanged(gmpAppId, string2, str5, preferenceService.getPreferences().getString("admob_app_id", null))) {
                                AppContext.checkInitialized(contextProvider);
                                contextProvider.info.log("Rechecking which service to use due to a GMP App Id change");
                                preferenceService.checkOnWorkerThread();
                                preferenceService.checkOnWorkerThread();
                                Boolean boolValueOf2;
                                // measurement_enabled is read before the preferences are cleared
                                // and written back afterwards, so that one choice survives the
                                // wipe while every other key in the file is removed; the two apply
                                // calls on the same preferences take effect in call order.
                                if (preferenceService.getPreferences().contains("measurement_enabled")) {
                                    boolValueOf2 = preferenceService.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    boolValueOf2 = null;
                                }
                                SharedPreferences.Editor editorEdit = preferenceService.getPreferences().edit();
                                editorEdit.clear();
                                editorEdit.apply();
                                if (boolValueOf2 != null) {
                                    preferenceService.checkOnWorkerThread();
                                    SharedPreferences.Editor editorEdit2 = preferenceService.getPreferences().edit();
                                    editorEdit2.putBoolean("measurement_enabled", boolValueOf2);
                                    editorEdit2.apply();
                                }
                                // Besides the preferences, the local store, the service connection
                                // and the queue are reset, first open restarts at the current
                                // start time and the app instance id is dropped.
                                appContext.getLocalStore().clear();
                                appContext.serviceClient.resetConnection();
                                appContext.serviceClient.resetQueue();
                                firstOpenStore.set(firstOpenTime);
                                rolloutStore.set(null);
                            }
                            // The current ids are saved whether or not they changed, so the next
                            // startup compares against them.
                            String gmpAppId2 = appContext.getIdentity().getGmpAppId();
                            preferenceService.checkOnWorkerThread();
                            SharedPreferences.Editor editorEdit4 = preferenceService.getPreferences().edit();
                            editorEdit4.putString("gmp_app_id", gmpAppId2);
                            editorEdit4.apply();
                            SettingsStore appProps4 = appContext.getIdentity();
                            appProps4.checkInitialized();
                            String str6 = appProps4.admobAppId;
                            preferenceService.checkOnWorkerThread();
                            SharedPreferences.Editor editorEdit5 = preferenceService.getPreferences().edit();
                            editorEdit5.putString("admob_app_id", str6);
                            editorEdit5.apply();
                        }
                        // Without analytics storage consent the stored app instance id is cleared
                        // before being handed on, so the event source receives null.
                        if (!preferenceService.getConsentSettings().isGranted(ConsentSettings.ConsentType.ANALYTICS_STORAGE)) {
                            rolloutStore.set(null);
                        }
                        AppContext.checkInitializedService(eventSource);
                        eventSource.setAppInstanceId(rolloutStore.get());
                        AppContext.checkInitializedStore(configChecker);
                        boolean remoteConfigPresent = false;
                        // Remote config presence is probed by loading its class;
                        // ClassNotFoundException leaves the flag false.
                        try {
                            ((AppContext) configChecker.owner).context.getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            remoteConfigPresent = true;
                        } catch (ClassNotFoundException e) {
                        }
                        // With remote config absent, any stored feature rollouts trigger a warning
                        // and are cleared.
                        if (!remoteConfigPresent) {
                            RolloutStore rollouts = preferenceService.rollouts;
                            if (!TextUtils.isEmpty(rollouts.get())) {
                                AppContext.checkInitialized(contextProvider);
                                contextProvider.warning.log("Remote config removed with active feature rollouts");
                                rollouts.set(null);
                            }
                        }
                        // Same both-empty test as above; with neither id present the rest of the
                        // upload setup is skipped.
                        if (TextUtils.isEmpty(appContext.getIdentity().getGmpAppId())) {
                            SettingsStore identity = appContext.getIdentity();
                            identity.checkInitialized();
                            if (TextUtils.isEmpty(identity.admobAppId)) {
                                break uploadCheck;
                            }
                        }
                        boolean measurementEnabled = appContext.isEnabled();
                        SharedPreferences storedPreferences = preferenceService.preferences;
                        // deferred_analytics_collection is written only when it is not stored yet
                        // and the manifest does not deactivate collection; it holds the inverse of
                        // the enabled state, so an enabled app stores false.
                        if (storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = appMeasurementSdk.getManifestBoolean("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                preferenceService.setDeferredAnalyticsCollection(!measurementEnabled);
                            }
                        }
                        if (measurementEnabled) {
                            AppContext.checkInitializedService(eventSource);
                            eventSource.onMeasurementEnabled();
                        }
                        ArgsCheck argsCheckerA = appContext.argsCheck;
                        AppContext.checkInitializedService(argsCheckerA);
                        // Remaining setup resets the activity listener, requests the app instance
                        // id into a fresh reference that this code does not read, and pushes the
                        // stored default event parameters to the service the same way kind 3 does.
                        argsCheckerA.activityListener.reset();
                        appContext.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                        MeasurementContext gmMeasurement23 = appContext.getServiceClient();
                        Bundle bundleA = preferenceService.defaultEventParams.get();
                        gmMeasurement23.checkOnWorkerThread();
                        gmMeasurement23.checkInitialized();
                        zzo zzoVarD = gmMeasurement23.buildAppInfo(false);
                        gmMeasurement23.runOrQueue(new DefaultParamsTask(gmMeasurement23, zzoVarD, bundleA));
                    }
                }
                J5_2.a();
                // With the triggers flag on and ad services state 1, the trigger upload runs on a
                // newly started thread rather than on the worker.
                if (appMeasurementSdk.getBoolean(null, FeatureFlags.adServicesTriggers)) {
                    AppContext.checkInitializedStore(configChecker);
                    configChecker.checkOnWorkerThread();
                    if (configChecker.getAdServicesState() == 1L) {
                        AppContext.checkInitializedService(eventSource);
                        TriggerUploadTask uploadTask = new TriggerUploadTask();
                        uploadTask.source = eventSource;
                        new Thread(uploadTask).start();
                    }
                }
                // Set last, so it becomes true only after every step above completed without
                // throwing.
                preferenceService.initializedPref.set(true);
                return;
            }
            // Kind 2: payload is the app info and target the batch task whose engine handles it on
            // the worker thread.
            case 2:
                BatchTask batchTask = (BatchTask) this.target;
                batchTask.engine.checkOnWorkerThread();
                batchTask.engine.handleAppInfo((zzo) this.payload);
                return;
            case 4:
                // Kind 4 answers a waiting caller: the app config flag for this app id is stored
                // into the shared AtomicReference while its monitor is held. notify sits in
                // finally so a waiter is woken even when the lookup throws; only one waiting
                // thread is woken per run.
                synchronized (((AtomicReference) this.payload)) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.payload;
                        EventSource gmMeasurement25 = (EventSource) this.target;
                        AppContext appContext2 = (AppContext) gmMeasurement25.owner;
                        FlagReader flags = appContext2.flags;
                        atomicReference.set(flags.getString(appContext2.getIdentity().getAppId(), FeatureFlags.appConfig));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 5:
                // Kind 5 sends the current screen to the bound service; with no service bound the
                // event is logged as an error and dropped.
                MeasurementContext gmMeasurement26 = (MeasurementContext) this.target;
                ConsentService consentService2 = gmMeasurement26.service;
                if (consentService2 == null) {
                    gmMeasurement26.getLogger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenEvent currentScreenParams2 = (ScreenEvent) this.payload;
                    // A null payload sends instance id 0 with null screen name and class, along
                    // with the package name.
                    if (currentScreenParams2 == null) {
                        consentService2.sendCurrentScreen(0L, null, null, ((AppContext) gmMeasurement26.owner).context.getPackageName());
                    } else {
                        consentService2.sendCurrentScreen(currentScreenParams2.instanceId, currentScreenParams2.screenName, currentScreenParams2.screenClass, ((AppContext) gmMeasurement26.owner).context.getPackageName());
                    }
                    // Service activity is recorded only after a successful send; a RemoteException
                    // is logged and the activity mark is skipped.
                    gmMeasurement26.onServiceActivity();
                    return;
                } catch (RemoteException e) {
                    gmMeasurement26.getLogger().error.logWithArg(e, "Failed to send current screen to the service");
                    return;
                }
            case 6:
                // Kind 6 installs a newly connected service while holding the holder's lock, so it
                // cannot interleave with other code synchronized on the holder.
                ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
                synchronized (connectionHolder) {
                    // The in-progress flag is cleared whether or not the new service is used.
                    connectionHolder.connectionInProgress = false;
                    // If the client already reports a connection, the new service is left unused;
                    // otherwise it is stored, activity is recorded, and queued work is processed
                    // now that a service is present.
                    if (!connectionHolder.client.isConnected()) {
                        MeasurementContext gmMeasurement27 = connectionHolder.client;
                        gmMeasurement27.getLogger().debug.log("Connected to remote service");
                        MeasurementContext gmMeasurement28 = connectionHolder.client;
                        ConsentService consentService3 = (ConsentService) this.payload;
                        gmMeasurement28.checkOnWorkerThread();
                        Preconditions.checkNotNull(consentService3);
                        gmMeasurement28.service = consentService3;
                        gmMeasurement28.onServiceActivity();
                        gmMeasurement28.processQueue();
                    }
                }
                return;
            // Kinds 8, 9, 12 and the default branch forward target, cast to the type shown, to a
            // member reached through payload.
            case 8:
                ((Uc) this.payload).c.zza((String) this.target);
                return;
            case 9:
                ((Mm) this.payload).c.m0("AFMA_updateActiveView", (JSONObject) this.target);
                return;
            case 12:
                ((lD) this.payload).g.e.e((com.google.android.gms.ads.internal.client.zze) this.target);
                return;
            default:
                ((JE) this.payload).f.c.j0((EE) this.target);
                return;
        }
    }

    /**
     * Registers one work spec with the foreground processor when it has constraints; a missing or
     * unconstrained spec is ignored.
     */
    private final void addForegroundWork() {
        androidx.work.impl.foreground.a_2 processor = (androidx.work.impl.foreground.a_2) this.target;
        WorkSpec workSpec = processor.c.f.b((String) this.payload);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The map update, the set update and the hand-off of the set happen together under
            // processor.e, so other code synchronized on that object sees all three or none.
            synchronized (processor.e) {
                // Indexed by generational id and added to the set; the whole updated set is then
                // passed on, not just the new spec.
                processor.h.put(WorkKeyFactory.generationalId(workSpec), workSpec);
                processor.i.add(workSpec);
                processor.j.d(processor.i);
            }
        }
    }

    /**
     * Starts adapter initialization from a JSON configuration: one future per adapter key under
     * initializer_settings.config, each adapter run on the initializer's executor with its parsed
     * format entries, and the list of futures then combined with a completion task. Malformed JSON
     * at the top level is reported before the loop, so no adapter is started in that case.
     */
    private final void initializeAdapters() {
        gu initRequest = (gu) this.payload;
        String strOptString = (String) this.target;
        iu adapterInitializer = initRequest.c;
        // This handle is created and started before parsing; it is the one given the exception
        // when the JSON is malformed.
        dF listenableFutureSubmitWithTimeout = Tm.c(adapterInitializer.f, 5);
        listenableFutureSubmitWithTimeout.zzh();
        try {
            ArrayList arrayList = new ArrayList();
            JSONObject jSONObjectOptJSONObject = new JSONObject(strOptString).getJSONObject("initializer_settings").getJSONObject("config");
            Iterator<String> itKeys = jSONObjectOptJSONObject.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                dF listenableFutureC = Tm.c(adapterInitializer.f, 5);
                listenableFutureC.zzh();
                // Each adapter gets its own handle tagged with the adapter name.
                listenableFutureC.j(next);
                Object obj2 = new Object();
                zi settableFuture = new zi();
                B8_2 longFlagKey = J8_2.w1;
                // Each adapter's settable future is paired with a duration from a flag, read in
                // seconds; the resulting future is collected for the combined completion below.
                JK futureListQ = EK.q(settableFuture, ((Long) zzba.zzc().a(longFlagKey)).longValue(), TimeUnit.SECONDS, adapterInitializer.k);
                adapterInitializer.l.b(next);
                adapterInitializer.o.c(next);
                long jC = zzt.zzB().c();
                // The value jC, the settable future, the handle, a fresh Object and the adapter
                // name are passed identically to eu and hu, so both refer to the same adapter
                // attempt.
                futureListQ.b(new eu(jC, settableFuture, adapterInitializer, listenableFutureC, obj2, next), adapterInitializer.i);
                arrayList.add(futureListQ);
                long j = jC;
                hu adapterStatusCallback = new hu(j, settableFuture, adapterInitializer, listenableFutureC, obj2, next);
                JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject(next);
                ArrayList arrayList2 = new ArrayList();
                // An adapter with no config object, or whose data array is missing or malformed,
                // runs with an empty or partial entry list: a JSONException stops parsing that
                // adapter but keeps the entries already added. Each entry pairs a format,
                // defaulting to an empty string, with a Bundle of its data values converted to
                // strings.
                if (jSONObjectOptJSONObject2 != null) {
                    try {
                        JSONArray jSONArray = jSONObjectOptJSONObject2.getJSONArray("data");
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i2);
                            String strOptString2 = jSONObject.optString("format", "");
                            JSONObject jSONObjectOptJSONObject3 = jSONObject.optJSONObject("data");
                            Bundle bundle = new Bundle();
                            if (jSONObjectOptJSONObject3 != null) {
                                Iterator<String> itKeys2 = jSONObjectOptJSONObject3.keys();
                                while (itKeys2.hasNext()) {
                                    String next2 = itKeys2.next();
                                    bundle.putString(next2, jSONObjectOptJSONObject3.optString(next2, ""));
                                }
                            }
                            arrayList2.add(new zzbkp(bundle, strOptString2));
                        }
                    } catch (JSONException unused) {
                    }
                }
                adapterInitializer.d(next, 0, "", false);
                try {
                    adapterInitializer.j.execute(new MultiTaskRunnable(adapterInitializer, adapterInitializer.h.b(next, new JSONObject()), adapterStatusCallback, arrayList2, next));
                } catch (QD unused2) {
                    try {
                        adapterStatusCallback.a("Failed to create Adapter.");
                    } catch (RemoteException e) {
                        ni.zzh("", e);
                    }
                }
            }
            // After the loop the collected futures are combined and given the completion task on
            // executor i; this also happens when the config object has no keys.
            WI futureListN = WI.n(arrayList);
            yh completionTask = new yh(adapterInitializer, 1, listenableFutureSubmitWithTimeout);
            Executor executor = adapterInitializer.i;
            vK futureCombinerY = new vK(futureListN, false, false);
            futureCombinerY.r = new uK(futureCombinerY, completionTask, executor);
            futureCombinerY.z();
        } catch (JSONException e) {
            zze.zzb("Malformed CLD response", e);
            adapterInitializer.o.zza("MalformedJson");
            Pt statusStoreB = adapterInitializer.l;
            // The map is built and appended while holding the store's lock, so concurrent
            // additions to its list do not interleave.
            synchronized (statusStoreB) {
                z8_2 longFlagKey2 = J8_2.H1;
                if (((Boolean) zzba.zzc().a(longFlagKey2)).booleanValue() && !((Boolean) zzba.zzc().a(J8_2.r7)).booleanValue()) {
                    HashMap mapE = statusStoreB.e();
                    mapE.put("action", "aaia");
                    mapE.put("aair", "MalformedJson");
                    statusStoreB.b.add(mapE);
                }
            }
            adapterInitializer.e.d(e);
            zzt.zzo().h("AdapterInitializer.updateAdapterStatus", e);
            kF statusReporter = adapterInitializer.p;
            listenableFutureSubmitWithTimeout.f(e);
            listenableFutureSubmitWithTimeout.zzf(false);
            statusReporter.b(listenableFutureSubmitWithTimeout.zzl());
        }
    }
}
