/*
 * Wires the graph of providers for one ad request, within one session: listener entries, merged
 * listener sets, the event objects built from those sets, and the loaders that consume them. The
 * constructor builds every provider in dependency order. Most providers go through the same
 * wrap-unless-already-CachingProvider idiom, and SetFactory merges single-entry providers with set
 * providers into each listener set. The overridden factory methods then either pull finished
 * objects from these providers or assemble an equivalent object by hand from the request and
 * session modules. State shared across providers lives in pendingTasks, session, request, hostInfo
 * and eventBus. assetsProvider must receive its delegate before anything asks it for a value.
 */
package ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.h7_2;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.m3_2;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.u2_2;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.x2_2;

import factory.SixSourceFactory;
import factory.ThreeSourceFactory;
import shared.HostModule;
import shared.PlacementListener;
import util.Checks;

/**
 * Implements the four abstract factory methods of ComponentBase. It also exposes every provider as
 * a public final field, so the fields can be read directly once the constructor returns.
 */
public final class ServiceComponent extends ComponentBase {

    public final AppModule appModule;
    /**
     * Passed to ModuleListenerFactory for signalProvider and to ModuleSourceFactory for
     * contextEventProvider and overlayPlacementProvider, so those three providers share this one
     * monitor instance.
     */
    public final ReentrantMonitor pendingTasks = new ReentrantMonitor(2);
    /**
     * Read by many session-bound factories, such as SessionNetworkFactory, SessionViewFactory and
     * SessionAggregatorFactory. createAdLoader also reads its hostView, view, network and
     * bannerSettings fields directly.
     */
    public final SessionModule session;
    /**
     * Source of config, view state, input and request id, both through the factories built on it
     * and through direct field reads in createAdLoader and createSignalRequester.
     */
    public final RequestModule request;
    /**
     * Used only as the first argument of the ModulePairFactory behind internalProvider.
     */
    public final HostModule hostInfo;
    /**
     * Used only as the first argument of the ModuleContextFactory behind webViewSettingsProvider.
     */
    public final EventBusModule eventBus;

