/*
 * Builds a graph of DependencyProvider objects for one ad request and its view state when
 * constructed, then hands out results from that graph. Each provider takes inputs from the shared
 * AdComponent, its root component, or providers assigned earlier in the constructor, so the
 * assignment order follows the dependencies. Listener providers of each kind are merged by a
 * SetFactory into one set provider, which then feeds a dispatcher provider. getResponseDispatcher
 * and getSignalsProducer only call get on finished providers. createPresentation assembles an
 * AdCore and an AdPresentation directly from the request, the view state and several providers.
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

import common.StateLock;
import common.StorageHelper;
import common.TrackerListener;
import config.Flags;
import factory.SixSourceFactory;
import factory.TripleSourceFactory;
import factory.ViewFactory;
import platform.Clock;
import util.Checks;

/**
 * Overrides the three AdPresenterBase methods below. The providers are public final fields, so any
 * holder of the controller can read them, but none can be reassigned after construction.
 */
public final class AdPageController extends AdPresenterBase {
    /**
     * The request is used in two places: factories capture it in the constructor, and
     * createPresentation reads its webViewConfig, settings, identifier and callback directly on
     * every call.
     */
    public final AdRequest request;
    /**
     * viewState is captured by ViewFactory, ModuleBindingFactory and ClickListenerFactory. Its
     * view, host, details, index, clickable and visible fields are copied into each
     * AdPresentation.
     */
    public final AdViewState viewState;
    public final StateLock stateLock;
    public final CacheBuffer cacheBuffer;
    /**
     * Each provider field from here down is assigned exactly once in the constructor. A provider
     * that takes another field as input must be assigned after that field, because Java rejects
     * reading a blank final field through this before it is definitely assigned. A reorder
     * therefore fails to compile rather than passing null.
     */
    public final DependencyProvider<AdSettings> adSettingsProvider;
    public final DependencyProvider signalsProvider;
    public final DependencyProvider<ListenerWithExecutor<OptionsListener>> adOptionsProvider;
    public final DependencyProvider<AdOverlay> buildAdOverlay;
    public final DependencyProvider<JSONObject> jsonProvider;
    public final DependencyProvider<AdConfig> configProvider;
    public final DependencyProvider<AdLoader> adLoaderProvider;
    public final DependencyProvider<AdState> adStateProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.n2_2> adResponseProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<OptionsListener>>> optionsSetProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<OptionsListener>>> eventOptionsSetProvider;
    public final DependencyProvider<SignalsQueue> signalsQueueProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.u2_2> adSignalsProvider;
    public final DependencyProvider<ListenerWithExecutor<AdEventListener>> eventHandlerProvider;
    public final DependencyProvider<WebViewConfig> webViewProvider;
    public final DependencyProvider<AdCallback> adCallbackProvider;
    public final DependencyProvider<RenderingSettings> renderingProvider;
    public final DependencyProvider<View> viewProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.m2_2> adConfigProvider;
    public final DependencyProvider<ListenerWithExecutor<AdEventListener>> impressionProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<AdEventListener>>> impressionSetProvider;
    public final DependencyProvider<AdsCollector> adsCollectorProvider;
    public final DependencyProvider<RequestHeaders> headerProvider;
    public final DependencyProvider<RequestContext> contextProvider;
    public final DependencyProvider<ListenerWithExecutor<AdLifecycleListener>> interstitialProvider;
    public final DependencyProvider<ListenerWithExecutor<AdLifecycleListener>> rewardProvider;
    public final DependencyProvider<ListenerWithExecutor<AdLifecycleListener>> bannerProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<AdLifecycleListener>>> bannerSetProvider;
    public final DependencyProvider<CallbackDispatcher> callbackProvider;
    public final DependencyProvider<ListenerWithExecutor<ResponseListener>> inAppProvider;
    public final DependencyProvider<ListenerWithExecutor<ResponseListener>> outOfAppProvider;
    public final DependencyProvider<ListenerWithExecutor<com.google.android.gms.internal.ads.s2_2>> loaderProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<com.google.android.gms.internal.ads.s2_2>>> loaderSetProvider;
    public final DependencyProvider<MediaEvents> mediaProvider;
    public final DependencyProvider<ListenerWithExecutor<ResponseListener>> videoProvider;
    public final DependencyProvider<ListenerWithExecutor<ResponseListener>> videoCacheProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ResponseListener>>> nativeSetProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ResponseListener>>> videoSetProvider;
    public final DependencyProvider<ResponseDispatcher> responseProvider;
    public final DependencyProvider<NetworkListener> networkProvider;
    public final DependencyProvider<ListenerWithExecutor<NetworkListener>> networkCacheProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<NetworkListener>>> networkSetProvider;
    public final DependencyProvider<NetworkDispatcher> networkHolderProvider;
    public final DependencyProvider<ListenerWithExecutor<UiListener>> uiProvider;
    public final DependencyProvider<ListenerWithExecutor<UiListener>> uiCacheProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<UiListener>>> uiSetProvider;
    public final DependencyProvider<UiDispatcher> uiHolderProvider;
    public final DependencyProvider<AdSession> sessionProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<SessionListener>>> sessionSetProvider;
    public final DependencyProvider<ListenerWithExecutor<SessionListener>> sessionCacheProvider;
    public final DependencyProvider<ListenerWithExecutor<SessionListener>> sessionLoaderProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<SessionListener>>> sessionSetHolderProvider;
    public final DependencyProvider<SessionDispatcher> sessionStateProvider;
    public final DependencyProvider<TrackingCollector> trackingProvider;
    public final DependencyProvider<ListenerWithExecutor<TrackerListener>> trackerProvider;
    public final DependencyProvider<ListenerWithExecutor<TrackerListener>> trackerCacheProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<TrackerListener>>> trackerSetProvider;
    public final DependencyProvider<TrackerDispatcher> trackerHolderProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<com.google.android.gms.ads.c_2.a_2>>> eventSetProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.x2_2> eventListProvider;
    public final DependencyProvider<ListenerWithExecutor<ReportListener>> reportProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ReportListener>>> reportSetProvider;
    public final DependencyProvider<ReportDispatcher> reportHolderProvider;
    public final DependencyProvider<ListenerWithExecutor<LogListener>> logProvider;
    public final DependencyProvider<ListenerWithExecutor<LogListener>> logCacheProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<LogListener>>> logSetProvider;
    public final DependencyProvider<LogDispatcher> logHolderProvider;
    public final DependencyProvider<ListenerWithExecutor<AnalyticsListener>> analyticsProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<AnalyticsListener>>> analyticsSetProvider;
    public final DependencyProvider<AnalyticsDispatcher> analyticsHolderProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ClickListener>>> clickSetProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ClickListener>>> signalSetProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<ClickListener>>> signalListProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.w2_2> webProvider;
    public final DependencyProvider<OverlayManager> overlayProvider;
    public final DependencyProvider<com.google.android.gms.ads.internal.a_2> adActivityProvider;
    public final DependencyProvider<Set<ListenerWithExecutor<SignalsListener>>> listenerSetProvider;
    public final DependencyProvider<SignalsDispatcher> listenerProvider;
    public final DependencyProvider<SignalsProducer> signalsProducerProvider;
    /**
     * component and component.root supply every provider that is not built in this class.
     * createPresentation also reads module.formatConfig, module.baseListeners, servingInfo,
     * metricsListener and root loggers from it.
     */
    public final AdComponent component;
    /**
     * Initialised in its declaration, so it is already set when the constructor body runs after
     * super(0). The options binding, the session-cache binding and trackerProvider all take it as
     * input.
     */
    public final ReentrantMonitor taskQueue = new ReentrantMonitor(2);

