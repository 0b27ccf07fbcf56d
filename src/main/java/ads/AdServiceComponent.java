/*
 * Wires the dependency graph for one ad request. The constructor takes a parent component, an
 * AdRequestContext and an AdSession and assigns over ninety DependencyProvider fields, each built
 * from providers made earlier in the constructor or taken from the parent and its coreComponent.
 * Listener bindings of each kind are collected into a pair of lists, one of single bindings and
 * one of binding-set providers, which MapBuilder turns into a provider of a Set. A dispatcher
 * factory then consumes that set. The overriding methods only read from the finished graph,
 * calling get() on selected providers, and buildAdResult also reads requestHolder and
 * sessionHolder fields directly.
 */
package ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import checks.NullChecks;
import client.SdkVersion;
import common.ClientSettings;
import common.LoaderModule;
import common.PermissionListener;
import factories.SessionViewFactory;
import factories.SixDependencyFactory;
import factories.TripleFactory;
import time.TimeSource;

/**
 * Ad service dependency injection component.
 */
public final class AdServiceComponent extends BaseAdComponent {
    /**
     * Supplies the shared context, executor, time source and listener providers. The constructor
     * reads it and its coreComponent, and buildAdResult and both bundle builders read it again on
     * every call.
     */
    public final ParentAdComponent parentComponent;
    /**
     * Built by the field initializer, which runs after super() and before the rest of the
     * constructor body, so it is ready for the three factories that take it. adLoaderProvider,
     * bidProvider and permissionProvider all share this one instance.
     */
    public final EventModule eventModule = new EventModule(2);
    /**
     * Read both through factories (configSignal, adRequestProvider, requestInfoProvider) and
     * directly in buildAdResult. That method takes the request, configuration, identifier and
     * request info straight from here.
     */
    public final AdRequestContext requestHolder;
    /**
     * Passed to twelve factories in the constructor. buildAdResult also reads its state and
     * listener fields and calls its wrapSummaryListeners.
     */
    public final AdSession sessionHolder;
    /**
     * Used only as the first argument of the ModuleTripleFactory behind internalAdProvider.
     */
    public final LoaderModule lazyLoader;
    /**
     * Used only as the first argument of the ModuleQuadFactory behind webConfigProvider.
     */
    public final BufferModule bufferHolder;
    /**
     * AdConfigurationFactory over requestHolder. It is widely shared, feeding the request, JSON,
     * settings, ad unit, ad view, URL, presenter, native ads, summary, cookie, dispatch, bid, app
     * event handler and web config factories.
     */
    public final DependencyProvider<AdConfiguration> configSignal;
    /**
     * Raw-typed. It is shared by adLoaderProvider and bidProvider, whose factories both receive
     * eventModule alongside it.
     */
    public final DependencyProvider requestProvider;
    public final DependencyProvider<ListenerBinding<SignalListener>> adLoaderProvider;
    public final DependencyProvider<ResponseData> responseProvider;
    public final DependencyProvider<JSONObject> jsonProvider;
    public final DependencyProvider<AdSettings> settingsProvider;
    public final DependencyProvider<LoaderState> loaderProvider;
    public final DependencyProvider<AdRenderer> renderProvider;
    /**
     * Built from the response, loader, background executor, renderer and time source providers. It
     * feeds four TripleFactory instances, each paired with jsonProvider, and also feeds
     * AdLoaderFactory.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.n2_2> tokenProvider;
    public final DependencyProvider<Set<ListenerBinding<SignalListener>>> signalListProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.e2_2> clientProvider;
    public final DependencyProvider<SessionState> sessionProvider;
    public final DependencyProvider<ListenerBinding<SignalListener>> wrappedSignalProvider;
    public final DependencyProvider<Set<ListenerBinding<SignalListener>>> signalProviders;
    public final DependencyProvider<SignalSession> signalSessionProvider;
    /**
     * Wraps the StateDefaults.INSTANCE singleton rather than a factory built over other providers.
     * It feeds six listener factories that pair it with the background executor, and buildAdResult
     * reads it for AdTokenData.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.u2_2> executorProvider;
    public final DependencyProvider<ListenerBinding<AdLoadListener>> rawAdProvider;
    public final DependencyProvider<AdRequest> adRequestProvider;
    public final DependencyProvider<AdRequestInfo> requestInfoProvider;
    public final DependencyProvider<AdUnit> adUnitProvider;
    public final DependencyProvider<View> viewProvider;
    /**
     * Passed with executorFactory into five wrappers: the ad load, rewarded ad, impression, bid
     * and dismiss bindings. One ad view provider therefore backs several different listener sets.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.m2_2> adViewProvider;
    public final DependencyProvider<ListenerBinding<AdLoadListener>> adLoadProvider;
    /**
     * urlProvider and settingsPresenter are only ever taken together. Each use is a TripleFactory
     * with executorFactory, with trailing integers 16, 15, 14 and 13 for the interstitial, report,
     * video and click bindings.
     */
    public final DependencyProvider<UrlResolver> urlProvider;
    public final DependencyProvider<SettingsPresenter> settingsPresenter;
    public final DependencyProvider<ListenerBinding<AdEventListener>> interstitialProvider;
    public final DependencyProvider<ListenerBinding<AdEventListener>> bannerProvider;
    public final DependencyProvider<ListenerBinding<com.google.android.gms.internal.ads.s2_2>> nativeProvider;
    public final DependencyProvider<Set<ListenerBinding<com.google.android.gms.internal.ads.s2_2>>> nativeSetProvider;
    public final DependencyProvider<NativeAdsHandler> nativeAdsProvider;
    public final DependencyProvider<ListenerBinding<AdEventListener>> rewardedProvider;
    public final DependencyProvider<ListenerBinding<AdEventListener>> rewardedAdProvider;
    public final DependencyProvider<Set<ListenerBinding<AdEventListener>>> rewardedSetProvider;
    public final DependencyProvider<Set<ListenerBinding<AdEventListener>>> adSetProvider;
    public final DependencyProvider<EventSummary> eventSummaryProvider;
    /**
     * Shared by three session-scoped wrappers: signalAdSetProvider, videoListenerSetProvider and
     * sessionDismissListenersProvider. buildAdResult reads it again to seed the summary listener
     * set.
     */
    public final DependencyProvider<AdSummary> summaryProvider;
    public final DependencyProvider<Set<ListenerBinding<AdLoadListener>>> signalAdSetProvider;
    public final DependencyProvider<SignalData> signalDataProvider;
    public final DependencyProvider<View> signalViewProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.z2_2> signalResultProvider;
    public final DependencyProvider<ListenerBinding<AdLoadListener>> signalAdProvider;
    public final DependencyProvider<Set<ListenerBinding<AdLoadListener>>> mergedAdSetProvider;
    public final DependencyProvider<SignalsDispatcher> signalsProvider;
    public final DependencyProvider<ListenerBinding<ImpressionListener>> reportProvider;
    public final DependencyProvider<ListenerBinding<ImpressionListener>> trackingProvider;
    public final DependencyProvider<ListenerBinding<ImpressionListener>> impressionProvider;
    public final DependencyProvider<Set<ListenerBinding<ImpressionListener>>> impressionSetProvider;
    /**
     * Dispatcher over the impression binding set. getEventProvider returns it, both summary
     * bundles take it first, and AdLoaderFactory takes it as its first argument.
     */
    public final DependencyProvider<ImpressionDispatcher> eventProvider;
    public final DependencyProvider<CookieSource> cookieProvider;
    public final DependencyProvider<ListenerBinding<CookieSource>> cookieWrapperProvider;
    public final DependencyProvider<Set<ListenerBinding<CookieSource>>> cookieSetProvider;
    public final DependencyProvider<HeaderDispatcher> headerProvider;
    public final DependencyProvider<ListenerBinding<BidListener>> bidProvider;
    public final DependencyProvider<ListenerBinding<BidListener>> bidWrapperProvider;
    public final DependencyProvider<DispatchHandler> dispatchProvider;
    public final DependencyProvider<ListenerBinding<BidListener>> dispatchWrapperProvider;
    public final DependencyProvider<ListenerBinding<BidListener>> bidExtraProvider;
    public final DependencyProvider<Set<ListenerBinding<BidListener>>> bidSetProvider;
    /**
     * Built over the merged bid binding set. Both bundle builders read it, and buildAdResult reads
     * it for AdTokenData.
     */
    public final DependencyProvider<BidDispatcher> gateProvider;
    public final DependencyProvider<AdConfigState> configProvider;
    public final DependencyProvider<ListenerBinding<PermissionListener>> permissionProvider;
    public final DependencyProvider<ListenerBinding<PermissionListener>> permissionWrapperProvider;
    public final DependencyProvider<Set<ListenerBinding<PermissionListener>>> permissionSetProvider;
    public final DependencyProvider<ListenerBinding<PermissionListener>> permissionExtraProvider;
    public final DependencyProvider<Set<ListenerBinding<PermissionListener>>> permissionExtraSetProvider;
    public final DependencyProvider<ClientInfo> clientInfoProvider;
    public final DependencyProvider<Set<ListenerBinding<com.google.android.gms.ads.c_2.a_2>>> appEventSetProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.x2_2> appEventProvider;
    public final DependencyProvider<ListenerBinding<VideoEventListener>> videoListenerProvider;
    public final DependencyProvider<Set<ListenerBinding<VideoEventListener>>> videoListenerSetProvider;
    public final DependencyProvider<Set<ListenerBinding<VideoEventListener>>> videoListenersProvider;
    public final DependencyProvider<VideoEventDispatcher> videoEventDispatcherProvider;
    public final DependencyProvider<ListenerBinding<DismissListener>> dismissListenerProvider;
    public final DependencyProvider<ListenerBinding<DismissListener>> adViewDismissListenerProvider;
    public final DependencyProvider<Set<ListenerBinding<DismissListener>>> sessionDismissListenersProvider;
    public final DependencyProvider<Set<ListenerBinding<DismissListener>>> dismissListenersProvider;
    public final DependencyProvider<DismissDispatcher> dismissDispatcherProvider;
    public final DependencyProvider<ListenerBinding<ClickEventListener>> clickListenerProvider;
    public final DependencyProvider<Set<ListenerBinding<ClickEventListener>>> clickListenersProvider;
    public final DependencyProvider<ClickDispatcher> clickDispatcherProvider;
    public final DependencyProvider<ReadyListener> readyListenerProvider;
    public final DependencyProvider<Set<ListenerBinding<ReadyListener>>> readyListenerSetProvider;
    public final DependencyProvider<Set<ListenerBinding<ReadyListener>>> readyListenersProvider;
    public final DependencyProvider<ReadyDispatcher> readyDispatcherProvider;
    public final DependencyProvider<PreloadHandler> preloadHandlerProvider;
    public final DependencyProvider<Set<ListenerBinding<MessageListener>>> messageListenerSetProvider;
    public final DependencyProvider<Set<ListenerBinding<MessageListener>>> messageListenersProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.w2_2> appEventHandlerProvider;
    public final DependencyProvider<WebConfig> webConfigProvider;
    public final DependencyProvider<com.google.android.gms.ads.internal.a_2> internalAdProvider;
    public final DependencyProvider<ListenerBinding<ShutdownListener>> shutdownListenerProvider;
    public final DependencyProvider<Set<ListenerBinding<ShutdownListener>>> shutdownListenersProvider;
    public final DependencyProvider<ShutdownDispatcher> shutdownDispatcherProvider;
    /**
     * Top of the graph: AdLoaderFactory receives sixteen providers drawn from many branches above,
     * and getFinalProvider returns its value.
     */
    public final DependencyProvider<AdLoader> finalProvider;