    public final DependencyProvider<RequestConfig> configProvider;
    /**
     * Declared with the raw type, so whatever ThreeSourceFactory produces reaches signalProvider
     * and contextEventProvider without a compile-time type check.
     */
    public final DependencyProvider contextProvider;
    public final DependencyProvider<ListenerEntry<SignalListener>> signalProvider;
    public final DependencyProvider<DataSource> dataProvider;
    public final DependencyProvider<JSONObject> jsonProvider;
    public final DependencyProvider<AdConfig> adConfigProvider;
    public final DependencyProvider<AdResourceLoader> loaderProvider;
    public final DependencyProvider<RequestState> requestProvider;
    public final DependencyProvider<n2_2> executorProvider;
    public final DependencyProvider<Set<ListenerEntry<SignalListener>>> sessionSetProvider;
    public final DependencyProvider<e2_2> networkProvider;
    public final DependencyProvider<Token> tokenProvider;
    public final DependencyProvider<ListenerEntry<SignalListener>> wrappedSignalProvider;
    public final DependencyProvider<Set<ListenerEntry<SignalListener>>> signalSetProvider;
    public final DependencyProvider<SignalEvents> bundleProvider;
    public final DependencyProvider<u2_2> proxyProvider;
    public final DependencyProvider<ListenerEntry<AdListener>> adProvider;
    public final DependencyProvider<ViewState> viewStateProvider;
    public final DependencyProvider<InputInfo> inputProvider;
    public final DependencyProvider<LoaderSettings> adLoaderProvider;
    public final DependencyProvider<View> viewProvider;
    public final DependencyProvider<m2_2> adRequestProvider;
    public final DependencyProvider<ListenerEntry<AdListener>> adListProvider;
    public final DependencyProvider<Set<ListenerEntry<AdListener>>> adSetProvider;
    public final DependencyProvider<BundleFactory> bundleFactoryProvider;
    public final DependencyProvider<Response> responseProvider;
    public final DependencyProvider<ResponseList> responseListProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> responseImpressionProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> proxyImpressionProvider;
    public final DependencyProvider<ListenerEntry<ImpressionListener>> requestImpressionProvider;
    public final DependencyProvider<Set<ListenerEntry<ImpressionListener>>> impressionSetProvider;
    public final DependencyProvider<RequestBuilder> requestBuilderProvider;
    public final DependencyProvider<q2_2> adMediaProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> mediaClickProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> responseClickProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> proxyClickProvider;
    public final DependencyProvider<ListenerEntry<s2_2>> mediaListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<s2_2>>> mediaListenerSetProvider;
    public final DependencyProvider<MediaEvents> mediaEventsProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> mediaEventsClickProvider;
    public final DependencyProvider<ListenerEntry<ClickListener>> requestClickProvider;
    public final DependencyProvider<Set<ListenerEntry<ClickListener>>> executorClickSetProvider;
    public final DependencyProvider<Set<ListenerEntry<ClickListener>>> clickSetProvider;
    public final DependencyProvider<ClickEvents> clickEventsProvider;
    public final DependencyProvider<PlaybackListener> playbackListenerProvider;
    public final DependencyProvider<ListenerEntry<PlaybackListener>> wrappedPlaybackProvider;
    public final DependencyProvider<Set<ListenerEntry<PlaybackListener>>> playbackSetProvider;
    public final DependencyProvider<PlaybackEvents> playbackEventsProvider;
    public final DependencyProvider<ListenerEntry<DismissListener>> proxyDismissProvider;
    public final DependencyProvider<ListenerEntry<DismissListener>> mediaDismissProvider;
    public final DependencyProvider<Set<ListenerEntry<DismissListener>>> dismissSetProvider;
    public final DependencyProvider<DismissEvents> dismissEventsProvider;
    public final DependencyProvider<EventAggregator> aggregatorProvider;
    public final DependencyProvider<ListenerEntry<AdEventListener>> contextEventProvider;
    public final DependencyProvider<OverlayState> overlayProvider;
    public final DependencyProvider<ListenerEntry<PlacementListener>> overlayPlacementProvider;
    public final DependencyProvider<ListenerEntry<PlacementListener>> proxyPlacementProvider;
    public final DependencyProvider<Set<ListenerEntry<PlacementListener>>> placementSetProvider;
    public final DependencyProvider<PlacementEvents> placementEventsProvider;
    public final DependencyProvider<Set<ListenerEntry<com.google.android.gms.ads.c_2.a_2>>> appEventSetProvider;
    public final DependencyProvider<x2_2> appEventsProvider;
    public final DependencyProvider<ListenerEntry<VideoListener>> videoListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<VideoListener>>> videoSetProvider;
    public final DependencyProvider<VideoEvents> videoEventsProvider;
    public final DependencyProvider<ListenerEntry<ClosedListener>> proxyClosedProvider;
    public final DependencyProvider<ListenerEntry<ClosedListener>> requestClosedProvider;
    public final DependencyProvider<Set<ListenerEntry<ClosedListener>>> closedSetProvider;
    public final DependencyProvider<ClosedEvents> closedEventsProvider;
    public final DependencyProvider<ListenerEntry<OpenedListener>> openedListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<OpenedListener>>> openedSetProvider;
    public final DependencyProvider<OpenedEvents> openedEventsProvider;
    public final DependencyProvider<Set<ListenerEntry<AdEventListener>>> aggregatorEventSetProvider;
    public final DependencyProvider<ListenerEntry<AdEventListener>> mediaEventProvider;
    public final DependencyProvider<ListenerEntry<AdEventListener>> deviceEventProvider;
    public final DependencyProvider<ListenerEntry<AdEventListener>> requestEventProvider;
    public final DependencyProvider<Set<ListenerEntry<AdEventListener>>> adEventSetProvider;
    public final DependencyProvider<AdEvents> adEventsProvider;
    public final DependencyProvider<String> requestIdProvider;
    public final DependencyProvider<RequestInfo> requestInfoProvider;
    public final DependencyProvider<Set<ListenerEntry<RequestListener>>> requestListenerSetProvider;
    public final DependencyProvider<RequestEvents> requestEventsProvider;
    public final DependencyProvider<AdContext> adContextProvider;
    public final DependencyProvider<HostView> hostViewProvider;
    public final DependencyProvider<BannerSettings> bannerSettingsProvider;
    public final DependencyProvider<NativeAssets> assetsProvider;
    /**
     * Also raw-typed. It is built from adContextProvider and assetsProvider, and
     * adLoaderBuilderProvider wraps it.
     */
    public final DependencyProvider contextHolderProvider;
    public final DependencyProvider<AdLoader> adLoaderBuilderProvider;
    public final DependencyProvider<Set<ListenerEntry<ActivityListener>>> aggregatorActivitySetProvider;
    public final DependencyProvider<ActivityWatcher> activityWatcherProvider;
    public final DependencyProvider<ActivityMonitor> activityMonitorProvider;
    public final DependencyProvider<ListenerEntry<ActivityListener>> monitorActivityProvider;
    public final DependencyProvider<Set<ListenerEntry<ActivityListener>>> executorActivitySetProvider;
    public final DependencyProvider<Set<ListenerEntry<ActivityListener>>> activitySetProvider;
    public final DependencyProvider<w2_2> activityEventsProvider;
    public final DependencyProvider<WebViewSettings> webViewSettingsProvider;
    public final DependencyProvider<com.google.android.gms.ads.internal.a_2> internalProvider;
    public final DependencyProvider<ListenerEntry<RewardListener>> rewardListenerProvider;
    public final DependencyProvider<Set<ListenerEntry<RewardListener>>> rewardSetProvider;
    public final DependencyProvider<RewardEvents> rewardEventsProvider;
    public final DependencyProvider<NativeAdLoader> nativeAdLoaderProvider;