    /**
     * Stores component, request and viewState before building any provider, because the factories
     * that follow capture request and viewState and read the component's providers.
     */
    public AdPageController(AdComponent component, AdRequest request, AdViewState viewState) {
        super(0);
        this.component = component;
        this.request = request;
        this.viewState = viewState;
        this.stateLock = new StateLock(3);
        this.cacheBuffer = new CacheBuffer(2);
        // Left unwrapped. This is the most shared input: twelve later factories take it, from the
        // signals factory through OverlayManagerFactory.
        this.adSettingsProvider = new RequestSettingsFactory(request);
        DependencyProvider<Context> appContext = component.appContext;
        DependencyProvider<AppInfo> appInfo = component.root.appInfo;
        // TripleSourceFactory is reused many times below with different trailing ints. Keep each
        // int with its own field when moving lines. Here the inputs are the app context, the
        // request settings and root appInfo.
        DependencyProvider signals = new TripleSourceFactory(appContext, this.adSettingsProvider, appInfo, 18);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // Every wrap below uses this test: a new factory is wrapped in DoubleCheck unless it
        // already is one, so no provider is wrapped twice.
        this.signalsProvider = !(signals instanceof DoubleCheck) ? new DoubleCheck<>(signals) : signals;
        // Pairs taskQueue with signalsProvider. Both already exist here: taskQueue through its
        // field initializer and signalsProvider just above.
        DependencyProvider adOptions = new ModuleBindingFactory(this.taskQueue, this.signalsProvider);
        this.adOptionsProvider = !(adOptions instanceof DoubleCheck) ? new DoubleCheck<>(adOptions) : adOptions;
        DependencyProvider<com.google.android.gms.internal.ads.a1_2> overlaySource = component.root.overlaySource;
        DependencyProvider overlay = new SingleSourceFactory(overlaySource, 2);
        this.buildAdOverlay = !(overlay instanceof DoubleCheck) ? new DoubleCheck<>(overlay) : overlay;
        // Derived from the request settings alone. configProvider and the options, native and
        // signal set providers all read it.
        DependencyProvider jsonSource = new DerivedValueFactory(this.adSettingsProvider, 1);
        this.jsonProvider = !(jsonSource instanceof DoubleCheck) ? new DoubleCheck<>(jsonSource) : jsonSource;
        DependencyProvider<SdkInfo> sdkInfo = component.root.sdkInfo;
        JsonConfigParser parser = JsonConfigParsers.INSTANCE;
        // json is only a local alias of jsonProvider, so the later uses of json and of
        // this.jsonProvider get the same object.
        DependencyProvider<JSONObject> json = this.jsonProvider;
        // Combines request settings, root sdkInfo, the JSON provider and the shared
        // JsonConfigParsers instance. adLoaderProvider and adStateProvider both build on the
        // result.
        DependencyProvider config = new FourSourceFactory(this.adSettingsProvider, sdkInfo, this.jsonProvider, parser, 0);
        this.configProvider = !(config instanceof DoubleCheck) ? new DoubleCheck<>(config) : config;
        DependencyProvider<Context> context = component.context;
        DependencyProvider adLoader = new PairedValueFactory(context, this.configProvider, 3);
        this.adLoaderProvider = !(adLoader instanceof DoubleCheck) ? new DoubleCheck<>(adLoader) : adLoader;
        UiExecutorFactory uiExecutor = UiExecutors.INSTANCE;
        // The state provider joins configProvider, the overlay provider and the shared UiExecutors
        // instance, so all three must exist first.
        DependencyProvider adState = new TripleSourceFactory(this.configProvider, this.buildAdOverlay, uiExecutor, 4);
        this.adStateProvider = !(adState instanceof DoubleCheck) ? new DoubleCheck<>(adState) : adState;
        AdsRootComponent root = component.root;
        DependencyProvider<Executor> executor = root.executor;
        DependencyProvider<Clock> clock = root.clock;
        // Joins the overlay, loader and state providers with the root executor and clock. The
        // options, native and signal sets and the signals producer all read it.
        DependencyProvider adResponse = new FiveSourceFactory(this.buildAdOverlay, this.adLoaderProvider, executor, this.adStateProvider, clock, 1);
        this.adResponseProvider = !(adResponse instanceof DoubleCheck) ? new DoubleCheck<>(adResponse) : adResponse;
        BackgroundExecutorFactory backgroundExecutor = BackgroundExecutors.INSTANCE;
        DependencyProvider optionsSet = new TripleSourceFactory(this.adResponseProvider, backgroundExecutor, json, 6);
        this.optionsSetProvider = !(optionsSet instanceof DoubleCheck) ? new DoubleCheck<>(optionsSet) : optionsSet;
        int sizeHint = SetFactory.SIZE_HINT;
        // Each listener group uses two lists for SetFactory. Providers of single listeners go in
        // the first list and providers of whole sets in the second, as the field types show:
        // adOptionsProvider yields one listener, optionsSetProvider a Set. The capacities match
        // the adds, here 1 and 3; ArrayList grows past them, so they are only sizing hints.
        ArrayList optionsListeners = new ArrayList<>(1);
        ArrayList optionsListenerSets = new ArrayList<>(3);
        optionsListenerSets.add(component.optionsListenerSet);
        optionsListenerSets.add(component.extraOptionsListenerSet);
        optionsListeners.add(this.adOptionsProvider);
        optionsListenerSets.add(this.optionsSetProvider);
        // Left unwrapped; the signalsQueueProvider derived from it is wrapped, and
        // createPresentation reads that queue.
        this.eventOptionsSetProvider = new SetFactory<>(optionsListeners, optionsListenerSets);
        DependencyProvider signalsQueue = new DerivedValueFactory(this.eventOptionsSetProvider, 4);
        this.signalsQueueProvider = !(signalsQueue instanceof DoubleCheck) ? new DoubleCheck<>(signalsQueue) : signalsQueue;
        // Wraps the shared AdSignalsSource.PROVIDER constant. It feeds the event, reward,
        // out-of-app, loader, UI, tracker-cache and log bindings, and createPresentation reads it
        // too.
        DependencyProvider adSignals = AdSignalsSource.PROVIDER;
        this.adSignalsProvider = !(adSignals instanceof DoubleCheck) ? new DoubleCheck<>(adSignals) : adSignals;
        DependencyProvider eventHandler = new ListenerBindingFactory(this.adSignalsProvider, component.root.executor, 3);
        this.eventHandlerProvider = !(eventHandler instanceof DoubleCheck) ? new DoubleCheck<>(eventHandler) : eventHandler;
        // webViewProvider and adCallbackProvider read straight from the request and stay
        // unwrapped.
        this.webViewProvider = new WebViewConfigFactory(request);
        this.adCallbackProvider = new AdCallbackFactory(request);
        // Joins root reportingService and metricsReporter with the request settings and callback.
        // adConfigProvider later takes the wrapped result.
        DependencyProvider rendering = new FourSourceFactory(component.root.reportingService, component.root.metricsReporter, this.adSettingsProvider, this.adCallbackProvider, 28);
        this.renderingProvider = !(rendering instanceof DoubleCheck) ? new DoubleCheck<>(rendering) : rendering;
        // The double cast through the raw DependencyProvider type lets ViewFactory be stored under
        // DependencyProvider<View> with only an unchecked warning. A wrong element type shows up
        // as a ClassCastException only where the value is used. The same idiom recurs below.
        this.viewProvider = (DependencyProvider<View>) (DependencyProvider) new ViewFactory(viewState);
        DependencyProvider<ScheduledExecutorService> scheduledExecutor = component.root.scheduledExecutor;
        DependencyProvider<Flags> flags = component.root.flags;
        // Takes twelve inputs from the component, the root and the request-derived providers;
        // backgroundExecutor goes in through a raw cast. The result feeds the impression, banner,
        // video-cache, session-loader and log-cache bindings.
        DependencyProvider adConfig = new AdConfigFactory(component.context, (DependencyProvider) backgroundExecutor, component.root.executor, scheduledExecutor, this.webViewProvider, this.adSettingsProvider, component.loadMonitor, this.renderingProvider, this.viewProvider, component.root.scheduledTasks, component.networkMonitor, flags);
        this.adConfigProvider = !(adConfig instanceof DoubleCheck) ? new DoubleCheck<>(adConfig) : adConfig;
        this.impressionProvider = (DependencyProvider<ListenerWithExecutor<AdEventListener>>) (DependencyProvider) new PairedValueFactory(this.adConfigProvider, backgroundExecutor, 5);
        // Event group: three single providers (component.eventListener, eventHandlerProvider,
        // impressionProvider) and two component sets. The adds are interleaved, but each list
        // keeps its own insertion order.
        ArrayList eventListeners = new ArrayList<>(3);
        ArrayList eventListenerSets = new ArrayList<>(2);
        eventListeners.add(component.eventListener);
        eventListenerSets.add(component.eventListenerSet);
        eventListenerSets.add(component.extraEventListenerSet);
        eventListeners.add(this.eventHandlerProvider);
        eventListeners.add(this.impressionProvider);
        this.impressionSetProvider = new SetFactory<>(eventListeners, eventListenerSets);
        // adsCollectorProvider is derived from the merged event set. trackingProvider and the
        // signals producer both read it.
        DependencyProvider collector = new SingleSourceFactory(this.impressionSetProvider, 7);
        this.adsCollectorProvider = !(collector instanceof DoubleCheck) ? new DoubleCheck<>(collector) : collector;
        // headerProvider and contextProvider share context, deviceSettings, webViewProvider,
        // settings and reportingService. The header provider adds requestLogger; the context
        // provider adds performanceTracker and requestId.
        DependencyProvider headers = new SixSourceFactory(component.context, component.root.deviceSettings, component.root.requestLogger, this.webViewProvider, this.adSettingsProvider, component.root.reportingService, 1);
        this.headerProvider = !(headers instanceof DoubleCheck) ? new DoubleCheck<>(headers) : headers;
        DependencyProvider requestContext = new SevenSourceFactory(component.context, component.root.deviceSettings, this.webViewProvider, this.adSettingsProvider, component.root.reportingService, component.root.performanceTracker, component.requestId, 2);
        this.contextProvider = !(requestContext instanceof DoubleCheck) ? new DoubleCheck<>(requestContext) : requestContext;
        // The interstitial, in-app, report and analytics bindings each combine headerProvider,
        // backgroundExecutor and contextProvider. They differ only in the trailing int: 15, 16, 14
        // and 13.
        DependencyProvider interstitial = new TripleSourceFactory(this.headerProvider, backgroundExecutor, this.contextProvider, 15);
        this.interstitialProvider = !(interstitial instanceof DoubleCheck) ? new DoubleCheck<>(interstitial) : interstitial;
        DependencyProvider reward = new ExecutorBindingFactory(this.adSignalsProvider, component.root.executor, 4);
        this.rewardProvider = !(reward instanceof DoubleCheck) ? new DoubleCheck<>(reward) : reward;
        this.bannerProvider = (DependencyProvider<ListenerWithExecutor<AdLifecycleListener>>) (DependencyProvider) new ListenerBindingFactory(this.adConfigProvider, backgroundExecutor, 1);
        // Lifecycle group: five single providers and two component sets. The merged
        // bannerSetProvider yields callbackProvider, which the signals producer takes as its first
        // input.
        ArrayList lifecycleListeners = new ArrayList<>(5);
        ArrayList lifecycleListenerSets = new ArrayList<>(2);
        lifecycleListeners.add(component.lifecycleListener);
        lifecycleListeners.add(component.extraLifecycleListener);
        lifecycleListenerSets.add(component.lifecycleListenerSet);
        lifecycleListenerSets.add(component.extraLifecycleListenerSet);
        lifecycleListeners.add(this.interstitialProvider);
        lifecycleListeners.add(this.rewardProvider);
        lifecycleListeners.add(this.bannerProvider);
        this.bannerSetProvider = new SetFactory<>(lifecycleListeners, lifecycleListenerSets);
        DependencyProvider callback = new SingleSourceFactory(this.bannerSetProvider, 6);
        this.callbackProvider = !(callback instanceof DoubleCheck) ? new DoubleCheck<>(callback) : callback;
        DependencyProvider inApp = new TripleSourceFactory(this.headerProvider, backgroundExecutor, this.contextProvider, 16);
        this.inAppProvider = !(inApp instanceof DoubleCheck) ? new DoubleCheck<>(inApp) : inApp;
        DependencyProvider outOfApp = new ExecutorBindingFactory(this.adSignalsProvider, component.root.executor, 5);
        this.outOfAppProvider = !(outOfApp instanceof DoubleCheck) ? new DoubleCheck<>(outOfApp) : outOfApp;
        DependencyProvider loader = new ListenerBindingFactory(this.adSignalsProvider, component.root.executor, 5);
        this.loaderProvider = !(loader instanceof DoubleCheck) ? new DoubleCheck<>(loader) : loader;
        // Loader group: one single provider and one set. mediaProvider pairs the merged set with
        // request settings, and videoProvider and uiCacheProvider both bind mediaProvider.
        ArrayList loaderListeners = new ArrayList<>(1);
        ArrayList loaderListenerSets = new ArrayList<>(1);
        loaderListenerSets.add(component.loaderListenerSet);
        loaderListeners.add(this.loaderProvider);
        this.loaderSetProvider = new SetFactory<>(loaderListeners, loaderListenerSets);
        DependencyProvider media = new ListenerBindingFactory(this.loaderSetProvider, this.adSettingsProvider, 6);
        this.mediaProvider = !(media instanceof DoubleCheck) ? new DoubleCheck<>(media) : media;
        this.videoProvider = (DependencyProvider<ListenerWithExecutor<ResponseListener>>) (DependencyProvider) new ExecutorBindingFactory(this.mediaProvider, backgroundExecutor, 1);
        this.videoCacheProvider = (DependencyProvider<ListenerWithExecutor<ResponseListener>>) (DependencyProvider) new ListenerBindingFactory(this.adConfigProvider, backgroundExecutor, 2);
        DependencyProvider nativeSet = new TripleSourceFactory(this.adResponseProvider, backgroundExecutor, json, 5);
        this.nativeSetProvider = !(nativeSet instanceof DoubleCheck) ? new DoubleCheck<>(nativeSet) : nativeSet;
        // Response group: six single providers and three sets, including nativeSetProvider.
        // responseProvider, derived from the merged set, is what getResponseDispatcher returns.
        ArrayList responseListeners = new ArrayList<>(6);
        ArrayList responseListenerSets = new ArrayList<>(3);
        responseListeners.add(component.responseListener);
        responseListeners.add(component.extraResponseListener);
        responseListenerSets.add(component.responseListenerSet);
        responseListenerSets.add(component.extraResponseListenerSet);
        responseListeners.add(this.inAppProvider);
        responseListeners.add(this.outOfAppProvider);
        responseListeners.add(this.videoProvider);
        responseListeners.add(this.videoCacheProvider);
        responseListenerSets.add(this.nativeSetProvider);
        this.videoSetProvider = new SetFactory<>(responseListeners, responseListenerSets);
        DependencyProvider response = new DerivedValueFactory(this.videoSetProvider, 3);
        this.responseProvider = !(response instanceof DoubleCheck) ? new DoubleCheck<>(response) : response;
        // The network listener is built from request settings and root metricsReporter. It is
        // bound to backgroundExecutor, merged with the component set, and then gives
        // networkHolderProvider.
        DependencyProvider network = new ListenerBindingFactory(this.adSettingsProvider, component.root.metricsReporter, 7);
        this.networkProvider = !(network instanceof DoubleCheck) ? new DoubleCheck<>(network) : network;
        this.networkCacheProvider = (DependencyProvider<ListenerWithExecutor<NetworkListener>>) (DependencyProvider) new ExecutorBindingFactory(this.networkProvider, backgroundExecutor, 2);
        ArrayList networkListeners = new ArrayList<>(1);
        ArrayList networkListenerSets = new ArrayList<>(1);
        networkListenerSets.add(component.networkListenerSet);
        networkListeners.add(this.networkCacheProvider);
        this.networkSetProvider = new SetFactory<>(networkListeners, networkListenerSets);
        DependencyProvider networkHolder = new SingleSourceFactory(this.networkSetProvider, 13);
        this.networkHolderProvider = !(networkHolder instanceof DoubleCheck) ? new DoubleCheck<>(networkHolder) : networkHolder;
        DependencyProvider ui = new ListenerBindingFactory(this.adSignalsProvider, component.root.executor, 4);
        this.uiProvider = !(ui instanceof DoubleCheck) ? new DoubleCheck<>(ui) : ui;
        // Unwrapped, unlike uiProvider above. Both go into the UI group, whose dispatcher
        // sessionProvider needs.
        this.uiCacheProvider = new ListenerBindingFactory(this.mediaProvider, backgroundExecutor, 0);
        ArrayList uiListeners = new ArrayList<>(2);
        ArrayList uiListenerSets = new ArrayList<>(1);
        uiListenerSets.add(component.uiListenerSet);
        uiListeners.add(this.uiProvider);
        uiListeners.add(this.uiCacheProvider);
        this.uiSetProvider = new SetFactory<>(uiListeners, uiListenerSets);
        DependencyProvider uiHolder = new SingleSourceFactory(this.uiSetProvider, 8);
        this.uiHolderProvider = !(uiHolder instanceof DoubleCheck) ? new DoubleCheck<>(uiHolder) : uiHolder;
        // Joins request settings with the response and UI dispatchers, so both must be built
        // first. sessionSetProvider and clickSetProvider also pair it with viewState.
        DependencyProvider session = new TripleSourceFactory(this.adSettingsProvider, this.responseProvider, this.uiHolderProvider, 11);
        this.sessionProvider = !(session instanceof DoubleCheck) ? new DoubleCheck<>(session) : session;
        this.sessionSetProvider = new ModuleBindingFactory(viewState, this.sessionProvider);
        DependencyProvider sessionCache = new MonitorBindingFactory(this.taskQueue, this.signalsProvider, 1);
        this.sessionCacheProvider = !(sessionCache instanceof DoubleCheck) ? new DoubleCheck<>(sessionCache) : sessionCache;
        this.sessionLoaderProvider = (DependencyProvider<ListenerWithExecutor<SessionListener>>) (DependencyProvider) new PairedValueFactory(this.adConfigProvider, backgroundExecutor, 6);
        // Session group: six single providers and four sets, including sessionSetProvider. The
        // sessionStateProvider derived from the merged set is read in createPresentation.
        ArrayList sessionListeners = new ArrayList<>(6);
        ArrayList sessionListenerSets = new ArrayList<>(4);
        sessionListeners.add(component.sessionListener);
        sessionListeners.add(component.appSessionListener);
        sessionListeners.add(component.adSessionListener);
        sessionListenerSets.add(component.sessionListenerSet);
        sessionListenerSets.add(component.appSessionListenerSet);
        sessionListenerSets.add(component.adSessionListenerSet);
        sessionListeners.add(component.extraSessionListener);
        sessionListenerSets.add(this.sessionSetProvider);
        sessionListeners.add(this.sessionCacheProvider);
        sessionListeners.add(this.sessionLoaderProvider);
        this.sessionSetHolderProvider = new SetFactory<>(sessionListeners, sessionListenerSets);
        DependencyProvider sessionState = new DerivedValueFactory(this.sessionSetHolderProvider, 5);
        this.sessionStateProvider = !(sessionState instanceof DoubleCheck) ? new DoubleCheck<>(sessionState) : sessionState;
        // trackingProvider comes from adsCollectorProvider. trackerProvider binds it to taskQueue,
        // and the resulting trackerHolderProvider goes to the signals producer.
        DependencyProvider tracking = new SingleSourceFactory(this.adsCollectorProvider, 5);
        this.trackingProvider = !(tracking instanceof DoubleCheck) ? new DoubleCheck<>(tracking) : tracking;
        this.trackerProvider = new MonitorBindingFactory(this.taskQueue, this.trackingProvider, 0);
        DependencyProvider trackerCache = new PairedValueFactory(this.adSignalsProvider, component.root.executor, 8);
        this.trackerCacheProvider = !(trackerCache instanceof DoubleCheck) ? new DoubleCheck<>(trackerCache) : trackerCache;
        ArrayList trackerListeners = new ArrayList<>(2);
        ArrayList trackerListenerSets = new ArrayList<>(1);
        trackerListenerSets.add(component.trackerListenerSet);
        trackerListeners.add(this.trackerProvider);
        trackerListeners.add(this.trackerCacheProvider);
        this.trackerSetProvider = new SetFactory<>(trackerListeners, trackerListenerSets);
        DependencyProvider trackerHolder = new DerivedValueFactory(this.trackerSetProvider, 7);
        this.trackerHolderProvider = !(trackerHolder instanceof DoubleCheck) ? new DoubleCheck<>(trackerHolder) : trackerHolder;
        // Groups with no single providers pass Collections.emptyList() as the first list, and
        // groups with no sets pass it as the second. The app event, click and signals groups take
        // only sets; report and analytics take only single providers.
        List appEventListeners = Collections.emptyList();
        ArrayList appEventListenerSets = new ArrayList<>(1);
        appEventListenerSets.add(component.appEventListenerSet);
        this.eventSetProvider = new SetFactory<>(appEventListeners, appEventListenerSets);
        DependencyProvider eventList = new EventListFactory(this.eventSetProvider);
        this.eventListProvider = !(eventList instanceof DoubleCheck) ? new DoubleCheck<>(eventList) : eventList;
        DependencyProvider report = new TripleSourceFactory(this.headerProvider, backgroundExecutor, this.contextProvider, 14);
        this.reportProvider = !(report instanceof DoubleCheck) ? new DoubleCheck<>(report) : report;
        ArrayList reportListeners = new ArrayList<>(1);
        List reportListenerSets = Collections.emptyList();
        reportListeners.add(this.reportProvider);
        this.reportSetProvider = new SetFactory<>(reportListeners, reportListenerSets);
        DependencyProvider reportHolder = new DerivedValueFactory(this.reportSetProvider, 8);
        this.reportHolderProvider = !(reportHolder instanceof DoubleCheck) ? new DoubleCheck<>(reportHolder) : reportHolder;
        DependencyProvider log = new PairedValueFactory(this.adSignalsProvider, component.root.executor, 7);
        this.logProvider = !(log instanceof DoubleCheck) ? new DoubleCheck<>(log) : log;
        this.logCacheProvider = (DependencyProvider<ListenerWithExecutor<LogListener>>) (DependencyProvider) new ExecutorBindingFactory(this.adConfigProvider, backgroundExecutor, 3);
        ArrayList logListeners = new ArrayList<>(2);
        ArrayList logListenerSets = new ArrayList<>(1);
        logListenerSets.add(component.logListenerSet);
        logListeners.add(this.logProvider);
        logListeners.add(this.logCacheProvider);
        this.logSetProvider = new SetFactory<>(logListeners, logListenerSets);
        // Left unwrapped. analyticsHolderProvider takes it together with the analytics set and
        // backgroundExecutor.
        this.logHolderProvider = new LogDispatcherFactory(this.logSetProvider);
        DependencyProvider analytics = new TripleSourceFactory(this.headerProvider, backgroundExecutor, this.contextProvider, 13);
        this.analyticsProvider = !(analytics instanceof DoubleCheck) ? new DoubleCheck<>(analytics) : analytics;
        ArrayList analyticsListeners = new ArrayList<>(1);
        List analyticsListenerSets = Collections.emptyList();
        analyticsListeners.add(this.analyticsProvider);
        this.analyticsSetProvider = new SetFactory<>(analyticsListeners, analyticsListenerSets);
        DependencyProvider analyticsHolder = new TripleSourceFactory(this.logHolderProvider, this.analyticsSetProvider, backgroundExecutor, 19);
        this.analyticsHolderProvider = !(analyticsHolder instanceof DoubleCheck) ? new DoubleCheck<>(analyticsHolder) : analyticsHolder;
        // Uses the same double-cast idiom. signalListProvider then merges the component click set,
        // this set and signalSetProvider, and webProvider joins the result with the app context
        // and settings.
        this.clickSetProvider = (DependencyProvider<Set<ListenerWithExecutor<ClickListener>>>) (DependencyProvider) new ClickListenerFactory(viewState, this.sessionProvider);
        DependencyProvider signalSet = new TripleSourceFactory(this.adResponseProvider, backgroundExecutor, this.jsonProvider, 7);
        this.signalSetProvider = !(signalSet instanceof DoubleCheck) ? new DoubleCheck<>(signalSet) : signalSet;
        List clickListeners = Collections.emptyList();
        ArrayList clickListenerSets = new ArrayList<>(3);
        clickListenerSets.add(component.clickListenerSet);
        clickListenerSets.add(this.clickSetProvider);
        clickListenerSets.add(this.signalSetProvider);
        this.signalListProvider = new SetFactory<>(clickListeners, clickListenerSets);
        DependencyProvider web = new TripleSourceFactory(component.appContext, this.signalListProvider, this.adSettingsProvider, 20);
        this.webProvider = !(web instanceof DoubleCheck) ? new DoubleCheck<>(web) : web;
        DependencyProvider<StorageHelper> storage = component.root.storageHelper;
        // Built from cacheBuffer, the app context, sdkInfo, settings and root storageHelper.
        // adActivityProvider adds stateLock, and the signals producer takes both.
        DependencyProvider overlayManager = new OverlayManagerFactory(this.cacheBuffer, component.appContext, component.root.sdkInfo, this.adSettingsProvider, storage);
        this.overlayProvider = !(overlayManager instanceof DoubleCheck) ? new DoubleCheck<>(overlayManager) : overlayManager;
        DependencyProvider adActivity = new AdActivityFactory(this.stateLock, component.appContext, this.overlayProvider);
        this.adActivityProvider = !(adActivity instanceof DoubleCheck) ? new DoubleCheck<>(adActivity) : adActivity;
        List signalsListeners = Collections.emptyList();
        ArrayList signalsListenerSets = new ArrayList<>(1);
        signalsListenerSets.add(component.signalsListenerSet);
        this.listenerSetProvider = new SetFactory<>(signalsListeners, signalsListenerSets);
        DependencyProvider listener = new SingleSourceFactory(this.listenerSetProvider, 9);
        this.listenerProvider = !(listener instanceof DoubleCheck) ? new DoubleCheck<>(listener) : listener;
        // Built last because it takes sixteen providers from across the graph, among them
        // callbackProvider, adsCollectorProvider, trackerHolderProvider, webProvider,
        // adResponseProvider, adActivityProvider, overlayProvider and listenerProvider.
        DependencyProvider signalsProducer = new SignalsProducerFactory(this.callbackProvider, this.adsCollectorProvider, component.clickHandler, this.trackerHolderProvider, component.interactionTracker, component.root.executor, this.webProvider, this.adResponseProvider, this.adActivityProvider, this.overlayProvider, component.root.scheduledTasks, this.listenerProvider, component.root.reportingService, component.root.metricsReporter, component.root.requestLogger, component.root.performanceTracker, 1);
        this.signalsProducerProvider = !(signalsProducer instanceof DoubleCheck) ? new DoubleCheck<>(signalsProducer) : signalsProducer;
    }