    /**
     * Assigns every provider field in dependency order, so each block may use only fields assigned
     * above it. A field read before its assignment still holds null, and the factory would receive
     * that null. Locals re-read the same parent providers under new names in each block; for
     * example, coreComponent.backgroundExecutorProvider appears under many names. Merging those
     * locals would not change the graph.
     */
    public AdServiceComponent(ParentAdComponent parentComponent, AdRequestContext requestHolder, AdSession serviceSessionHolder) {
        super();
        this.parentComponent = parentComponent;
        // Used only by the ModuleBindingFactory behind wrappedSignalProvider. Unlike eventModule,
        // it is not kept in a field.
        SessionModule sessionModule = new SessionModule(2);
        this.requestHolder = requestHolder;
        this.sessionHolder = serviceSessionHolder;
        this.lazyLoader = new LoaderModule(3);
        this.bufferHolder = new BufferModule(2);
        // Created before any other provider because fourteen later factories take it as an input.
        this.configSignal = new AdConfigurationFactory(requestHolder);

        // Two parent contexts are used. The request, bid extra, app event handler, web config and
        // internal ad factories take contextProvider; the loader, ad view, URL, presenter, signal
        // and dispatch factories take appContextProvider.
        DependencyProvider<Context> contextProvider = parentComponent.contextProvider;
        DependencyProvider<DeviceInfo> deviceInfoProvider = parentComponent.coreComponent.deviceInfoProvider;
        // TripleFactory is used here with trailing integer 18 and elsewhere with other integers
        // over other inputs. Keep each integer with its own argument list when moving code.
        DependencyProvider requestFactory = new TripleFactory(contextProvider, this.configSignal, deviceInfoProvider, 18);
        // The wrapping idiom used throughout: a factory goes inside a new CachingProvider unless
        // it already is one, so a provider is never wrapped twice.
        this.requestProvider = !(requestFactory instanceof CachingProvider) ? new CachingProvider<>(requestFactory) : requestFactory;
        // This binding and bidProvider both come from eventModule plus requestProvider. This one
        // goes through ModuleBindingFactory; bidProvider uses ModuleSwitchFactory.
        DependencyProvider adLoaderFactory = new ModuleBindingFactory(eventModule, this.requestProvider);
        this.adLoaderProvider = !(adLoaderFactory instanceof CachingProvider) ? new CachingProvider<>(adLoaderFactory) : adLoaderFactory;

        DependencyProvider<com.google.android.gms.internal.ads.a1_2> adsStateProvider = parentComponent.coreComponent.adsStateProvider;
        // Takes only the core component's ads state, so this provider depends on none of this
        // component's request or session fields.
        DependencyProvider responseFactory = new SingleDependencyFactory(adsStateProvider, 2);
        this.responseProvider = !(responseFactory instanceof CachingProvider) ? new CachingProvider<>(responseFactory) : responseFactory;
        DependencyProvider jsonFactory = new AggregateFactory(this.configSignal, 1);
        this.jsonProvider = !(jsonFactory instanceof CachingProvider) ? new CachingProvider<>(jsonFactory) : jsonFactory;
        DependencyProvider<VersionInfo> versionInfoProvider = parentComponent.coreComponent.versionInfoProvider;
        SettingsDefaultsFactory settingsDefaults = SettingsDefaults.INSTANCE;
        // Combines the configuration, version info, the JSON from jsonProvider and the
        // SettingsDefaults singleton, so jsonProvider must be assigned first.
        DependencyProvider settingsFactory = new QuadDependencyFactory(this.configSignal, versionInfoProvider, this.jsonProvider, settingsDefaults, 0);
        this.settingsProvider = !(settingsFactory instanceof CachingProvider) ? new CachingProvider<>(settingsFactory) : settingsFactory;

        DependencyProvider<Context> appContextProvider = parentComponent.appContextProvider;
        // loaderProvider and renderProvider both depend on settingsProvider. tokenProvider then
        // needs the loader, renderer and responseProvider, which fixes the order of these blocks.
        DependencyProvider loaderFactory = new DualDependencyFactory(appContextProvider, this.settingsProvider, 3);
        this.loaderProvider = !(loaderFactory instanceof CachingProvider) ? new CachingProvider<>(loaderFactory) : loaderFactory;

        RenderDefaultsFactory renderDefaults = RenderDefaults.INSTANCE;
        DependencyProvider renderFactory = new TripleFactory(this.settingsProvider, this.responseProvider, renderDefaults, 4);
        this.renderProvider = !(renderFactory instanceof CachingProvider) ? new CachingProvider<>(renderFactory) : renderFactory;

        CoreAdComponent coreComponent = parentComponent.coreComponent;
        DependencyProvider<Executor> backgroundExecutorProvider = coreComponent.backgroundExecutorProvider;
        DependencyProvider<TimeSource> timeSourceProvider = coreComponent.timeSourceProvider;
        // The five inputs are passed in this order. Moving this block above loaderProvider or
        // renderProvider would hand the factory null for them.
        DependencyProvider tokenFactory = new FiveDependencyFactory(
                this.responseProvider, this.loaderProvider, backgroundExecutorProvider, this.renderProvider, timeSourceProvider, 1);
        this.tokenProvider = !(tokenFactory instanceof CachingProvider) ? new CachingProvider<>(tokenFactory) : tokenFactory;

        // ExecutorDefaults.INSTANCE is held in a local instead of a provider field. It recurs as
        // an argument in many listener bindings below.
        ExecutorFactory executorFactory = ExecutorDefaults.INSTANCE;
        // The same TripleFactory shape (token, executor defaults, JSON) appears four times, with
        // trailing 6, 5, 8 and 7. Those four build the signal, rewarded, permission and message
        // binding-set providers.
        DependencyProvider signalListFactory = new TripleFactory(this.tokenProvider, executorFactory, this.jsonProvider, 6);
        this.signalListProvider = !(signalListFactory instanceof CachingProvider) ? new CachingProvider<>(signalListFactory) : signalListFactory;

        // clientProvider and sessionProvider are left unwrapped, so every get() reaches their
        // factories directly. The session state is then bound through the local sessionModule.
        this.clientProvider = new SessionClientFactory(serviceSessionHolder);
        this.sessionProvider = new SessionStateFactory(this.clientProvider);
        // The double cast through raw DependencyProvider changes only the static type and performs
        // no runtime check. A wrong element type would show up later as a ClassCastException where
        // the value is used.
        this.wrappedSignalProvider =
                (DependencyProvider<ListenerBinding<SignalListener>>) (DependencyProvider) new ModuleBindingFactory(sessionModule, this.sessionProvider);

        // Single bindings go in one list and providers of whole binding sets in the other, and
        // MapBuilder takes both to give the Set provider declared for signalProviders. The
        // capacities 2 and 3 match the number of adds but are only initial sizes.
        ArrayList signalListeners = new ArrayList<>(2);
        ArrayList signalListenerSets = new ArrayList<>(3);
        signalListenerSets.add(parentComponent.firstSignalListenerSetProvider);
        signalListenerSets.add(parentComponent.secondSignalListenerSetProvider);
        // Adds to the two lists are interleaved, yet each list keeps only its own order. The sets
        // list holds the two parent sets, then signalListProvider; the singles list holds
        // adLoaderProvider, then wrappedSignalProvider.
        signalListeners.add(this.adLoaderProvider);
        signalListenerSets.add(this.signalListProvider);
        signalListeners.add(this.wrappedSignalProvider);
        this.signalProviders = new MapBuilder<>(signalListeners, signalListenerSets);
        // AggregateFactory is reused over different inputs with trailing 1, 3, 4, 5, 7, 8 and 9.
        // Here, with 4, it gives the SignalSession provider over the merged signal set.
        DependencyProvider signalSessionFactory = new AggregateFactory(this.signalProviders, 4);
        this.signalSessionProvider = !(signalSessionFactory instanceof CachingProvider) ? new CachingProvider<>(signalSessionFactory) : signalSessionFactory;

        DependencyProvider stateFactory = StateDefaults.INSTANCE;
        // The singleton itself serves as the factory. It is wrapped like the others unless it
        // already is a CachingProvider.
        this.executorProvider = !(stateFactory instanceof CachingProvider) ? new CachingProvider<>(stateFactory) : stateFactory;
        DependencyProvider<Executor> threadExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        // The pairing of executorProvider with the background executor recurs for the banner,
        // native, tracking, permission wrapper and dismiss bindings. Each of those uses a
        // different factory class or trailing integer.
        DependencyProvider rawAdFactory = new PairFactory(this.executorProvider, threadExecutorProvider, 3);
        this.rawAdProvider = !(rawAdFactory instanceof CachingProvider) ? new CachingProvider<>(rawAdFactory) : rawAdFactory;
        // Both are unwrapped factories reading requestHolder. adRequestProvider feeds the ad view,
        // URL and presenter factories, while requestInfoProvider feeds only the ad unit.
        this.adRequestProvider = new AdRequestFactory(requestHolder);
        this.requestInfoProvider = new AdRequestInfoFactory(requestHolder);

        DependencyProvider<AdEventLog> eventLogProvider = parentComponent.coreComponent.eventLogProvider;
        DependencyProvider<UrlHelper> urlHelperProvider = parentComponent.coreComponent.urlHelperProvider;
        DependencyProvider adUnitFactory = new QuadDependencyFactory(eventLogProvider, urlHelperProvider, this.configSignal, this.requestInfoProvider, 28);
        this.adUnitProvider = !(adUnitFactory instanceof CachingProvider) ? new CachingProvider<>(adUnitFactory) : adUnitFactory;
        // The view comes from the session rather than the request; the raw double cast only
        // retypes the provider.
        this.viewProvider = (DependencyProvider<View>) (DependencyProvider) new SessionViewFactory(serviceSessionHolder);

        DependencyProvider<Context> adViewContextProvider = parentComponent.appContextProvider;
        CoreAdComponent adViewCoreComponent = parentComponent.coreComponent;
        DependencyProvider<Executor> adViewExecutorProvider = adViewCoreComponent.backgroundExecutorProvider;
        DependencyProvider<ScheduledExecutorService> scheduledExecutorProvider = adViewCoreComponent.scheduledExecutorProvider;
        DependencyProvider<TrackingReporter> trackingReporterProvider = parentComponent.trackingReporterProvider;
        DependencyProvider<TaskRunner> taskRunnerProvider = adViewCoreComponent.taskRunnerProvider;
        DependencyProvider<TimeHelper> timeHelperProvider = parentComponent.timeHelperProvider;
        DependencyProvider<SdkVersion> sdkVersionProvider = adViewCoreComponent.sdkVersionProvider;
        // Twelve inputs in a fixed order. executorFactory is cast to raw DependencyProvider for
        // the second parameter, and that cast throws ClassCastException at construction if the
        // singleton does not implement DependencyProvider.
        DependencyProvider adViewFactory = new AdViewFactory(
                adViewContextProvider, (DependencyProvider) executorFactory, adViewExecutorProvider, scheduledExecutorProvider,
                this.adRequestProvider, this.configSignal, trackingReporterProvider, this.adUnitProvider, this.viewProvider,
                taskRunnerProvider, timeHelperProvider, sdkVersionProvider);
        this.adViewProvider = !(adViewFactory instanceof CachingProvider) ? new CachingProvider<>(adViewFactory) : adViewFactory;
        // Left unwrapped, unlike adViewProvider beneath it, so every get() runs this
        // DualDependencyFactory over the wrapped ad view provider.
        this.adLoadProvider =
                (DependencyProvider<ListenerBinding<AdLoadListener>>) (DependencyProvider) new DualDependencyFactory(this.adViewProvider, executorFactory, 5);

        DependencyProvider<Context> urlContextProvider = parentComponent.appContextProvider;
        DependencyProvider<TrackingUrls> trackingUrlsProvider = parentComponent.coreComponent.trackingUrlsProvider;
        DependencyProvider<ConversionTracker> conversionTrackerProvider = parentComponent.coreComponent.conversionTrackerProvider;
        DependencyProvider<AdEventLog> urlEventLogProvider = parentComponent.coreComponent.eventLogProvider;
        // Six inputs in SixDependencyFactory's order: app context, tracking URLs, conversion
        // tracker, request, configuration and event log. Trailing integer 1.
        DependencyProvider urlFactory = new SixDependencyFactory(
                urlContextProvider, trackingUrlsProvider, conversionTrackerProvider, this.adRequestProvider, this.configSignal, urlEventLogProvider, 1);
        this.urlProvider = !(urlFactory instanceof CachingProvider) ? new CachingProvider<>(urlFactory) : urlFactory;

        DependencyProvider<Context> presenterContextProvider = parentComponent.appContextProvider;
        DependencyProvider<TrackingUrls> presenterTrackingUrlsProvider = parentComponent.coreComponent.trackingUrlsProvider;
        DependencyProvider<AdEventLog> presenterEventLogProvider = parentComponent.coreComponent.eventLogProvider;
        DependencyProvider<AppVersion> appVersionProvider = parentComponent.coreComponent.appVersionProvider;
        DependencyProvider<String> identifierProvider = parentComponent.identifierProvider;
        // identifierProvider is the only String provider in this constructor, and this presenter
        // is its only consumer.
        DependencyProvider presenterFactory = new SettingsPresenterFactory(
                presenterContextProvider, presenterTrackingUrlsProvider, this.adRequestProvider, this.configSignal,
                presenterEventLogProvider, appVersionProvider, identifierProvider, 2);
        this.settingsPresenter = !(presenterFactory instanceof CachingProvider) ? new CachingProvider<>(presenterFactory) : presenterFactory;

        // This binding is wrapped, while rewardedProvider and rewardedAdProvider below join the
        // same event list without a CachingProvider.
        DependencyProvider interstitialFactory = new TripleFactory(this.urlProvider, executorFactory, this.settingsPresenter, 16);
        this.interstitialProvider = !(interstitialFactory instanceof CachingProvider) ? new CachingProvider<>(interstitialFactory) : interstitialFactory;
        DependencyProvider<Executor> bannerExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider bannerFactory = new BinaryFactory(this.executorProvider, bannerExecutorProvider, 5);
        this.bannerProvider = !(bannerFactory instanceof CachingProvider) ? new CachingProvider<>(bannerFactory) : bannerFactory;
        DependencyProvider<Executor> nativeExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider nativeFactory = new PairFactory(this.executorProvider, nativeExecutorProvider, 5);
        this.nativeProvider = !(nativeFactory instanceof CachingProvider) ? new CachingProvider<>(nativeFactory) : nativeFactory;

        // The native pair holds one parent set plus this component's own native binding. The
        // resulting Set provider feeds NativeAdsHandler together with configSignal.
        ArrayList nativeListeners = new ArrayList<>(1);
        ArrayList nativeListenerSets = new ArrayList<>(1);
        nativeListenerSets.add(parentComponent.nativeListenerSetProvider);
        nativeListeners.add(this.nativeProvider);
        this.nativeSetProvider = new MapBuilder<>(nativeListeners, nativeListenerSets);
        DependencyProvider nativeAdsFactory = new PairFactory(this.nativeSetProvider, this.configSignal, 6);
        this.nativeAdsProvider = !(nativeAdsFactory instanceof CachingProvider) ? new CachingProvider<>(nativeAdsFactory) : nativeAdsFactory;
        // rewardedProvider wraps nativeAdsProvider, so the native binding set reaches the event
        // listener set through this one binding.
        this.rewardedProvider =
                (DependencyProvider<ListenerBinding<AdEventListener>>) (DependencyProvider) new BinaryFactory(this.nativeAdsProvider, executorFactory, 1);
        this.rewardedAdProvider =
                (DependencyProvider<ListenerBinding<AdEventListener>>) (DependencyProvider) new PairFactory(this.adViewProvider, executorFactory, 2);
        DependencyProvider rewardedSetFactory = new TripleFactory(this.tokenProvider, executorFactory, this.jsonProvider, 5);
        this.rewardedSetProvider = !(rewardedSetFactory instanceof CachingProvider) ? new CachingProvider<>(rewardedSetFactory) : rewardedSetFactory;

        // Six single bindings and three set providers, matching the capacities. Two of each come
        // from the parent and the rest from this component.
        ArrayList eventListeners = new ArrayList<>(6);
        ArrayList eventListenerSets = new ArrayList<>(3);
        eventListeners.add(parentComponent.firstEventListenerProvider);
        eventListeners.add(parentComponent.secondEventListenerProvider);
        eventListenerSets.add(parentComponent.firstEventListenerSetProvider);
        eventListenerSets.add(parentComponent.secondEventListenerSetProvider);
        eventListeners.add(this.interstitialProvider);
        eventListeners.add(this.bannerProvider);
        eventListeners.add(this.rewardedProvider);
        eventListeners.add(this.rewardedAdProvider);
        eventListenerSets.add(this.rewardedSetProvider);
        this.adSetProvider = new MapBuilder<>(eventListeners, eventListenerSets);
        // The event summary is built from the merged event set. summaryProvider then takes that
        // summary, the configuration, the scheduled executor and executorFactory, so both must
        // follow the list above.
        DependencyProvider eventSummaryFactory = new AggregateFactory(this.adSetProvider, 3);
        this.eventSummaryProvider = !(eventSummaryFactory instanceof CachingProvider) ? new CachingProvider<>(eventSummaryFactory) : eventSummaryFactory;

        DependencyProvider<ScheduledExecutorService> summaryExecutorProvider = parentComponent.coreComponent.scheduledExecutorProvider;
        DependencyProvider summaryFactory = new QuadDependencyFactory(this.eventSummaryProvider, this.configSignal, summaryExecutorProvider, executorFactory, 4);
        this.summaryProvider = !(summaryFactory instanceof CachingProvider) ? new CachingProvider<>(summaryFactory) : summaryFactory;
        // Session switch with trailing 1 over summaryProvider. dispatchWrapperProvider uses the
        // same class with 0 over dispatchProvider.
        this.signalAdSetProvider =
                (DependencyProvider<Set<ListenerBinding<AdLoadListener>>>) (DependencyProvider) new SessionSwitchFactory(serviceSessionHolder, this.summaryProvider, 1);

        DependencyProvider<Context> signalContextProvider = parentComponent.appContextProvider;
        DependencyProvider<AdDimensions> adDimensionsProvider = parentComponent.adDimensionsProvider;
        // Signal data and signal view are both built from the session. SignalDefaults.INSTANCE,
        // held in a local here, is reused later by dispatchFactory.
        this.signalDataProvider = new SignalDataFactory(serviceSessionHolder, signalContextProvider, adDimensionsProvider);
        this.signalViewProvider = new SignalViewFactory(serviceSessionHolder);
        DependencyProvider<Context> signalResultContextProvider = parentComponent.appContextProvider;
        DependencyProvider<com.google.android.gms.internal.ads.q1_2> overlayProvider = parentComponent.coreComponent.overlayProvider;
        SignalDefaultsFactory signalDefaults = SignalDefaults.INSTANCE;
        // signalResultProvider is also read in buildAdResult, where it is bound to
        // ExecutorPool.listenerExecutor in the summary set.
        DependencyProvider signalResultFactory = new FiveDependencyFactory(
                this.signalDataProvider, signalResultContextProvider, overlayProvider, this.signalViewProvider, signalDefaults, 4);
        this.signalResultProvider = !(signalResultFactory instanceof CachingProvider) ? new CachingProvider<>(signalResultFactory) : signalResultFactory;
        // ModuleTripleFactory takes the session here and lazyLoader for internalAdProvider. Its
        // result is retyped to a load-listener binding.
        this.signalAdProvider =
                (DependencyProvider<ListenerBinding<AdLoadListener>>) (DependencyProvider) new ModuleTripleFactory(serviceSessionHolder, this.signalResultProvider, executorFactory);

        // The load pair holds five singles (two parent, raw ad, ad load, signal ad) and three sets
        // (two parent plus signalAdSetProvider).
        ArrayList loadListeners = new ArrayList<>(5);
        ArrayList loadListenerSets = new ArrayList<>(3);
        loadListeners.add(parentComponent.firstLoadListenerProvider);
        loadListenerSets.add(parentComponent.firstLoadListenerSetProvider);
        loadListenerSets.add(parentComponent.secondLoadListenerSetProvider);
        loadListeners.add(parentComponent.secondLoadListenerProvider);
        loadListeners.add(this.rawAdProvider);
        loadListeners.add(this.adLoadProvider);
        loadListenerSets.add(this.signalAdSetProvider);
        loadListeners.add(this.signalAdProvider);
        this.mergedAdSetProvider = new MapBuilder<>(loadListeners, loadListenerSets);
        // SingleDependencyFactory is reused with trailing 2, 7, 6, 13, 5, 15, 12 and 9.
        // signalsProvider also feeds configProvider and AdLoaderFactory, and both bundle builders
        // read it.
        DependencyProvider signalsFactory = new SingleDependencyFactory(this.mergedAdSetProvider, 7);
        this.signalsProvider = !(signalsFactory instanceof CachingProvider) ? new CachingProvider<>(signalsFactory) : signalsFactory;

        DependencyProvider reportFactory = new TripleFactory(this.urlProvider, executorFactory, this.settingsPresenter, 15);
        this.reportProvider = !(reportFactory instanceof CachingProvider) ? new CachingProvider<>(reportFactory) : reportFactory;
        DependencyProvider<Executor> trackingExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider trackingFactory = new BinaryFactory(this.executorProvider, trackingExecutorProvider, 4);
        this.trackingProvider = !(trackingFactory instanceof CachingProvider) ? new CachingProvider<>(trackingFactory) : trackingFactory;
        this.impressionProvider =
                (DependencyProvider<ListenerBinding<ImpressionListener>>) (DependencyProvider) new PairFactory(this.adViewProvider, executorFactory, 1);

        // The impression pair holds five singles (two parent, report, tracking, impression) and
        // the two parent sets.
        ArrayList impressionListeners = new ArrayList<>(5);
        ArrayList impressionListenerSets = new ArrayList<>(2);
        impressionListeners.add(parentComponent.firstImpressionListenerProvider);
        impressionListeners.add(parentComponent.secondImpressionListenerProvider);
        impressionListenerSets.add(parentComponent.firstImpressionListenerSetProvider);
        impressionListenerSets.add(parentComponent.secondImpressionListenerSetProvider);
        impressionListeners.add(this.reportProvider);
        impressionListeners.add(this.trackingProvider);
        impressionListeners.add(this.impressionProvider);
        this.impressionSetProvider = new MapBuilder<>(impressionListeners, impressionListenerSets);
        DependencyProvider eventFactory = new SingleDependencyFactory(this.impressionSetProvider, 6);
        this.eventProvider = !(eventFactory instanceof CachingProvider) ? new CachingProvider<>(eventFactory) : eventFactory;

        DependencyProvider<UrlHelper> cookieUrlHelperProvider = parentComponent.coreComponent.urlHelperProvider;
        // The cookie source takes the configuration and URL helper. Its binding and the parent's
        // cookie set form the input of the header dispatcher that getAdLoaderProvider returns.
        DependencyProvider cookieFactory = new PairFactory(this.configSignal, cookieUrlHelperProvider, 7);
        this.cookieProvider = !(cookieFactory instanceof CachingProvider) ? new CachingProvider<>(cookieFactory) : cookieFactory;
        this.cookieWrapperProvider =
                (DependencyProvider<ListenerBinding<CookieSource>>) (DependencyProvider) new BinaryFactory(this.cookieProvider, executorFactory, 2);
        ArrayList cookieListeners = new ArrayList<>(1);
        ArrayList cookieListenerSets = new ArrayList<>(1);
        cookieListenerSets.add(parentComponent.cookieListenerSetProvider);
        cookieListeners.add(this.cookieWrapperProvider);
        this.cookieSetProvider = new MapBuilder<>(cookieListeners, cookieListenerSets);
        DependencyProvider headerFactory = new SingleDependencyFactory(this.cookieSetProvider, 13);
        this.headerProvider = !(headerFactory instanceof CachingProvider) ? new CachingProvider<>(headerFactory) : headerFactory;

        // The same wrap rule with the condition inverted: the factory is used as it is only when
        // it already is a CachingProvider. The (Object) cast makes the instanceof test legal
        // whatever ModuleSwitchFactory's relation to CachingProvider.
        ModuleSwitchFactory bidFactory = new ModuleSwitchFactory(eventModule, this.requestProvider, 1);
        this.bidProvider = (Object) bidFactory instanceof CachingProvider
                ? (DependencyProvider<ListenerBinding<BidListener>>) (DependencyProvider) bidFactory
                : new CachingProvider<>(bidFactory);
        this.bidWrapperProvider =
                (DependencyProvider<ListenerBinding<BidListener>>) (DependencyProvider) new DualDependencyFactory(this.adViewProvider, executorFactory, 6);
        DependencyProvider<Context> dispatchContextProvider = parentComponent.appContextProvider;
        DependencyProvider<VersionInfo> dispatchVersionInfoProvider = parentComponent.coreComponent.versionInfoProvider;
        // Dispatch takes the app context, clientProvider, configuration, version info and
        // SignalDefaults. It is then bound twice through the session: SessionSwitchFactory with 0
        // for the bid set and SessionBindingFactory with 1 for the permission set.
        DependencyProvider dispatchFactory = new FiveDependencyFactory(
                dispatchContextProvider, this.clientProvider, this.configSignal, dispatchVersionInfoProvider, signalDefaults, 3);
        this.dispatchProvider = !(dispatchFactory instanceof CachingProvider) ? new CachingProvider<>(dispatchFactory) : dispatchFactory;
        this.dispatchWrapperProvider = new SessionSwitchFactory(serviceSessionHolder, this.dispatchProvider, 0);
        DependencyProvider<Context> bidContextProvider = parentComponent.contextProvider;
        DependencyProvider<VersionInfo> bidVersionInfoProvider = parentComponent.coreComponent.versionInfoProvider;
        DependencyProvider<AdDimensions> bidDimensionsProvider = parentComponent.adDimensionsProvider;
        // ModuleQuadFactory also builds webConfigProvider further down, with bufferHolder in the
        // first slot instead of the session.
        this.bidExtraProvider =
                new ModuleQuadFactory(serviceSessionHolder, bidContextProvider, bidVersionInfoProvider, this.configSignal, bidDimensionsProvider);

        // The largest pair: eight singles (four parent, four own) and three parent sets. No set
        // provider of this component is added here.
        ArrayList bidListeners = new ArrayList<>(8);
        ArrayList bidListenerSets = new ArrayList<>(3);
        bidListeners.add(parentComponent.firstBidListenerProvider);
        bidListeners.add(parentComponent.secondBidListenerProvider);
        bidListeners.add(parentComponent.thirdBidListenerProvider);
        bidListenerSets.add(parentComponent.firstBidListenerSetProvider);
        bidListenerSets.add(parentComponent.secondBidListenerSetProvider);
        bidListenerSets.add(parentComponent.thirdBidListenerSetProvider);
        bidListeners.add(parentComponent.fourthBidListenerProvider);
        bidListeners.add(this.bidProvider);
        bidListeners.add(this.bidWrapperProvider);
        bidListeners.add(this.dispatchWrapperProvider);
        bidListeners.add(this.bidExtraProvider);
        this.bidSetProvider = new MapBuilder<>(bidListeners, bidListenerSets);
        DependencyProvider gateFactory = new AggregateFactory(this.bidSetProvider, 5);
        this.gateProvider = !(gateFactory instanceof CachingProvider) ? new CachingProvider<>(gateFactory) : gateFactory;

        // configProvider depends on signalsProvider, so the load-listener block must stay above
        // it. permissionProvider then binds configProvider through eventModule with trailing 0.
        DependencyProvider configFactory = new SingleDependencyFactory(this.signalsProvider, 5);
        this.configProvider = !(configFactory instanceof CachingProvider) ? new CachingProvider<>(configFactory) : configFactory;
        this.permissionProvider = new ModuleSwitchFactory(eventModule, this.configProvider, 0);
        DependencyProvider<Executor> permissionExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider permissionWrapperFactory = new DualDependencyFactory(this.executorProvider, permissionExecutorProvider, 8);
        this.permissionWrapperProvider =
                !(permissionWrapperFactory instanceof CachingProvider) ? new CachingProvider<>(permissionWrapperFactory) : permissionWrapperFactory;
        DependencyProvider permissionSetFactory = new TripleFactory(this.tokenProvider, executorFactory, this.jsonProvider, 8);
        this.permissionSetProvider =
                !(permissionSetFactory instanceof CachingProvider) ? new CachingProvider<>(permissionSetFactory) : permissionSetFactory;
        this.permissionExtraProvider =
                (DependencyProvider<ListenerBinding<PermissionListener>>) (DependencyProvider) new SessionBindingFactory(serviceSessionHolder, this.dispatchProvider, 1);

        // The permission pair holds three own singles plus the parent set and the token-based
        // permission set.
        ArrayList permissionListeners = new ArrayList<>(3);
        ArrayList permissionListenerSets = new ArrayList<>(2);
        permissionListenerSets.add(parentComponent.permissionListenerSetProvider);
        permissionListeners.add(this.permissionProvider);
        permissionListeners.add(this.permissionWrapperProvider);
        permissionListenerSets.add(this.permissionSetProvider);
        permissionListeners.add(this.permissionExtraProvider);
        this.permissionExtraSetProvider = new MapBuilder<>(permissionListeners, permissionListenerSets);
        // clientInfoProvider feeds preloadHandlerProvider and AdLoaderFactory, both bundle
        // builders read it, and getResponseProvider returns it.
        DependencyProvider clientInfoFactory = new AggregateFactory(this.permissionExtraSetProvider, 7);
        this.clientInfoProvider = !(clientInfoFactory instanceof CachingProvider) ? new CachingProvider<>(clientInfoFactory) : clientInfoFactory;

        // The singles list is empty here, so only the parent's app-event set contributes. The
        // resulting provider is read only by the two bundle builders.
        List appEventListeners = Collections.emptyList();
        ArrayList appEventListenerSets = new ArrayList<>(1);
        appEventListenerSets.add(parentComponent.appEventListenerSetProvider);
        this.appEventSetProvider = new MapBuilder<>(appEventListeners, appEventListenerSets);
        DependencyProvider appEventFactory = new AppEventFactory(this.appEventSetProvider);
        this.appEventProvider = !(appEventFactory instanceof CachingProvider) ? new CachingProvider<>(appEventFactory) : appEventFactory;

        DependencyProvider videoListenerFactory = new TripleFactory(this.urlProvider, executorFactory, this.settingsPresenter, 14);
        this.videoListenerProvider =
                !(videoListenerFactory instanceof CachingProvider) ? new CachingProvider<>(videoListenerFactory) : videoListenerFactory;
        // Session-scoped over summaryProvider and left unwrapped. It is the only set in the video
        // pair.
        this.videoListenerSetProvider = new SessionSummaryFactory(serviceSessionHolder, this.summaryProvider, 0);
        ArrayList videoListeners = new ArrayList<>(1);
        ArrayList videoListenerSets = new ArrayList<>(1);
        videoListeners.add(this.videoListenerProvider);
        videoListenerSets.add(this.videoListenerSetProvider);
        this.videoListenersProvider = new MapBuilder<>(videoListeners, videoListenerSets);
        DependencyProvider videoDispatcherFactory = new AggregateFactory(this.videoListenersProvider, 8);
        this.videoEventDispatcherProvider =
                !(videoDispatcherFactory instanceof CachingProvider) ? new CachingProvider<>(videoDispatcherFactory) : videoDispatcherFactory;

        // Dismiss pair: two own singles (executor-based and ad-view-based), plus the parent set
        // and the session-scoped set over summaryProvider.
        DependencyProvider<Executor> dismissExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider dismissListenerFactory = new DualDependencyFactory(this.executorProvider, dismissExecutorProvider, 7);
        this.dismissListenerProvider =
                !(dismissListenerFactory instanceof CachingProvider) ? new CachingProvider<>(dismissListenerFactory) : dismissListenerFactory;
        this.adViewDismissListenerProvider =
                (DependencyProvider<ListenerBinding<DismissListener>>) (DependencyProvider) new BinaryFactory(this.adViewProvider, executorFactory, 3);
        this.sessionDismissListenersProvider = new SessionBindingFactory(serviceSessionHolder, this.summaryProvider, 0);
        ArrayList dismissListeners = new ArrayList<>(2);
        ArrayList dismissListenerSets = new ArrayList<>(2);
        dismissListenerSets.add(parentComponent.dismissListenerSetProvider);
        dismissListeners.add(this.dismissListenerProvider);
        dismissListeners.add(this.adViewDismissListenerProvider);
        dismissListenerSets.add(this.sessionDismissListenersProvider);
        this.dismissListenersProvider = new MapBuilder<>(dismissListeners, dismissListenerSets);
        // Left unwrapped. This dispatcher is handed only to the click dispatcher factory and has
        // no getter of its own.
        this.dismissDispatcherProvider = new DismissDispatcherFactory(this.dismissListenersProvider);

        DependencyProvider clickListenerFactory = new TripleFactory(this.urlProvider, executorFactory, this.settingsPresenter, 13);
        this.clickListenerProvider =
                !(clickListenerFactory instanceof CachingProvider) ? new CachingProvider<>(clickListenerFactory) : clickListenerFactory;
        // The click pair has one single binding and an empty sets list. Its dispatcher takes the
        // dismiss dispatcher, this set and the executor defaults, and both bundles and
        // buildAdResult read it.
        ArrayList clickListeners = new ArrayList<>(1);
        List clickListenerSets = Collections.emptyList();
        clickListeners.add(this.clickListenerProvider);
        this.clickListenersProvider = new MapBuilder<>(clickListeners, clickListenerSets);
        DependencyProvider clickDispatcherFactory = new TripleFactory(this.dismissDispatcherProvider, this.clickListenersProvider, executorFactory, 19);
        this.clickDispatcherProvider =
                !(clickDispatcherFactory instanceof CachingProvider) ? new CachingProvider<>(clickDispatcherFactory) : clickDispatcherFactory;

        // Ready chain: signalSessionProvider yields one ReadyListener. AggregateFactory with 9
        // lifts it to a set provider, which is the only entry of a pair whose singles list is
        // empty.
        DependencyProvider readyListenerFactory = new SingleDependencyFactory(this.signalSessionProvider, 15);
        this.readyListenerProvider =
                !(readyListenerFactory instanceof CachingProvider) ? new CachingProvider<>(readyListenerFactory) : readyListenerFactory;
        this.readyListenerSetProvider =
                (DependencyProvider<Set<ListenerBinding<ReadyListener>>>) (DependencyProvider) new AggregateFactory(this.readyListenerProvider, 9);
        List readyListeners = Collections.emptyList();
        ArrayList readyListenerSets = new ArrayList<>(1);
        readyListenerSets.add(this.readyListenerSetProvider);
        this.readyListenersProvider = new MapBuilder<>(readyListeners, readyListenerSets);
        DependencyProvider readyDispatcherFactory = new SingleDependencyFactory(this.readyListenersProvider, 12);
        this.readyDispatcherProvider =
                !(readyDispatcherFactory instanceof CachingProvider) ? new CachingProvider<>(readyDispatcherFactory) : readyDispatcherFactory;
        // The preload handler joins client info with the ready dispatcher, and getPreloadProvider
        // returns it.
        DependencyProvider preloadFactory = new PairFactory(this.clientInfoProvider, this.readyDispatcherProvider, 8);
        this.preloadHandlerProvider = !(preloadFactory instanceof CachingProvider) ? new CachingProvider<>(preloadFactory) : preloadFactory;

        // The message pair holds only sets: the parent's and the token-based one built here. The
        // merged set, context and configuration feed appEventHandlerProvider, which
        // AdLoaderFactory takes.
        DependencyProvider messageListenerFactory = new TripleFactory(this.tokenProvider, executorFactory, this.jsonProvider, 7);
        this.messageListenerSetProvider =
                !(messageListenerFactory instanceof CachingProvider) ? new CachingProvider<>(messageListenerFactory) : messageListenerFactory;
        List messageListeners = Collections.emptyList();
        ArrayList messageListenerSets = new ArrayList<>(2);
        messageListenerSets.add(parentComponent.messageListenerSetProvider);
        messageListenerSets.add(this.messageListenerSetProvider);
        this.messageListenersProvider = new MapBuilder<>(messageListeners, messageListenerSets);
        DependencyProvider<Context> appEventContextProvider = parentComponent.contextProvider;
        DependencyProvider appEventHandlerFactory = new TripleFactory(appEventContextProvider, this.messageListenersProvider, this.configSignal, 20);
        this.appEventHandlerProvider =
                !(appEventHandlerFactory instanceof CachingProvider) ? new CachingProvider<>(appEventHandlerFactory) : appEventHandlerFactory;

        DependencyProvider<Context> webContextProvider = parentComponent.contextProvider;
        DependencyProvider<VersionInfo> webVersionInfoProvider = parentComponent.coreComponent.versionInfoProvider;
        DependencyProvider<ClientSettings> clientSettingsProvider = parentComponent.coreComponent.clientSettingsProvider;
        // webConfigProvider is used inside internalAdProvider and also directly by
        // AdLoaderFactory, so both receive the same provider instance.
        DependencyProvider webConfigFactory =
                new ModuleQuadFactory(this.bufferHolder, webContextProvider, webVersionInfoProvider, this.configSignal, clientSettingsProvider);
        this.webConfigProvider = !(webConfigFactory instanceof CachingProvider) ? new CachingProvider<>(webConfigFactory) : webConfigFactory;
        DependencyProvider<Context> internalAdContextProvider = parentComponent.contextProvider;
        DependencyProvider internalAdFactory = new ModuleTripleFactory(this.lazyLoader, internalAdContextProvider, this.webConfigProvider);
        this.internalAdProvider = !(internalAdFactory instanceof CachingProvider) ? new CachingProvider<>(internalAdFactory) : internalAdFactory;

        DependencyProvider<Executor> shutdownExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        // The shutdown binding is built from the session and the background executor alone. With
        // the parent's shutdown set, it feeds the dispatcher passed to AdLoaderFactory.
        this.shutdownListenerProvider =
                (DependencyProvider<ListenerBinding<ShutdownListener>>) (DependencyProvider) new SessionBindingFactory(serviceSessionHolder, shutdownExecutorProvider, 2);
        ArrayList shutdownListeners = new ArrayList<>(1);
        ArrayList shutdownListenerSets = new ArrayList<>(1);
        shutdownListenerSets.add(parentComponent.shutdownListenerSetProvider);
        shutdownListeners.add(this.shutdownListenerProvider);
        this.shutdownListenersProvider = new MapBuilder<>(shutdownListeners, shutdownListenerSets);
        DependencyProvider shutdownDispatcherFactory = new SingleDependencyFactory(this.shutdownListenersProvider, 9);
        this.shutdownDispatcherProvider =
                !(shutdownDispatcherFactory instanceof CachingProvider) ? new CachingProvider<>(shutdownDispatcherFactory) : shutdownDispatcherFactory;

        // Comes last because AdLoaderFactory needs providers from most earlier blocks. Its
        // remaining inputs come from the parent and its coreComponent here.
        DependencyProvider<AdRequestConfig> adRequestConfigProvider = parentComponent.adRequestConfigProvider;
        DependencyProvider<AdResponseDetails> responseDetailsProvider = parentComponent.responseDetailsProvider;
        DependencyProvider<Executor> loaderExecutorProvider = parentComponent.coreComponent.backgroundExecutorProvider;
        DependencyProvider<TaskRunner> loaderTaskRunnerProvider = parentComponent.coreComponent.taskRunnerProvider;
        DependencyProvider<AdEventLog> loaderEventLogProvider = parentComponent.coreComponent.eventLogProvider;
        DependencyProvider<UrlHelper> loaderUrlHelperProvider = parentComponent.coreComponent.urlHelperProvider;
        DependencyProvider<ConversionTracker> loaderConversionTrackerProvider = parentComponent.coreComponent.conversionTrackerProvider;
        DependencyProvider<AppVersion> loaderAppVersionProvider = parentComponent.coreComponent.appVersionProvider;
        DependencyProvider adLoaderResultFactory = new AdLoaderFactory(
                this.eventProvider, this.signalsProvider, adRequestConfigProvider, this.clientInfoProvider, responseDetailsProvider,
                loaderExecutorProvider, this.appEventHandlerProvider, this.tokenProvider, this.internalAdProvider, this.webConfigProvider,
                loaderTaskRunnerProvider, this.shutdownDispatcherProvider, loaderEventLogProvider, loaderUrlHelperProvider,
                loaderConversionTrackerProvider, loaderAppVersionProvider, 1);
        this.finalProvider = !(adLoaderResultFactory instanceof CachingProvider) ? new CachingProvider<>(adLoaderResultFactory) : adLoaderResultFactory;
    }

