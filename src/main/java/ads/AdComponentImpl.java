/*
 * Builds the dependency graph for one native ad request and hands out its dispatchers and
 * controller. The constructor wires factory providers from three modules and the parent
 * AppComponent. Single-instance bindings are wrapped in CachingProvider. Listener entries are
 * merged with the parent's listener collections into SetProviders, and each set feeds one
 * dispatcher. The accessor methods at the end only call get() on providers that the constructor
 * has fully wired. The native ad controller and its click, touch, scroll, focus and layout
 * handlers depend on each other, so the controller is bound through a DelegateProvider after the
 * handlers are built.
 */
package ads;

import android.view.View;

import events.EventCallback;
import inject.MediaHandlerFactory;
import inject.SignalCollectorFactory;
import inject.TripleBindingFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class AdComponentImpl extends BaseComponent {
    /**
     * The same monitor goes into three bindings: the click listener, the open listener and the
     * event callback. All three are built around this one object rather than separate instances.
     */
    public final ReentrantMonitor monitor;
    /**
     * Built from the request module and never wrapped in a cache, so every get() goes straight to
     * RequestInfoFactory. It is an input to the context, session, adapter, signal, consent, video
     * dispatcher, logger, presenter, native assets and validator bindings.
     */
    public final DependencyProvider<RequestInfo> appContext;
    public final AppComponent parentComponent;
    public final DependencyProvider contextProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> clickListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<ClickListener>>> clickListenerSetProvider;
    public final DependencyProvider<ClickDispatcher> clickDispatcherProvider;
    /**
     * Resolved from a static binding and then used by many local entries: the load, impression,
     * close, video, event callback and error listener entries, plus the presenter. A single cached
     * object therefore sits behind all of these event kinds.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.u2_2> sharedStateProvider;
    public final DependencyProvider<ListenerEntry<LoadListener>> loadListenerProvider;
    public final DependencyProvider<RequestParams> requestParamsProvider;
    public final DependencyProvider<RequestTarget> requestTargetProvider;
    public final DependencyProvider<RequestSession> requestSessionProvider;
    public final DependencyProvider<View> viewProvider;
    /**
     * One cached adapter per component. Its load, impression, close, open and error listener
     * entries all run on the inline executor and share this adapter.
     */
    public final DependencyProvider<com.google.android.gms.internal.ads.m2_2> adapterProvider;
    public final DependencyProvider<ListenerEntry<LoadListener>> adapterLoadListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<LoadListener>>> loadListenerSetProvider;
    public final DependencyProvider<LoadDispatcher> loadDispatcherProvider;
    public final DependencyProvider<SignalCollector> signalCollectorProvider;
    public final DependencyProvider<SignalSender> signalSenderProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> impressionListenerProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> sharedImpressionListenerProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> adapterImpressionListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSetProvider;
    public final DependencyProvider<ImpressionDispatcher> impressionDispatcherProvider;
    public final DependencyProvider<ListenerEntry<CloseListener>> closeListenerProvider;
    public final DependencyProvider<ListenerEntry<CloseListener>> sharedCloseListenerProvider;
    public final DependencyProvider<ListenerEntry<com.google.android.gms.internal.ads.s2_2>> videoListenerProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.d4_2> videoControllerProvider;
    public final DependencyProvider<ListenerEntry<com.google.android.gms.internal.ads.s2_2>> controllerVideoListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<com.google.android.gms.internal.ads.s2_2>>> videoListenerSetProvider;
    public final DependencyProvider<VideoDispatcher> videoDispatcherProvider;
    public final DependencyProvider<ListenerEntry<CloseListener>> videoCloseListenerProvider;
    public final DependencyProvider<ListenerEntry<CloseListener>> adapterCloseListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<CloseListener>>> closeListenerSetProvider;
    public final DependencyProvider<CloseDispatcher> closeDispatcherProvider;
    public final DependencyProvider<ConsentListener> consentListenerProvider;
    public final DependencyProvider<ListenerEntry<ConsentListener>> consentListenerEntryProvider;
    public final DependencyProvider<Set<ListenerEntry<ConsentListener>>> consentListenerSetProvider;
    public final DependencyProvider<ConsentDispatcher> consentDispatcherProvider;
    public final DependencyProvider<ListenerEntry<OpenListener>> openListenerProvider;
    public final DependencyProvider<ListenerEntry<OpenListener>> adapterOpenListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<OpenListener>>> openListenerSetProvider;
    public final DependencyProvider<OpenDispatcher> openDispatcherProvider;
    public final DependencyProvider<LoadEventBridge> loadEventBridgeProvider;
    public final DependencyProvider<ListenerEntry<EventCallback>> eventCallbackProvider;
    public final DependencyProvider<ListenerEntry<EventCallback>> sharedEventCallbackProvider;
    public final DependencyProvider<Set<ListenerEntry<EventCallback>>> eventCallbackSetProvider;
    public final DependencyProvider<EventDispatcher> eventDispatcherProvider;
    public final DependencyProvider<ViewState> viewStateProvider;
    public final DependencyProvider<ViewTracker> viewTrackerProvider;
    public final DependencyProvider<ListenerEntry<com.google.android.gms.ads.c_2.a_2>> trackerListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<com.google.android.gms.ads.c_2.a_2>>> trackerListenerSetProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.x2_2> trackerDispatcherProvider;
    public final DependencyProvider<ListenerEntry<RevenueListener>> revenueListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<RevenueListener>>> revenueListenerSetProvider;
    public final DependencyProvider<RevenueDispatcher> revenueDispatcherProvider;
    public final DependencyProvider<ListenerEntry<ErrorListener>> errorListenerProvider;
    public final DependencyProvider<ListenerEntry<ErrorListener>> adapterErrorListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<ErrorListener>>> errorListenerSetProvider;
    public final DependencyProvider<ErrorDispatcher> errorDispatcherProvider;
    public final DependencyProvider<ListenerEntry<StateListener>> stateListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<StateListener>>> stateListenerSetProvider;
    public final DependencyProvider<StateDispatcher> stateDispatcherProvider;
    public final DependencyProvider<String> stringProvider;
    public final DependencyProvider<RequestLogger> requestLoggerProvider;
    public final DependencyProvider<Set<ListenerEntry<MetadataListener>>> metadataListenerSetProvider;
    public final DependencyProvider<MetadataDispatcher> metadataDispatcherProvider;
    public final DependencyProvider<AdPresenter> presenterProvider;
    public final DependencyProvider<AssetSource> assetSourceProvider;
    public final DependencyProvider<AssetMapper> assetMapperProvider;
    public final DependencyProvider<AssetRenderer> assetRendererProvider;
    public final DependencyProvider<com.google.android.gms.internal.ads.e3_2> nativeAssetsProvider;
    public final DependencyProvider<NativeAdHolder> nativeAdHolderProvider;
    public final DependencyProvider<RequestValidator> requestValidatorProvider;
    public final DependencyProvider<InteractionHandler> interactionHandlerProvider;
    public final DependencyProvider<MediaHandler> mediaHandlerProvider;
    public final DependencyProvider<ViewObserver> viewObserverProvider;
    public final DependencyProvider<ObservedViewState> observedViewStateProvider;
    public final DependencyProvider<NativeViewBinder> nativeViewBinderProvider;
    /**
     * Declared as a DelegateProvider so the handler providers can take it as a dependency before
     * the real controller provider exists. It receives its delegate only on the constructor's last
     * statement.
     */
    public final DependencyProvider<NativeAdController> nativeAdControllerProvider;
    public final DependencyProvider<ClickHandler> clickHandlerProvider;
    public final DependencyProvider<TouchHandler> touchHandlerProvider;
    public final DependencyProvider<ScrollHandler> scrollHandlerProvider;
    public final DependencyProvider<FocusHandler> focusHandlerProvider;
    public final DependencyProvider<LayoutHandler> layoutHandlerProvider;
    public final DependencyProvider<ViewContext> viewContextProvider;

    /**
     * Steps run in dependency order because each factory receives the provider fields that are
     * already assigned. Reading a final field through this before its assignment yields null, so
     * moving a line above the fields it uses would pass null into that factory.
     */
    public AdComponentImpl(AppComponent appComponent, RequestModule requestModule, ViewModule viewModule, NativeModule nativeModule) {
        this.monitor = new ReentrantMonitor(2);
        this.parentComponent = appComponent;
        // Scoped bindings are wrapped once so that each hands out a single instance.
        this.appContext = new RequestInfoFactory(requestModule);
        DependencyProvider provider = new TripleBindingFactory(appComponent.context, this.appContext, appComponent.core.deviceInfo, 18);
        // The instanceof check stops an input that is already a CachingProvider from being wrapped
        // a second time. The same ternary is repeated for every cached binding below.
        this.contextProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ModuleBindingFactory(this.monitor, this.contextProvider);
        this.clickListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Each list's capacity equals the number of adds that follow it, for example 1 single
        // provider and 2 parent collections here. Adding another entry only makes the list grow.
        ArrayList providers = new ArrayList(1);
        ArrayList collectionProviders = new ArrayList(2);
        collectionProviders.add(appComponent.baseClickListeners);
        collectionProviders.add(appComponent.extraClickListeners);
        providers.add(this.clickListenerProvider);
        // Combines the local single-entry providers with the parent's collection providers into
        // one set provider. The dispatcher built from it sees both local and app-wide listeners.
        this.clickListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new UnaryBindingFactory(this.clickListenerSetProvider, 4);
        this.clickDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // This static binding is used as-is if it is already a CachingProvider. Otherwise it gets
        // its own cache wrapper, scoped to this component.
        provider = (DependencyProvider) SharedStateBindings.provider;
        this.sharedStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new PairBindingFactory(this.sharedStateProvider, appComponent.core.executor, 3);
        this.loadListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.requestParamsProvider = new RequestParamsFactory(requestModule);
        this.requestTargetProvider = new RequestTargetFactory(requestModule);
        // The request session joins the parent's time source and event logger with this request's
        // info and target, and is cached. The adapter below depends on it.
        provider = new QuadBindingFactory(appComponent.core.timeSource, appComponent.core.eventLogger, this.appContext, this.requestTargetProvider, 28);
        this.requestSessionProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.viewProvider = new ModuleViewFactory(viewModule);
        DependencyProvider inlineExecutor = (DependencyProvider) InlineExecutors.provider;
        // The adapter receives the request params, info, session and view together with the
        // parent's executors, scheduler, task tracker, network monitor and client info. Because it
        // is cached, every adapter-side listener entry sees the same adapter.
        provider = new AdapterFactory(appComponent.applicationContext, inlineExecutor, appComponent.core.executor, appComponent.core.scheduledExecutor, this.requestParamsProvider, this.appContext, appComponent.taskTracker, this.requestSessionProvider, this.viewProvider, appComponent.core.taskScheduler, appComponent.networkMonitor, appComponent.core.clientInfo);
        this.adapterProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Adapter-side listener entries like this one are cast and stored without a cache wrapper.
        // Each get() therefore builds through the factory again.
        this.adapterLoadListenerProvider = (DependencyProvider) new AdapterBindingFactory(this.adapterProvider, inlineExecutor, 5);
        providers = new ArrayList(3);
        collectionProviders = new ArrayList(2);
        providers.add(appComponent.appLoadListener);
        collectionProviders.add(appComponent.baseLoadListeners);
        collectionProviders.add(appComponent.extraLoadListeners);
        providers.add(this.loadListenerProvider);
        providers.add(this.adapterLoadListenerProvider);
        // The load set gets three single entries: the app's load listener, the shared-state entry
        // and the adapter entry. It also gets two parent collections.
        this.loadListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new SimpleBindingFactory(this.loadListenerSetProvider, 7);
        this.loadDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SignalCollectorFactory(appComponent.applicationContext, appComponent.core.packageInfoSource, appComponent.core.cacheStore, this.requestParamsProvider, this.appContext, appComponent.core.timeSource, 1);
        this.signalCollectorProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SignalSenderFactory(appComponent.applicationContext, appComponent.core.packageInfoSource, this.requestParamsProvider, this.appContext, appComponent.core.timeSource, appComponent.core.requestQueue, appComponent.appName, 2);
        this.signalSenderProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The cached signal collector and sender pair is reused, with the same factory class, for
        // the impression, close, revenue and state listener entries. Only the trailing integer
        // differs between the four.
        provider = new TripleBindingFactory(this.signalCollectorProvider, inlineExecutor, this.signalSenderProvider, 15);
        this.impressionListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ExecutorBindingFactory(this.sharedStateProvider, appComponent.core.executor, 4);
        this.sharedImpressionListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.adapterImpressionListenerProvider = (DependencyProvider) new PairBindingFactory(this.adapterProvider, inlineExecutor, 1);
        providers = new ArrayList(5);
        collectionProviders = new ArrayList(2);
        providers.add(appComponent.appImpressionListener);
        providers.add(appComponent.sdkImpressionListener);
        collectionProviders.add(appComponent.baseImpressionListeners);
        collectionProviders.add(appComponent.extraImpressionListeners);
        providers.add(this.impressionListenerProvider);
        providers.add(this.sharedImpressionListenerProvider);
        providers.add(this.adapterImpressionListenerProvider);
        // The impression set has the most single entries of the event kinds besides close and
        // open. Five providers come from the parent, shared state, signals and the adapter, and
        // two collections come from the parent.
        this.impressionListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new SimpleBindingFactory(this.impressionListenerSetProvider, 6);
        this.impressionDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TripleBindingFactory(this.signalCollectorProvider, inlineExecutor, this.signalSenderProvider, 16);
        this.closeListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ExecutorBindingFactory(this.sharedStateProvider, appComponent.core.executor, 5);
        this.sharedCloseListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new PairBindingFactory(this.sharedStateProvider, appComponent.core.executor, 5);
        this.videoListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // This static binding is assigned without a cast and cached unless it already is a
        // CachingProvider. Both the controller's video listener entry and
        // NativeAdControllerFactory depend on it.
        provider = VideoBindings.provider;
        this.videoControllerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.controllerVideoListenerProvider = (DependencyProvider) new PairBindingFactory(this.videoControllerProvider, inlineExecutor, 9);
        providers = new ArrayList(2);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(appComponent.videoListeners);
        providers.add(this.videoListenerProvider);
        providers.add(this.controllerVideoListenerProvider);
        this.videoListenerSetProvider = new SetProvider(providers, collectionProviders);
        // The video dispatcher takes both the video listener set and the request info. It is
        // cached, so the close entry built from it next refers to the same dispatcher.
        provider = new PairBindingFactory(this.videoListenerSetProvider, this.appContext, 6);
        this.videoDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Uses the video dispatcher as a contributor to the close-listener set. This ties the
        // close dispatcher's dependency graph to the video dispatcher.
        this.videoCloseListenerProvider = (DependencyProvider) new ExecutorBindingFactory(this.videoDispatcherProvider, inlineExecutor, 1);
        this.adapterCloseListenerProvider = (DependencyProvider) new PairBindingFactory(this.adapterProvider, inlineExecutor, 2);
        providers = new ArrayList(6);
        collectionProviders = new ArrayList(2);
        providers.add(appComponent.appCloseListener);
        providers.add(appComponent.sdkCloseListener);
        collectionProviders.add(appComponent.baseCloseListeners);
        collectionProviders.add(appComponent.extraCloseListeners);
        providers.add(this.closeListenerProvider);
        providers.add(this.sharedCloseListenerProvider);
        providers.add(this.videoCloseListenerProvider);
        providers.add(this.adapterCloseListenerProvider);
        // The close set is the largest in this component: six single entries (app, SDK, signals,
        // shared state, video, adapter) plus two parent collections.
        this.closeListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new UnaryBindingFactory(this.closeListenerSetProvider, 3);
        this.closeDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new PairBindingFactory(this.appContext, appComponent.core.eventLogger, 7);
        this.consentListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The consent listener is cached on its own before being wrapped into an entry on the
        // inline executor. The entry itself is not cached.
        this.consentListenerEntryProvider = (DependencyProvider) new ExecutorBindingFactory(this.consentListenerProvider, inlineExecutor, 2);
        providers = new ArrayList(1);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(appComponent.consentListeners);
        providers.add(this.consentListenerEntryProvider);
        this.consentListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new SimpleBindingFactory(this.consentListenerSetProvider, 13);
        this.consentDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new MonitorBindingFactory(this.monitor, this.contextProvider, 1);
        this.openListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.adapterOpenListenerProvider = (DependencyProvider) new AdapterBindingFactory(this.adapterProvider, inlineExecutor, 6);
        providers = new ArrayList(6);
        collectionProviders = new ArrayList(3);
        providers.add(appComponent.appOpenListener);
        providers.add(appComponent.sdkOpenListener);
        providers.add(appComponent.trackingOpenListener);
        collectionProviders.add(appComponent.baseOpenListeners);
        collectionProviders.add(appComponent.extraOpenListeners);
        collectionProviders.add(appComponent.moduleOpenListeners);
        providers.add(appComponent.loggingOpenListener);
        providers.add(this.openListenerProvider);
        providers.add(this.adapterOpenListenerProvider);
        // The open set pulls four single listeners from the parent, three parent collections, the
        // monitor-based open listener and the adapter entry.
        this.openListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new UnaryBindingFactory(this.openListenerSetProvider, 5);
        this.openDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SimpleBindingFactory(this.loadDispatcherProvider, 5);
        // The load dispatcher is fed into a bridge. The bridge is then bound with the shared
        // monitor into an event callback entry, so event callbacks depend on the load dispatcher
        // chain.
        this.loadEventBridgeProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.eventCallbackProvider = (DependencyProvider) new MonitorBindingFactory(this.monitor, this.loadEventBridgeProvider, 0);
        provider = new AdapterBindingFactory(this.sharedStateProvider, this.parentComponent.core.executor, 8);
        this.sharedEventCallbackProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        providers = new ArrayList(2);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(this.parentComponent.eventCallbacks);
        providers.add(this.eventCallbackProvider);
        providers.add(this.sharedEventCallbackProvider);
        this.eventCallbackSetProvider = new SetProvider(providers, collectionProviders);
        provider = new UnaryBindingFactory(this.eventCallbackSetProvider, 7);
        this.eventDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // View state, its tracker and the tracker listener are not cached here. Each get() goes
        // back to its factory.
        this.viewStateProvider = new ViewStateFactory(viewModule);
        this.viewTrackerProvider = new ViewTrackerFactory(this.viewStateProvider);
        this.trackerListenerProvider = new TrackerListenerFactory(nativeModule, this.viewTrackerProvider, this.parentComponent.core.executor);
        providers = new ArrayList(1);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(this.parentComponent.trackerListeners);
        providers.add(this.trackerListenerProvider);
        this.trackerListenerSetProvider = new SetProvider(providers, collectionProviders);
        provider = new TrackerDispatcherFactory(this.trackerListenerSetProvider);
        this.trackerDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TripleBindingFactory(this.signalCollectorProvider, inlineExecutor, this.signalSenderProvider, 14);
        this.revenueListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        providers = new ArrayList(1);
        providers.add(this.revenueListenerProvider);
        // Passing an empty collection list means the revenue set contains only the local
        // signal-based entry and nothing from the parent. The state set below is built the same
        // way.
        this.revenueListenerSetProvider = new SetProvider(providers, Collections.emptyList());
        provider = new UnaryBindingFactory(this.revenueListenerSetProvider, 8);
        this.revenueDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new AdapterBindingFactory(this.sharedStateProvider, this.parentComponent.core.executor, 7);
        this.errorListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.adapterErrorListenerProvider = (DependencyProvider) new ExecutorBindingFactory(this.adapterProvider, inlineExecutor, 3);
        providers = new ArrayList(2);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(this.parentComponent.errorListeners);
        providers.add(this.errorListenerProvider);
        providers.add(this.adapterErrorListenerProvider);
        this.errorListenerSetProvider = new SetProvider(providers, collectionProviders);
        // The error dispatcher is not cached here. Within this component it is reached only
        // through the cached state dispatcher, which takes it together with the state listener
        // set.
        this.errorDispatcherProvider = new ErrorDispatcherFactory(this.errorListenerSetProvider);
        provider = new TripleBindingFactory(this.signalCollectorProvider, inlineExecutor, this.signalSenderProvider, 13);
        this.stateListenerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        providers = new ArrayList(1);
        providers.add(this.stateListenerProvider);
        this.stateListenerSetProvider = new SetProvider(providers, Collections.emptyList());
        provider = new TripleBindingFactory(this.errorDispatcherProvider, this.stateListenerSetProvider, inlineExecutor, 19);
        this.stateDispatcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.stringProvider = new RequestStringFactory(requestModule);
        // The request logger combines request info, the request string, the parent's log config
        // and the request target. The presenter below uses it.
        this.requestLoggerProvider = new RequestLoggerFactory(this.appContext, this.stringProvider, this.parentComponent.logConfig, this.requestTargetProvider);
        providers = new ArrayList(1);
        collectionProviders = new ArrayList(1);
        collectionProviders.add(this.parentComponent.metadataListeners);
        providers.add(this.parentComponent.appMetadataListener);
        this.metadataListenerSetProvider = new SetProvider(providers, collectionProviders);
        this.metadataDispatcherProvider = new MetadataDispatcherFactory(this.metadataListenerSetProvider);
        // The presenter is not cached. It receives the same cached click and open dispatchers that
        // the accessors and bundles hand out, plus the shared-state binding and the metadata
        // dispatcher.
        this.presenterProvider = new AdPresenterFactory(this.requestParamsProvider, this.appContext, this.clickDispatcherProvider, this.openDispatcherProvider, this.parentComponent.responseParser, this.requestLoggerProvider, this.sharedStateProvider, this.metadataDispatcherProvider);
        this.assetSourceProvider = new AssetSourceFactory(nativeModule);
        this.assetMapperProvider = new AssetMapperFactory(nativeModule);
        this.assetRendererProvider = new AssetRendererFactory(nativeModule);
        // The native assets come from the module's asset source, mapper and renderer, and also
        // hold the cached close and impression dispatchers. They are cached and then wrapped by
        // the module into the ad holder.
        provider = new NativeAssetsFactory(this.assetSourceProvider, this.assetMapperProvider, this.assetRendererProvider, this.closeDispatcherProvider, this.impressionDispatcherProvider, this.parentComponent.context, this.appContext, this.parentComponent.core.serviceClient, this.parentComponent.displayConfig, 1);
        this.nativeAssetsProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.nativeAdHolderProvider = (DependencyProvider) new ModuleBindingFactory(nativeModule, this.nativeAssetsProvider);
        provider = new UnaryBindingFactory(this.appContext, 12);
        this.requestValidatorProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.interactionHandlerProvider = (DependencyProvider) new ModuleViewFactory(nativeModule);
        this.mediaHandlerProvider = (DependencyProvider) new MediaHandlerFactory(nativeModule);
        this.viewObserverProvider = new ViewObserverFactory(this.viewStateProvider);
        provider = new SimpleBindingFactory(this.viewObserverProvider, 16);
        this.observedViewStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The view binder collects settings, display config, the cached validator, view state,
        // interaction and media handlers, both executors and the cached observed view state. It is
        // not cached itself, and both the layout handler and the controller use it.
        this.nativeViewBinderProvider = new NativeViewBinderFactory(this.parentComponent.adSettings, this.parentComponent.displayConfig, this.requestValidatorProvider, this.viewStateProvider, this.interactionHandlerProvider, this.mediaHandlerProvider, this.parentComponent.core.executor, inlineExecutor, this.observedViewStateProvider);
        this.nativeAdControllerProvider = new DelegateProvider<>();
        // The click, touch and scroll handlers share one factory class and the same three inputs,
        // differing only in the trailing integer. Each captures the controller delegate rather
        // than the controller itself.
        provider = new TripleBindingFactory(this.stringProvider, this.nativeAdControllerProvider, this.viewStateProvider, 25);
        this.clickHandlerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TripleBindingFactory(this.stringProvider, this.nativeAdControllerProvider, this.viewStateProvider, 24);
        this.touchHandlerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TripleBindingFactory(this.stringProvider, this.nativeAdControllerProvider, this.viewStateProvider, 26);
        this.scrollHandlerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new PairBindingFactory(this.nativeAdControllerProvider, this.viewStateProvider, 11);
        this.focusHandlerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The layout handler is the only handler that also takes the application context and the
        // view binder. Like the others, it holds the controller delegate.
        provider = new QuadBindingFactory(this.parentComponent.applicationContext, this.viewStateProvider, this.nativeViewBinderProvider, this.nativeAdControllerProvider, 8);
        this.layoutHandlerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.viewContextProvider = new ViewContextFactory(viewModule, this.parentComponent.applicationContext, this.parentComponent.displayConfig);
        // The controller factory receives the five handler providers, and each of those holds
        // nativeAdControllerProvider. This is the cycle that the delegate breaks.
        provider = new NativeAdControllerFactory(this.presenterProvider, this.parentComponent.core.executor, this.viewStateProvider, this.nativeAdHolderProvider, this.nativeViewBinderProvider, this.requestValidatorProvider, this.parentComponent.nativeAdCache, this.clickHandlerProvider, this.touchHandlerProvider, this.scrollHandlerProvider, this.focusHandlerProvider, this.layoutHandlerProvider, this.viewContextProvider, this.parentComponent.core.taskScheduler, this.parentComponent.core.serviceClient, this.parentComponent.applicationContext, this.observedViewStateProvider, this.videoControllerProvider, this.parentComponent.core.uiThreadHelper);
        // The controller is bound late because the handlers above depend on it.
        DelegateProvider.setDelegate(this.nativeAdControllerProvider, provider instanceof CachingProvider ? provider : new CachingProvider(provider));
    }

    @Override
    public final ListenerBundle createListenerBundle() {
        // Resolves the nine dispatchers in the order the ListenerBundle constructor expects. Every
        // one except the parent's app event dispatcher is cached here, so repeated calls reuse the
        // same instances.
        return new ListenerBundle(this.impressionDispatcherProvider.get(), this.closeDispatcherProvider.get(), this.loadDispatcherProvider.get(), this.openDispatcherProvider.get(), this.parentComponent.appEventDispatcher.get(), this.eventDispatcherProvider.get(), this.trackerDispatcherProvider.get(), this.revenueDispatcherProvider.get(), this.stateDispatcherProvider.get());
    }

    @Override
    public final EventBundle createEventBundle() {
        // Builds the same argument list as createListenerBundle. An EventBundle and a
        // ListenerBundle from this component therefore share identical cached dispatchers.
        return new EventBundle(this.impressionDispatcherProvider.get(), this.closeDispatcherProvider.get(), this.loadDispatcherProvider.get(), this.openDispatcherProvider.get(), this.parentComponent.appEventDispatcher.get(), this.eventDispatcherProvider.get(), this.trackerDispatcherProvider.get(), this.revenueDispatcherProvider.get(), this.stateDispatcherProvider.get());
    }

    @Override
    public final ClickDispatcher clickDispatcher() {
        // Returns the cached click dispatcher, which is the same instance the presenter receives.
        return this.clickDispatcherProvider.get();
    }

    @Override
    public final NativeAdController nativeAdController() {
        // Goes through the delegate set at the end of the constructor. Because that delegate is
        // cached, every call returns one controller.
        return this.nativeAdControllerProvider.get();
    }
}