    /**
     * Each provider is handed to later factories as a constructor argument, so a provider must be
     * assigned before any statement that passes it on. Passing a field before its assignment would
     * hand that factory null. The one backward reference, from contextHolderProvider to the assets
     * built after it, goes through a DelegateProvider.
     */
    public ServiceComponent(AppModule appModule, RequestModule setting, SessionModule session) {
        this.appModule = appModule;

        // Local rather than a field. Its only consumer is the ModuleListenerFactory behind
        // wrappedSignalProvider.
        TriggerModule triggerManager = new TriggerModule(2);
        this.session = session;
        this.request = setting;
        hostInfo = new HostModule(3);
        eventBus = new EventBusModule(2);

        // Left unwrapped. It is the root input for most of the graph: json, ad config, loader
        // settings, responses, media, aggregator, request info and web view settings all take it.
        configProvider = new ConfigFactory(setting);

        // Scoped bindings are wrapped in a CachingProvider unless they already are one.
        DependencyProvider source = new ThreeSourceFactory(appModule.appContext, configProvider, appModule.common.environment, 18);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // The instanceof test keeps an existing CachingProvider from being wrapped a second time.
        // Because source is a raw DependencyProvider, the assignment compiles for every field type
        // that this idiom is reused for below.
        contextProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Shares pendingTasks and contextProvider with contextEventProvider, which is built
        // further down through ModuleSourceFactory.
        source = new ModuleListenerFactory(pendingTasks, contextProvider);
        signalProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new MappingFactory(appModule.common.storage, 2);
        dataProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new ConvertingFactory(configProvider, 1);
        jsonProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Combines config, sdk info, the JSON from jsonProvider and the DefaultSettingsHolder
        // singleton. loaderProvider and requestProvider both build on it.
        source = new FourSourceFactory(configProvider, appModule.common.sdkInfo, jsonProvider, DefaultSettingsHolder.INSTANCE, 0);
        adConfigProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new PairFactory(appModule.context, adConfigProvider, 3);
        loaderProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new ThreeSourceFactory(adConfigProvider, dataProvider, TimestampHolder.INSTANCE, 4);
        requestProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Pulls together storage-derived data, the resource loader, request state, the common
        // executor and the clock. Every executor-backed listener set below starts from this
        // provider.
        source = new FiveSourceFactory(dataProvider, loaderProvider, appModule.common.executor, requestProvider, appModule.common.clock, 1);
        executorProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // The same instance is passed as the executor source to many entry factories below, and as
        // a raw DependencyProvider to AdRequestFactory.
        ExecutorFactory executorFactory = ExecutorFactoryHolder.INSTANCE;
        // ThreeSourceFactory over (executorProvider, executorFactory, jsonProvider) is built three
        // times, with trailing integers 6, 5 and 7. The results go to the signal, click and
        // activity listener sets respectively, so the arguments alone do not tell these providers
        // apart.
        source = new ThreeSourceFactory(executorProvider, executorFactory, jsonProvider, 6);
        sessionSetProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Both providers derive from the session and are left unwrapped. networkProvider also
        // feeds adMediaProvider and contextHolderProvider.
        networkProvider = new SessionNetworkFactory(session);
        tokenProvider = new TokenFactory(networkProvider);
        // The double cast through the raw type silences the generic mismatch. The cast is
        // unchecked, so a wrong element type would only surface as a ClassCastException where an
        // entry is used.
        wrappedSignalProvider = (DependencyProvider<ListenerEntry<SignalListener>>) (DependencyProvider) new ModuleListenerFactory(triggerManager, tokenProvider);

        int initialSize = SetFactory.INITIAL_SIZE;
        // SetFactory takes two lists: entries holds providers of single listener entries, and sets
        // holds providers of whole listener sets. Each list's initial capacity equals the number
        // of adds that follow. For example, here 2 entries (signalProvider, wrappedSignalProvider)
        // and 3 sets (two app-level sets plus sessionSetProvider) are added. Interleaving the adds
        // across the two lists does not change either list's order.
        List entries = new ArrayList<>(2);
        List sets = new ArrayList<>(3);
        sets.add(appModule.baseSignalListeners);
        sets.add(appModule.moduleSignalListeners);
        entries.add(signalProvider);
        sets.add(sessionSetProvider);
        entries.add(wrappedSignalProvider);
        signalSetProvider = new SetFactory<>(entries, sets);

        source = new ConvertingFactory(signalSetProvider, 4);
        // The SignalEvents built from the merged signal set. getTimeoutSpec returns it,
        // createAdLoader reads it, and adContextProvider takes it.
        bundleProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // The singleton still goes through the wrapping idiom. Its output then feeds
        // executor-bound entries for the ad, impression, click, media, dismiss, placement and
        // closed listener sets.
        source = ProxyFactory.INSTANCE;
        proxyProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new BinaryFactory(proxyProvider, appModule.common.executor, 3);
        adProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Both read from the request module and are left unwrapped. The view state reaches the ad
        // request, responses and ad context. The input reaches the loader settings and request
        // info.
        viewStateProvider = new ViewStateFactory(setting);
        inputProvider = new InputFactory(setting);
        source = new FourSourceFactory(appModule.common.errorReporter, appModule.common.eventLogger, configProvider, inputProvider, 28);
        adLoaderProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        viewProvider = new SessionViewFactory(session);
        // Takes twelve inputs, covering context, executors, view state, config, scheduling, loader
        // settings, the session view, tracking, network monitoring and platform info.
        // executorFactory is cast to the raw type to fit this constructor.
        source = new AdRequestFactory(appModule.context, (DependencyProvider) executorFactory, appModule.common.executor,
                appModule.common.scheduledExecutor, viewStateProvider, configProvider, appModule.taskScheduler,
                adLoaderProvider, viewProvider, appModule.common.tracker, appModule.networkMonitor,
                appModule.common.platformInfo);
        adRequestProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // adRequestProvider is paired with executorFactory several times, with trailing integers
        // 5, 1, 2, 3 and 6. These produce the ad, impression, click, closed and ad-event entries
        // respectively.
        adListProvider = (DependencyProvider<ListenerEntry<AdListener>>) (DependencyProvider) new PairFactory(adRequestProvider, executorFactory, 5);

        // 3 entries (the app-level ad listener, adProvider, adListProvider) and 2 app-level sets.
        entries = new ArrayList<>(3);
        sets = new ArrayList<>(2);
        entries.add(appModule.adListener);
        sets.add(appModule.baseAdListeners);
        sets.add(appModule.moduleAdListeners);
        entries.add(adProvider);
        entries.add(adListProvider);
        adSetProvider = new SetFactory<>(entries, sets);
        // The BundleFactory mapped from the merged ad listeners. overlayProvider maps from it in
        // turn, so the overlay placement entry depends on the ad listener set.
        source = new MappingFactory(adSetProvider, 7);
        bundleFactoryProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // responseProvider and responseListProvider share context, ping sender, view state, config
        // and error reporter. Only the list variant also takes the click logger and the app
        // identifier.
        source = new SixSourceFactory(appModule.context, appModule.common.pingSender, appModule.common.reportStore,
                viewStateProvider, configProvider, appModule.common.errorReporter, 1);
        responseProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new SevenSourceFactory(appModule.context, appModule.common.pingSender, viewStateProvider, configProvider,
                appModule.common.errorReporter, appModule.common.clickLogger, appModule.identifier, 2);
        responseListProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // The same three inputs are reused with trailing integers 15, 16, 14 and 13. These give
        // the impression, click, video and opened entries respectively.
        source = new ThreeSourceFactory(responseProvider, executorFactory, responseListProvider, 15);
        responseImpressionProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new TwoSourceFactory(proxyProvider, appModule.common.executor, 4);
        proxyImpressionProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        requestImpressionProvider = (DependencyProvider<ListenerEntry<ImpressionListener>>) (DependencyProvider) new BinaryFactory(adRequestProvider, executorFactory, 1);

        // 5 entries (two app-level listeners plus the response, proxy and request entries) and 2
        // app-level sets.
        entries = new ArrayList<>(5);
        sets = new ArrayList<>(2);
        entries.add(appModule.impressionListener);
        entries.add(appModule.secondaryImpressionListener);
        sets.add(appModule.baseImpressionListeners);
        sets.add(appModule.moduleImpressionListeners);
        entries.add(responseImpressionProvider);
        entries.add(proxyImpressionProvider);
        entries.add(requestImpressionProvider);
        impressionSetProvider = new SetFactory<>(entries, sets);
        // Built from the merged impression set. It is the first argument both to the signals
        // objects and to SixteenSourceFactory.
        source = new MappingFactory(impressionSetProvider, 6);
        requestBuilderProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Depends on the session-derived network provider. createSignalRequester also reads it
        // directly for its media entry.
        source = new FourSourceFactory(appModule.context, networkProvider, configProvider, appModule.common.sdkInfo, 3);
        adMediaProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        mediaClickProvider = new SessionBindingFactory(session, adMediaProvider, 0);
        source = new ThreeSourceFactory(responseProvider, executorFactory, responseListProvider, 16);
        responseClickProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new TwoSourceFactory(proxyProvider, appModule.common.executor, 5);
        proxyClickProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new BinaryFactory(proxyProvider, appModule.common.executor, 5);
        mediaListenerProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // One entry and one app-level set. The resulting mediaEventsProvider then feeds both a
        // click entry and a dismiss entry.
        entries = new ArrayList<>(1);
        sets = new ArrayList<>(1);
        sets.add(appModule.mediaListeners);
        entries.add(mediaListenerProvider);
        mediaListenerSetProvider = new SetFactory<>(entries, sets);
        source = new BinaryFactory(mediaListenerSetProvider, configProvider, 6);
        mediaEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        mediaEventsClickProvider = (DependencyProvider<ListenerEntry<ClickListener>>) (DependencyProvider) new TwoSourceFactory(mediaEventsProvider, executorFactory, 1);
        requestClickProvider = (DependencyProvider<ListenerEntry<ClickListener>>) (DependencyProvider) new BinaryFactory(adRequestProvider, executorFactory, 2);
        source = new ThreeSourceFactory(executorProvider, executorFactory, jsonProvider, 5);
        executorClickSetProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // The largest click merge: 7 entries (two app-level listeners, media, response, proxy,
        // media-events and request entries) and 3 sets (two app-level sets plus
        // executorClickSetProvider).
        entries = new ArrayList<>(7);
        sets = new ArrayList<>(3);
        entries.add(appModule.clickListener);
        entries.add(appModule.secondaryClickListener);
        sets.add(appModule.baseClickListeners);
        sets.add(appModule.moduleClickListeners);
        entries.add(mediaClickProvider);
        entries.add(responseClickProvider);
        entries.add(proxyClickProvider);
        entries.add(mediaEventsClickProvider);
        entries.add(requestClickProvider);
        sets.add(executorClickSetProvider);
        clickSetProvider = new SetFactory<>(entries, sets);
        // Read by aggregatorProvider, by both signals methods, and by getAdConfig.
        source = new ConvertingFactory(clickSetProvider, 3);
        clickEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Playback listener built from config and event logger. It is wrapped into an entry,
        // merged with the app-level playback set, and mapped to PlaybackEvents, which reaches both
        // loader paths.
        source = new BinaryFactory(configProvider, appModule.common.eventLogger, 7);
        playbackListenerProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        wrappedPlaybackProvider = (DependencyProvider<ListenerEntry<PlaybackListener>>) (DependencyProvider) new TwoSourceFactory(playbackListenerProvider, executorFactory, 2);
        entries = new ArrayList<>(1);
        sets = new ArrayList<>(1);
        sets.add(appModule.playbackListeners);
        entries.add(wrappedPlaybackProvider);
        playbackSetProvider = new SetFactory<>(entries, sets);
        source = new MappingFactory(playbackSetProvider, 13);
        playbackEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        source = new BinaryFactory(proxyProvider, appModule.common.executor, 4);
        proxyDismissProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Left unwrapped, unlike proxyDismissProvider just above it.
        mediaDismissProvider = new BinaryFactory(mediaEventsProvider, executorFactory, 0);
        entries = new ArrayList<>(2);
        sets = new ArrayList<>(1);
        sets.add(appModule.dismissListeners);
        entries.add(proxyDismissProvider);
        entries.add(mediaDismissProvider);
        dismissSetProvider = new SetFactory<>(entries, sets);
        source = new MappingFactory(dismissSetProvider, 8);
        dismissEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Needs clickEventsProvider and dismissEventsProvider to be built first. Its output
        // reaches the ad-event set, the activity set and createSignalRequester, each through its
        // own route.
        source = new ThreeSourceFactory(configProvider, clickEventsProvider, dismissEventsProvider, 11);
        aggregatorProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Shares pendingTasks and contextProvider with signalProvider. createSignalRequester adds
        // this provider's value directly.
        source = new ModuleSourceFactory(pendingTasks, contextProvider, 1);
        contextEventProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new MappingFactory(bundleFactoryProvider, 5);
        overlayProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Left unwrapped, and bound to pendingTasks like the other module-source providers.
        overlayPlacementProvider = new ModuleSourceFactory(pendingTasks, overlayProvider, 0);
        source = new PairFactory(proxyProvider, appModule.common.executor, 8);
        proxyPlacementProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        entries = new ArrayList<>(2);
        sets = new ArrayList<>(1);
        sets.add(appModule.placementListeners);
        entries.add(overlayPlacementProvider);
        entries.add(proxyPlacementProvider);
        placementSetProvider = new SetFactory<>(entries, sets);
        source = new ConvertingFactory(placementSetProvider, 7);
        placementEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // emptyList is immutable. That works here only because app events come from a single set
        // source and no entry is ever added.
        entries = Collections.emptyList();
        sets = new ArrayList<>(1);
        sets.add(appModule.appEventListeners);
        appEventSetProvider = new SetFactory<>(entries, sets);
        source = new AppEventsFactory(appEventSetProvider);
        appEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        source = new ThreeSourceFactory(responseProvider, executorFactory, responseListProvider, 14);
        videoListenerProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        entries = new ArrayList<>(1);
        // sets is assigned the immutable emptyList here, so adding a set source to the video merge
        // would throw UnsupportedOperationException. Replace it with an ArrayList first.
        sets = Collections.emptyList();
        entries.add(videoListenerProvider);
        videoSetProvider = new SetFactory<>(entries, sets);
        source = new ConvertingFactory(videoSetProvider, 8);
        videoEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        source = new PairFactory(proxyProvider, appModule.common.executor, 7);
        proxyClosedProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        requestClosedProvider = (DependencyProvider<ListenerEntry<ClosedListener>>) (DependencyProvider) new TwoSourceFactory(adRequestProvider, executorFactory, 3);
        entries = new ArrayList<>(2);
        sets = new ArrayList<>(1);
        sets.add(appModule.closedListeners);
        entries.add(proxyClosedProvider);
        entries.add(requestClosedProvider);
        closedSetProvider = new SetFactory<>(entries, sets);
        // Left unwrapped. openedEventsProvider below takes it together with the opened-listener
        // set.
        closedEventsProvider = new ClosedEventsFactory(closedSetProvider);

        source = new ThreeSourceFactory(responseProvider, executorFactory, responseListProvider, 13);
        openedListenerProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        entries = new ArrayList<>(1);
        sets = Collections.emptyList();
        entries.add(openedListenerProvider);
        openedSetProvider = new SetFactory<>(entries, sets);
        source = new ThreeSourceFactory(closedEventsProvider, openedSetProvider, executorFactory, 19);
        openedEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Same factory as aggregatorActivitySetProvider, with trailing integer 0 here and 1 there.
        // Both expose the aggregator as a set source.
        aggregatorEventSetProvider = new SessionAggregatorFactory(session, aggregatorProvider, 0);
        mediaEventProvider = (DependencyProvider<ListenerEntry<AdEventListener>>) (DependencyProvider) new SessionEventsFactory(session, adMediaProvider, 1);
        deviceEventProvider = new ModuleContextFactory(session, appModule.appContext, appModule.common.sdkInfo, configProvider, appModule.deviceInfo);
        requestEventProvider = (DependencyProvider<ListenerEntry<AdEventListener>>) (DependencyProvider) new PairFactory(adRequestProvider, executorFactory, 6);
        // 8 entries and 4 sets. The app-level single and set sources come first, then the
        // aggregator set, then the media, device, context and request entries.
        // createSignalRequester repeats this sequence by hand.
        entries = new ArrayList<>(8);
        sets = new ArrayList<>(4);
        entries.add(appModule.adEventListener);
        entries.add(appModule.secondaryAdEventListener);
        entries.add(appModule.tertiaryAdEventListener);
        sets.add(appModule.baseAdEventListeners);
        sets.add(appModule.moduleAdEventListeners);
        sets.add(appModule.extraAdEventListeners);
        entries.add(appModule.lateAdEventListener);
        sets.add(aggregatorEventSetProvider);
        entries.add(mediaEventProvider);
        entries.add(deviceEventProvider);
        entries.add(contextEventProvider);
        entries.add(requestEventProvider);
        adEventSetProvider = new SetFactory<>(entries, sets);
        // Wraps the merged ad-event set through the session. adContextProvider takes this
        // provider, while the overridden methods use createSignalRequester instead.
        adEventsProvider = new SessionEventsFactory(session, adEventSetProvider, 0);

        requestIdProvider = new RequestIdFactory(setting);
        // Same four inputs, in the same order, as the RequestInfo that createAdLoader constructs
        // by hand.
        requestInfoProvider = new RequestInfoFactory(configProvider, requestIdProvider, appModule.preferences, inputProvider);
        entries = new ArrayList<>(1);
        sets = new ArrayList<>(1);
        sets.add(appModule.requestListeners);
        entries.add(appModule.requestListener);
        requestListenerSetProvider = new SetFactory<>(entries, sets);
        requestEventsProvider = new RequestEventsFactory(requestListenerSetProvider);
        // The argument order matches the AdContext constructor call in createAdLoader: view state,
        // config, signal events, ad events, format, request info, proxy, request events.
        adContextProvider = new AdContextFactory(viewStateProvider, configProvider, bundleProvider, adEventsProvider,
                appModule.formatInfo, requestInfoProvider, proxyProvider, requestEventsProvider);

        hostViewProvider = new HostViewFactory(session);
        bannerSettingsProvider = new BannerSettingsFactory(session);
        // Filled in below, once the loader that depends on it exists.
        assetsProvider = new DelegateProvider<>();
        // assetsProvider has no delegate yet at this point. That is acceptable only as long as
        // nothing calls get on it during construction.
        contextHolderProvider = new AdLoaderImplFactory(adContextProvider, appModule.appContext,
                hostViewProvider, viewProvider, networkProvider, bannerSettingsProvider, appModule.rendererHost,
                playbackEventsProvider, assetsProvider, appModule.common.executor);

        adLoaderBuilderProvider = new AdLoaderFactory(session, contextHolderProvider);
        // Closes a cycle: assets need adLoaderBuilderProvider, which wraps contextHolderProvider,
        // which was given assetsProvider. Setting the delegate after both exist is what makes the
        // loop buildable. A get on assetsProvider before this line is reached would find no
        // delegate.
        DelegateProvider.setDelegate(assetsProvider, new FourSourceFactory(appModule.appContext, appModule.uiSettings,
                appModule.deviceInfo, adLoaderBuilderProvider, 19));

        aggregatorActivitySetProvider = (DependencyProvider<Set<ListenerEntry<ActivityListener>>>) (DependencyProvider) new SessionAggregatorFactory(session, aggregatorProvider, 1);
        activityWatcherProvider = new ActivityWatcherFactory(session, appModule.context, appModule.deviceInfo);
        source = new MappingFactory(activityWatcherProvider, 3);
        activityMonitorProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Session, activity monitor and executor factory combined into the single activity entry
        // of the merge below.
        monitorActivityProvider = new ModulePairFactory(session, activityMonitorProvider, executorFactory);
        source = new ThreeSourceFactory(executorProvider, executorFactory, jsonProvider, 7);
        executorActivitySetProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // 1 entry and 3 sets: the app-level set, the aggregator set and the executor-backed set.
        entries = new ArrayList<>(1);
        sets = new ArrayList<>(3);
        sets.add(appModule.activityListeners);
        sets.add(aggregatorActivitySetProvider);
        entries.add(monitorActivityProvider);
        sets.add(executorActivitySetProvider);
        activitySetProvider = new SetFactory<>(entries, sets);
        source = new ThreeSourceFactory(appModule.appContext, activitySetProvider, configProvider, 20);
        activityEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        // Built on the eventBus module. It feeds internalProvider and is also passed on its own to
        // SixteenSourceFactory.
        source = new ModuleContextFactory(eventBus, appModule.appContext, appModule.common.sdkInfo, configProvider,
                appModule.common.webViewVersion);
        webViewSettingsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
        source = new ModulePairFactory(hostInfo, appModule.appContext, webViewSettingsProvider);
        internalProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // The reward entry comes from the session and the app-level reward source. It is merged
        // with one app-level set and mapped to RewardEvents.
        rewardListenerProvider = (DependencyProvider<ListenerEntry<RewardListener>>) (DependencyProvider) new SessionBindingFactory(session, appModule.rewardSource, 1);
        entries = new ArrayList<>(1);
        sets = new ArrayList<>(1);
        sets.add(appModule.rewardListeners);
        entries.add(rewardListenerProvider);
        rewardSetProvider = new SetFactory<>(entries, sets);
        source = new MappingFactory(rewardSetProvider, 9);
        rewardEventsProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;

        // Takes exactly sixteen providers plus a trailing integer, drawing on almost every chain
        // built above. That is why it is the last statement.
        source = new SixteenSourceFactory(requestBuilderProvider, bundleFactoryProvider, appModule.adCache,
                placementEventsProvider, appModule.adInfo, appModule.common.executor, activityEventsProvider, executorProvider,
                internalProvider, webViewSettingsProvider, appModule.common.tracker, rewardEventsProvider,
                appModule.common.errorReporter, appModule.common.eventLogger, appModule.common.reportStore,
                appModule.common.clickLogger, 1);
        nativeAdLoaderProvider = !(source instanceof CachingProvider) ? new CachingProvider<>(source) : source;
    }