    /**
     * Calls get() on nine providers in the order EventSummaryBundle's constructor takes them. The
     * response details come from the parent's provider rather than one held by this component.
     */
    @Override
    public final EventSummaryBundle buildEventSummary() {
        return new EventSummaryBundle(
                eventProvider.get(),
                eventSummaryProvider.get(),
                signalsProvider.get(),
                gateProvider.get(),
                parentComponent.responseDetailsProvider.get(),
                clientInfoProvider.get(),
                appEventProvider.get(),
                videoEventDispatcherProvider.get(),
                clickDispatcherProvider.get());
    }

    /**
     * Uses the same nine providers in the same order as buildEventSummary; only the bundle type
     * differs, so both bundles start from the same providers.
     */
    @Override
    public final SignalSummaryBundle buildSignalSummary() {
        return new SignalSummaryBundle(
                eventProvider.get(),
                eventSummaryProvider.get(),
                signalsProvider.get(),
                gateProvider.get(),
                parentComponent.responseDetailsProvider.get(),
                clientInfoProvider.get(),
                appEventProvider.get(),
                videoEventDispatcherProvider.get(),
                clickDispatcherProvider.get());
    }

    /**
     * Builds AdTokenData from the holder's request and configuration, the signal session, bid
     * dispatcher, startup config, request metadata, state and a listener group. It then combines
     * that with the context, session state, a summary dispatcher, the session listener, config
     * state, health monitor and click dispatcher. Holder fields are read directly and passed to
     * NullChecks.checkNotNull before use.
     */
    @Override
    public final com.google.android.gms.internal.ads.y2_2 buildAdResult() {
        // The request and configuration are cast from holder fields. A value of another type
        // throws ClassCastException here, before any provider is asked for a value.
        AdRequest request = (AdRequest) requestHolder.request;
        NullChecks.checkNotNull(request);
        AdConfiguration configuration = (AdConfiguration) requestHolder.configuration;
        NullChecks.checkNotNull(configuration);
        SignalSession signalSession = this.signalSessionProvider.get();
        BidDispatcher bidDispatcher = gateProvider.get();
        StartupConfig startupConfig = parentComponent.startupState.startupConfig;
        // The configuration field is read and checked again for the metadata. Both reads take the
        // same requestHolder field, so each sees whatever it holds at that moment.
        AdConfiguration metadataConfiguration = (AdConfiguration) requestHolder.configuration;
        NullChecks.checkNotNull(metadataConfiguration);
        // RequestMetadata combines that configuration with the holder's identifier, the parent's
        // request tracker and the holder's request info.
        String identifier = requestHolder.getIdentifier();
        RequestTracker requestTracker = parentComponent.requestTrackerProvider.get();
        AdRequestInfo requestInfo = requestHolder.getRequestInfo();
        RequestMetadata metadata = new RequestMetadata(metadataConfiguration, identifier, requestTracker, requestInfo);
        com.google.android.gms.internal.ads.u2_2 state = this.executorProvider.get();
        // The builder gets the startup listener bindings first, then one binding of the parent's
        // service listener on ExecutorPool.defaultExecutor. The result of f() becomes the
        // EventListenerGroup.
        com.google.android.gms.internal.ads.g7_2 listenerBuilder = new com.google.android.gms.internal.ads.g7_2<>(2);
        listenerBuilder.e(parentComponent.startupState.listenerBindings);
        ServiceListener serviceListener = parentComponent.serviceListenerProvider.get();
        // The static defaultExecutor is checked like the holder fields before it is bound.
        AdExecutor defaultExecutor = ExecutorPool.defaultExecutor;
        NullChecks.checkNotNull(defaultExecutor);
        listenerBuilder.d(new ListenerBinding<>(serviceListener, defaultExecutor));
        com.google.android.gms.internal.ads.h7_2 listeners = listenerBuilder.f();
        EventListenerGroup listenerGroup = new EventListenerGroup(listeners);
        // Eight arguments in AdTokenData's constructor order; signalSession and bidDispatcher come
        // from the providers read just above.
        AdTokenData adTokenData =
                new AdTokenData(request, configuration, signalSession, bidDispatcher, startupConfig, metadata, state, listenerGroup);
        Context context = parentComponent.contextProvider.get();
        // Cast of the session's state field to the type the returned result takes.
        com.google.android.gms.internal.ads.e2_2 sessionState = (com.google.android.gms.internal.ads.e2_2) sessionHolder.state;
        // Mirrors the listener builder. The session wraps the current summaryProvider value into
        // summary-listener bindings, which go in first, followed by the signal result bound to
        // ExecutorPool.listenerExecutor.
        com.google.android.gms.internal.ads.g7_2 summaryBuilder = new com.google.android.gms.internal.ads.g7_2<>(2);
        Set<ListenerBinding<SummaryListener>> summaryListeners = sessionHolder.wrapSummaryListeners(summaryProvider.get());
        NullChecks.checkNotNull(summaryListeners);
        summaryBuilder.e(summaryListeners);
        com.google.android.gms.internal.ads.z2_2 signalResult = signalResultProvider.get();
        AdExecutor listenerExecutor = ExecutorPool.listenerExecutor;
        summaryBuilder.d(new ListenerBinding<>(signalResult, listenerExecutor));
        com.google.android.gms.internal.ads.h7_2 summaries = summaryBuilder.f();
        SummaryDispatcher summaryDispatcher = new SummaryDispatcher(summaries);
        // The session listener is cast from the holder field and checked like the other holder
        // fields.
        SessionListener sessionListener = (SessionListener) sessionHolder.listener;
        NullChecks.checkNotNull(sessionListener);
        // The remaining inputs come from providers: config state, the core component's health
        // monitor, and the click dispatcher that both bundle builders also use.
        AdConfigState configState = configProvider.get();
        HealthMonitor healthMonitor = parentComponent.coreComponent.healthMonitorProvider.get();
        ClickDispatcher clickDispatcher = clickDispatcherProvider.get();
        return new com.google.android.gms.internal.ads.y2_2(
                adTokenData, context, sessionState, summaryDispatcher, sessionListener, configState, healthMonitor, clickDispatcher);
    }