    @Override
    public final ResponseDispatcher getResponseDispatcher() {
        // responseProvider is the wrapped DerivedValueFactory over the merged response listener
        // set.
        return this.responseProvider.get();
    }

    /**
     * Builds a new AdCore and AdPresentation on every call instead of through a provider. The
     * signals queue, session dispatcher, servingInfo, ad signals, metricsListener, requestLogger
     * and performanceTracker come from providers; everything else comes from the request,
     * component.module and viewState.
     */
    @Override
    public final AdPresentation createPresentation() {
        // Each cast runs before its check: a null field passes the cast, while a value of another
        // type fails here with a ClassCastException.
        WebViewConfig webViewConfig = (WebViewConfig) this.request.webViewConfig;
        Checks.checkNotNull(webViewConfig);
        AdSettings settings = (AdSettings) this.request.settings;
        Checks.checkNotNull(settings);
        // Both come from wrapped providers built in the constructor, so the graph must be complete
        // before this method runs.
        SignalsQueue signalsQueue = this.signalsQueueProvider.get();
        SessionDispatcher sessionDispatcher = this.sessionStateProvider.get();
        FormatConfig formatConfig = this.component.module.formatConfig;
        // request.settings is read and checked a second time for RequestInfo, which bundles it
        // with the request identifier, the servingInfo value and the request callback.
        AdSettings requestSettings = (AdSettings) this.request.settings;
        Checks.checkNotNull(requestSettings);
        String identifier = this.request.getIdentifier();
        ServingInfo servingInfo = this.component.servingInfo.get();
        AdCallback adCallback = this.request.getCallback();
        RequestInfo requestInfo = new RequestInfo(requestSettings, identifier, servingInfo, adCallback);
        com.google.android.gms.internal.ads.u2_2 adSignals = this.adSignalsProvider.get();
        int defaultSize = com.google.android.gms.internal.ads.h7_2.u;
        // This object receives module.baseListeners and then a metricsListener paired with
        // AdExecutors.DEFAULT. Its f() result becomes the ListenerRegistry passed to AdCore.
        com.google.android.gms.internal.ads.g7_2 listenersBuilder = new com.google.android.gms.internal.ads.g7_2<>(2);
        listenersBuilder.e(this.component.module.baseListeners);
        MetricsListener metricsListener = this.component.metricsListener.get();
        SerialExecutor executor = AdExecutors.DEFAULT;
        Checks.checkNotNull(executor);
        listenersBuilder.d(new ListenerWithExecutor<>(metricsListener, executor));
        com.google.android.gms.internal.ads.h7_2 listeners = listenersBuilder.f();
        ListenerRegistry registry = new ListenerRegistry(listeners);
        AdCore core = new AdCore(webViewConfig, settings, signalsQueue, sessionDispatcher, formatConfig, requestInfo, adSignals, registry);
        // The viewState fields are copied into locals and passed by position to AdPresentation.
        AdViewState state = this.viewState;
        View view = state.view;
        com.google.android.gms.internal.ads.e2_2 host = state.host;
        AdDetails details = state.details;
        int index = state.index;
        boolean clickable = state.clickable;
        boolean visible = state.visible;
        RequestLogger requestLogger = this.component.root.requestLogger.get();
        // A third read of request.webViewConfig, checked the same way. It goes with the root
        // requestLogger and performanceTracker into the object built next, which AdPresentation
        // receives last.
        WebViewConfig loggedWebViewConfig = (WebViewConfig) this.request.webViewConfig;
        Checks.checkNotNull(loggedWebViewConfig);
        PerformanceTracker performanceTracker = this.component.root.performanceTracker.get();
        com.google.android.gms.internal.ads.h1_2 reporter = new com.google.android.gms.internal.ads.h1_2(requestLogger, loggedWebViewConfig, performanceTracker);
        // clickable and visible are adjacent booleans, so swapping them would still compile. Their
        // order here has to follow the AdPresentation constructor.
        return new AdPresentation(core, view, host, details, index, clickable, visible, reporter);
    }

    @Override
    public final SignalsProducer getSignalsProducer() {
        // Returns the value of the wrapped provider built last in the constructor.
        return this.signalsProducerProvider.get();
    }
}