    @Override
    public final SignalsBundle createSignalsBundle() {
        return new SignalsBundle(
                requestBuilderProvider.get(),
                clickEventsProvider.get(),
                bundleFactoryProvider.get(),
                createSignalRequester(),
                appModule.adInfo.get(),
                placementEventsProvider.get(),
                appEventsProvider.get(),
                videoEventsProvider.get(),
                openedEventsProvider.get());
    }

    /**
     * Receives the same nine values in the same order as createSignalsBundle, including its own
     * fresh createSignalRequester result.
     */
    @Override
    public final SignalsRequest createSignalsRequest() {
        return new SignalsRequest(
                requestBuilderProvider.get(),
                clickEventsProvider.get(),
                bundleFactoryProvider.get(),
                createSignalRequester(),
                appModule.adInfo.get(),
                placementEventsProvider.get(),
                appEventsProvider.get(),
                videoEventsProvider.get(),
                openedEventsProvider.get());
    }

    @Override
    public final AdLoader createAdLoader() {
        ViewState viewState = (ViewState) request.viewState;
        Checks.notNull(viewState);
        RequestConfig config = (RequestConfig) request.config;
        Checks.notNull(config);
        SignalEvents signalEvents = bundleProvider.get();
        AdEvents adEvents = createSignalRequester();
        FormatInfo format = appModule.eventModule.format;
        // request.config is read a second time, for RequestInfo, matching the separate config
        // input that RequestInfoFactory receives.
        RequestConfig infoConfig = (RequestConfig) request.config;
        Checks.notNull(infoConfig);
        String requestId = request.requestId();
        Preferences preferences = appModule.preferences.get();
        InputInfo input = request.input();
        RequestInfo requestInfo = new RequestInfo(infoConfig, requestId, preferences, input);
        u2_2 proxy = proxyProvider.get();
        // Mirrors requestListenerSetProvider: the event module's request entries plus the request
        // observer bound to defaultExecutor.
        g7_2 builder = new g7_2<>(2);
        builder.e(appModule.eventModule.requestEntries);
        RequestObserver observer = appModule.requestObserver.get();
        ListeningExecutor defaultExecutor = AdExecutors.defaultExecutor;
        Checks.notNull(defaultExecutor);
        builder.d(new ListenerEntry<>(observer, defaultExecutor));
        h7_2 requestEntries = builder.f();
        RequestEvents requestEvents = new RequestEvents(requestEntries);
        AdContext adContext = new AdContext(viewState, config, signalEvents, adEvents, format, requestInfo, proxy, requestEvents);
        Context context = appModule.appContext.get();
        HostView hostView = (HostView) session.hostView;
        Checks.notNull(hostView);
        View view = (View) session.view;
        Checks.notNull(view);
        // session.network is the only session value read here without a Checks.notNull call.
        e2_2 network = (e2_2) session.network;
        BannerSettings bannerSettings = (BannerSettings) session.bannerSettings;
        Checks.notNull(bannerSettings);
        RendererHost host = (RendererHost) appModule.rendererModule.host;
        Checks.notNull(host);
        PlaybackEvents playbackEvents = playbackEventsProvider.get();
        // The assets are passed lazily, so the assetsProvider delegate is only resolved when the
        // loader asks for it, not while this method runs.
        LazyValue assets = CachingProvider.lazy(assetsProvider);
        Executor executor = appModule.common.executor.get();
        // The argument order parallels AdLoaderImplFactory, with playback events and the lazy
        // assets before the executor.
        return new DefaultAdLoader(adContext, context, hostView, view, network, bannerSettings, host, playbackEvents,
                assets, executor);
    }