    /**
     * Returns the SignalSession from signalSessionProvider, built over the merged signal binding
     * set.
     */
    @Override
    public final SignalSession getSignalProvider() {
        return this.signalSessionProvider.get();
    }

    /**
     * Returns the ImpressionDispatcher from eventProvider, built over the impression binding set.
     */
    @Override
    public final ImpressionDispatcher getEventProvider() {
        return this.eventProvider.get();
    }

    /**
     * Returns the EventSummary built by AggregateFactory over the merged event binding set.
     */
    @Override
    public final EventSummary getSignalsProvider() {
        return this.eventSummaryProvider.get();
    }

    /**
     * Returns the HeaderDispatcher built over the cookie binding set.
     */
    @Override
    public final HeaderDispatcher getAdLoaderProvider() {
        return this.headerProvider.get();
    }

    /**
     * Returns the ClientInfo built by AggregateFactory over the permission binding set.
     */
    @Override
    public final ClientInfo getResponseProvider() {
        return this.clientInfoProvider.get();
    }

    /**
     * Returns the PreloadHandler built from client info and the ready dispatcher.
     */
    @Override
    public final PreloadHandler getPreloadProvider() {
        return this.preloadHandlerProvider.get();
    }

    /**
     * Returns the AdLoader from finalProvider, whose factory pulls in sixteen providers from
     * across the graph.
     */
    @Override
    public final AdLoader getFinalProvider() {
        return this.finalProvider.get();
    }
}