    /**
     * Builds AdEvents by hand, following the same order of sources as adEventSetProvider, and
     * hands the result to the session.
     */
    public final AdEvents createSignalRequester() {
        SessionModule session = this.session;
        int builderSize = h7_2.u;
        // The capacity matches the twelve add calls below: seven single entries through d and five
        // set additions through e.
        g7_2 builder = new g7_2<>(12);
        builder.d((ListenerEntry<AdEventListener>) appModule.adEventListener.get());
        builder.d((ListenerEntry<AdEventListener>) appModule.secondaryAdEventListener.get());
        builder.d((ListenerEntry<AdEventListener>) appModule.tertiaryAdEventListener.get());

        m3_2 overlayEvents = appModule.overlayEvents.get();
        ListeningExecutor defaultExecutor = AdExecutors.defaultExecutor;
        Checks.notNull(defaultExecutor);
        // Overlay events bound to defaultExecutor. This set occupies the first set position, which
        // baseAdEventListeners fills in adEventSetProvider.
        Set overlaySet = ListenerSets.entriesOf(overlayEvents, defaultExecutor);
        Checks.notNull(overlaySet);
        builder.e(overlaySet);

        builder.e(appModule.eventModule.adEventEntries);

        // Occupies the third set position, which extraAdEventListeners fills in
        // adEventSetProvider.
        Set emptySet = Collections.emptySet();
        Checks.notNull(emptySet);
        builder.e(emptySet);

        builder.d((ListenerEntry<AdEventListener>) appModule.lateAdEventListener.get());
        EventAggregator aggregator = aggregatorProvider.get();
        // The aggregator is bound to aggregateExecutor here, not to defaultExecutor as most other
        // entries in this method are.
        Set aggregatorSet = Collections.singleton(new ListenerEntry<>(aggregator, AdExecutors.aggregateExecutor));
        Checks.notNull(aggregatorSet);
        builder.e(aggregatorSet);

        q2_2 media = adMediaProvider.get();
        // The media entry is bound to mediaExecutor.
        builder.d(new ListenerEntry<>(media, AdExecutors.mediaExecutor));

        Context context = appModule.appContext.get();
        SdkInfo sdkInfo = appModule.common.sdkModule.info;
        Checks.notNull(sdkInfo);
        RequestConfig config = (RequestConfig) request.config;
        Checks.notNull(config);
        DeviceInfo device = appModule.deviceModule.device;
        Checks.notNull(device);
        // Requires sdk info, config and device to be non-null, matching the inputs of the
        // ModuleContextFactory behind deviceEventProvider.
        builder.d(SessionModule.deviceEntry(context, sdkInfo, config, device));

        builder.d((ListenerEntry<AdEventListener>) contextEventProvider.get());

        m2_2 adRequest = adRequestProvider.get();
        builder.d(new ListenerEntry<>(adRequest, defaultExecutor));
        // builder.f() finishes the collection, and the session turns it into the returned
        // AdEvents.
        return session.createEvents(builder.f());
    }

    @Override
    public final SignalEvents getTimeoutSpec() {
        return bundleProvider.get();
    }

    @Override
    public final ClickEvents getAdConfig() {
        return clickEventsProvider.get();
    }
}
