/*
 * Wires the app's object graph by hand. The constructor creates providers in dependency order,
 * each one taking providers built before it, and wraps most of them in DoubleCheck so one instance
 * is shared for the life of the component. It ends by mapping eighteen view-model classes to their
 * factories, cached behind fragmentInjectorMap. Separately, buildInjectorMap keys nineteen
 * LoadBalancer injectors by activity or fragment class, and createInjectorFactory wraps that map
 * in a DispatchingAndroidInjector. inject(Object) expects an App and stores such an injector in
 * its fragmentInjector field, while FragmentMembersInjector2 reads both createInjectorFactory and
 * fragmentInjectorMap from this component.
 */
package app.di2;

import elridex.ElriDexFactory;
import elridex.ElriDexViewModel;

import ui.aboutseries.AboutSeriesViewModel;

import app.audio.AudioLoanViewModel;

import app.auth.FirestoreModule;

import app.books.repo.ValueProvider;

import catalog.CatalogFactory;


import com.google.common.collect.ImmutableMap;

import com.dorbelia.core.models.BBVersion_Factory;
import com.dorbelia.library.App;
import com.dorbelia.library.MainActivity;
import com.dorbelia.library.about_book.ElriDexFragment;
import com.dorbelia.library.about_series.AboutSeriesFragment;
import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment;
import com.dorbelia.library.audio_book.AudioPlayerFragment;
import com.dorbelia.library.avatar_builder.AvatarBuilderFragment;
import com.dorbelia.library.telnetro.TelnetroFragment;
import com.dorbelia.library.community.CommunityFragment;
import com.dorbelia.library.group_overview.GroupOverviewFragment;
import com.dorbelia.library.help.HelpFragment;
import com.dorbelia.library.home.HomeFragment;
import com.dorbelia.library.join_codes.GarraRioFragment;
import com.dorbelia.library.library.LibraryFragment;
import com.dorbelia.library.login.LoginFragment;
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment;
import com.dorbelia.library.profile.ProfileFragment;
import com.dorbelia.library.profile.settings.SettingsFragment;
import com.dorbelia.library.search.SearchFragment;
import com.dorbelia.library.terms.TermsFragment;

import app.downloads.ToggleStateFactory;

import app.groups.GroupOverviewViewModel;

import app.help.HelpViewModel;

import home.LoanFactory;
import app.home.LoanViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import garrario.GarraRioFactory;
import app.garrario.GarraRioViewModel;

import app.login.LibraryAccountViewModel;
import app.login.RepositoryFactory;
import app.login.ServiceFactory;

import app.main.DependencyProvider;
import app.main.LibraryViewModel;

import evmeria.EvmeRiaFactory;
import app.evmeria.EvmeRiaReaderViewModel;

import app.velbezo.EvmeRiaViewModel;

import profile.ProfileFactory;
import app.profile.ProfileViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.reader.ReaderStateFactory;
import reader.ReaderViewModel;

import dagger.internal.DaggerCollections;

import search.SearchFactory;


import app.library2.AccountProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.library2.ServiceGraph;
import app.library2.ServiceProvider;



import app.di.SwitchProvider;

/**
 * As an AndroidInjector it receives the object to fill through inject(Object), but only an App is
 * accepted, because that method casts without checking.
 */
public final class AppComponent
        implements AndroidInjector {
    public final AppComponent self = this;
    /**
     * Each of the nineteen injectors gets this component and an index from 0 to 18, with every
     * index used once. The indices do not follow field order (MainActivity takes 10,
     * CommunityFragment takes 0), so moving these lines changes nothing, but editing a number
     * changes which index a field carries.
     */
    public final LoadBalancer mainActivityInjector = new LoadBalancer(this, 10);
    public final LoadBalancer loginFragmentInjector = new LoadBalancer(this, 11);
    public final LoadBalancer homeFragmentInjector = new LoadBalancer(this, 12);
    public final LoadBalancer garraRioFragmentInjector = new LoadBalancer(this, 13);
    public final LoadBalancer termsFragmentInjector = new LoadBalancer(this, 14);
    public final LoadBalancer avatarBuilderFragmentInjector = new LoadBalancer(this, 15);
    public final LoadBalancer evmeRiaReaderFragmentInjector = new LoadBalancer(this, 16);
    public final LoadBalancer telnetroFragmentInjector = new LoadBalancer(this, 17);
    public final LoadBalancer addEvmeRiaFragmentInjector = new LoadBalancer(this, 18);
    public final LoadBalancer communityFragmentInjector = new LoadBalancer(this, 0);
    public final LoadBalancer libraryFragmentInjector = new LoadBalancer(this, 1);
    public final LoadBalancer searchFragmentInjector = new LoadBalancer(this, 2);
    public final LoadBalancer elriDexFragmentInjector = new LoadBalancer(this, 3);
    public final LoadBalancer groupOverviewFragmentInjector = new LoadBalancer(this, 4);
    public final LoadBalancer profileFragmentInjector = new LoadBalancer(this, 5);
    public final LoadBalancer settingsFragmentInjector = new LoadBalancer(this, 6);
    public final LoadBalancer helpFragmentInjector = new LoadBalancer(this, 7);
    public final LoadBalancer audioPlayerFragmentInjector = new LoadBalancer(this, 8);
    public final LoadBalancer aboutSeriesFragmentInjector = new LoadBalancer(this, 9);
    /**
     * Wrapping a factory in DoubleCheck.provider makes it a cached provider for the whole
     * component. Factories that are passed around unwrapped, such as fragmentDispatch and
     * settingsProvider, are given to their consumers as they are and do not go through this cache.
     */
    public final Provider contextProvider = DoubleCheck.provider(country.ProjectCountryMapper.instance);
    /**
     * Field initializers run top to bottom before the constructor body, so contextProvider is
     * already set here. Moving this line above contextProvider would still compile, because a
     * forward read through this is allowed in an initializer, but it would pass null, the field's
     * default value.
     */
    public final Provider applicationProvider = DoubleCheck.provider(new SwitchProvider(this.contextProvider, 1));
    /**
     * This provider and networkProvider wrap the same contextProvider and differ only in the
     * selector passed to ServiceProvider, 6 versus 3. Each has its own DoubleCheck cache.
     */
    public final Provider dispatcherProvider = DoubleCheck.provider(new ServiceProvider(this.contextProvider, 6));
    public final Provider networkProvider = DoubleCheck.provider(new ServiceProvider(this.contextProvider, 3));
    /**
     * The providers from here on are blank finals assigned in the constructor, because they need
     * appModule, application or other providers built there.
     */
    public final Provider appModuleProvider;
    public final Provider repositoryProvider;
    public final Provider versionProvider;
    public final Provider bookStoreProvider;
    public final Provider sessionStoreProvider;
    public final Provider apiServiceProvider;
    public final Provider cacheProvider;
    public final Provider clockProvider;
    public final Provider jsonProvider;
    public final Provider syncProvider;
    public final Provider downloadProvider;
    public final Provider loggerProvider;
    public final Provider userProvider;
    public final Provider libraryProvider;
    public final Provider audioProvider;
    public final Provider searchProvider;
    public final Provider evmeRiaProvider;
    public final Provider groupProvider;
    public final Provider notificationProvider;
    public final DependencyProvider fragmentDispatch;
    public final Provider profileProvider;
    public final ServiceFactory settingsProvider;
    public final Provider helpProvider;
    public final CatalogFactory navigationProvider;
    public final Provider themeProvider;
    public final GarraRioFactory aboutProvider;
    public final Provider colorProvider;
    public final app.library2.ServiceFactory eventProvider;
    public final Provider avatarProvider;
    public final Provider communityProvider;
    public final Provider featureFlagProvider;
    public final ReaderStateFactory injectorFactoryProvider;
    public final Provider joinCodeProvider;
    public final GarraRioFactory groupOverviewProvider;
    public final Provider viewModelProvider;
    public final LoanFactory profileViewProvider;
    public final Provider authProvider;
    public final Provider tokenProvider;
    public final options.ReaderOptionsFactory uiStateProvider;
    public final CatalogFactory menuProvider;
    public final Provider searchHistoryProvider;
    public final Provider settingsStoreProvider;
    public final SearchFactory termsProvider;
    public final ElriDexFactory telnetroProvider;
    public final ServiceGraph eventBusProvider;
    public final Provider localeProvider;
    public final CatalogFactory helpDeskProvider;
    public final ProfileFactory readerProvider;
    public final SearchFactory audioPlayerProvider;
    public final RepositoryFactory seriesProvider;
    public final EvmeRiaFactory garraRioProvider;
    public final ServiceProvider analyticsProvider;
    /**
     * The object this provider yields is what FragmentMembersInjector2 casts to
     * ViewModelProvider.Factory. It is built from the class-to-factory map at the end of the
     * constructor, so it is the last field assigned.
     */
    public final Provider fragmentInjectorMap;

    /**
     * Java rejects reading a blank final field through this before it is assigned, so each
     * assignment below may only name providers assigned above it. Moving a line ahead of a
     * provider it reads stops it compiling. Many providers are handed to several consumers,
     * repositoryProvider most of all, so the same cached instance reaches each of them.
     */
    public AppComponent(CamcorderProfileProvider appModule, App application) {
        // The application gets its own SwitchProvider with selector 3 before being combined with
        // appModule. The result is read by repositoryProvider, versionProvider,
        // sessionStoreProvider, loggerProvider and many later factories, which is why it is
        // assigned first.
        this.appModuleProvider = DoubleCheck.provider(new SwitchProvider(appModule, new SwitchProvider(application, 3)));
        // The casts to javax.inject.Provider pick the constructor overload that takes suppliers.
        // Without them a different overload may be chosen, or the call may not compile.
        this.repositoryProvider = DoubleCheck.provider(new AccountProvider((javax.inject.Provider) this.applicationProvider, (javax.inject.Provider) this.dispatcherProvider, (javax.inject.Provider) this.contextProvider, (javax.inject.Provider) this.networkProvider, this.appModuleProvider));
        // bookStoreProvider, apiServiceProvider, syncProvider and libraryProvider all read
        // versionProvider, so it must be assigned before them.
        this.versionProvider = DoubleCheck.provider(BBVersion_Factory.create(this.appModuleProvider));
        this.bookStoreProvider = DoubleCheck.provider(new RepositoryFactory(this.versionProvider, this.contextProvider, this.networkProvider));
        this.sessionStoreProvider = DoubleCheck.provider(new ServiceProvider(this.appModuleProvider, 5));
        this.apiServiceProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.dispatcherProvider, this.versionProvider, 8));
        this.cacheProvider = DoubleCheck.provider(new ServiceFactory(this.dispatcherProvider, this.repositoryProvider, this.networkProvider, this.contextProvider, 3));
        this.clockProvider = DoubleCheck.provider(new ServiceProvider(this.networkProvider, 4));
        // FirestoreModule.provider is a shared static. DoubleCheck gives this component one cached
        // result of it, reused by syncProvider, searchProvider, communityProvider,
        // joinCodeProvider, viewModelProvider and the two local providers.
        this.jsonProvider = DoubleCheck.provider(FirestoreModule.provider);
        this.syncProvider = DoubleCheck.provider(new AccountProvider((javax.inject.Provider) this.applicationProvider, this.jsonProvider, (javax.inject.Provider) this.dispatcherProvider, (javax.inject.Provider) this.versionProvider, (javax.inject.Provider) this.contextProvider));
        this.downloadProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.dispatcherProvider, this.contextProvider, 3));
        this.loggerProvider = DoubleCheck.provider(new ServiceProvider(this.appModuleProvider, 1));
        this.userProvider = DoubleCheck.provider(new app.library2.ServiceFactory(this.applicationProvider, this.dispatcherProvider, 1));
        this.libraryProvider = DoubleCheck.provider(new ServiceFactory(this.dispatcherProvider, this.applicationProvider, this.versionProvider, this.appModuleProvider, 4));
        this.audioProvider = DoubleCheck.provider(new GarraRioFactory((javax.inject.Provider) this.userProvider, this.libraryProvider, (javax.inject.Provider) this.repositoryProvider, (javax.inject.Provider) this.appModuleProvider));
        this.searchProvider = DoubleCheck.provider(new EvmeRiaFactory(this.applicationProvider, this.jsonProvider, this.dispatcherProvider, this.repositoryProvider, this.contextProvider, 1));
        this.evmeRiaProvider = DoubleCheck.provider(new ServiceGraph((javax.inject.Provider) this.appModuleProvider, (javax.inject.Provider) this.applicationProvider, (javax.inject.Provider) this.dispatcherProvider, (javax.inject.Provider) this.contextProvider, (javax.inject.Provider) this.sessionStoreProvider, (javax.inject.Provider) this.repositoryProvider));
        // groupProvider is assigned here because notificationProvider, profileProvider,
        // settingsProvider and helpProvider all read it on the next lines.
        this.groupProvider = DoubleCheck.provider(new ServiceProvider(this.appModuleProvider, 2));
        this.notificationProvider = DoubleCheck.provider(new ValueProvider(this.groupProvider, this.clockProvider, this.bookStoreProvider, this.cacheProvider, this.appModuleProvider, this.contextProvider, this.repositoryProvider, 0));
        // fragmentDispatch is the factory registered for LibraryViewModel. It reads eighteen
        // providers, all assigned above, including notificationProvider from the previous line.
        this.fragmentDispatch = new DependencyProvider(this.applicationProvider, this.repositoryProvider, this.bookStoreProvider, this.sessionStoreProvider, this.apiServiceProvider, this.cacheProvider, this.clockProvider, this.syncProvider, this.downloadProvider, this.appModuleProvider, this.loggerProvider, this.userProvider, this.audioProvider, this.networkProvider, this.searchProvider, this.evmeRiaProvider, this.notificationProvider, this.contextProvider);
        this.profileProvider = DoubleCheck.provider(new ServiceProvider(this.groupProvider, 0));
        // This is kept as a field because navigationProvider and readerProvider both receive this
        // same ServiceFactory object.
        this.settingsProvider = new ServiceFactory(this.contextProvider, this.groupProvider, this.applicationProvider, this.networkProvider, 0);
        this.helpProvider = DoubleCheck.provider(new RepositoryFactory(this.contextProvider, this.groupProvider, this.applicationProvider, 0));
        // navigationProvider is the LibraryAccountViewModel factory. settingsProvider and
        // helpProvider are passed without the javax.inject.Provider cast, unlike the other ten
        // arguments.
        this.navigationProvider = new CatalogFactory((javax.inject.Provider) this.applicationProvider, (javax.inject.Provider) this.bookStoreProvider, (javax.inject.Provider) this.repositoryProvider, (javax.inject.Provider) this.searchProvider, (javax.inject.Provider) this.sessionStoreProvider, (javax.inject.Provider) this.profileProvider, (javax.inject.Provider) this.notificationProvider, (javax.inject.Provider) this.networkProvider, (javax.inject.Provider) this.contextProvider, this.settingsProvider, this.helpProvider, (javax.inject.Provider) this.cacheProvider);
        this.themeProvider = DoubleCheck.provider(new app.library2.ServiceFactory(this.appModuleProvider, this.contextProvider, 2));
        this.aboutProvider = new GarraRioFactory(
                (javax.inject.Provider) this.repositoryProvider, (javax.inject.Provider) this.sessionStoreProvider, this.themeProvider, (javax.inject.Provider) this.applicationProvider
        );
        this.colorProvider = DoubleCheck.provider(new app.library2.ServiceFactory(this.dispatcherProvider, this.applicationProvider, 0));
        // This uses the two-argument ServiceFactory constructor, with no selector, and reads
        // colorProvider from the line above.
        this.eventProvider = new app.library2.ServiceFactory(this.colorProvider, this.repositoryProvider);
        this.avatarProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.dispatcherProvider, this.appModuleProvider, 1));
        this.communityProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.jsonProvider, this.dispatcherProvider, 7));
        this.featureFlagProvider = DoubleCheck.provider(new app.library2.ServiceFactory(this.dispatcherProvider, this.contextProvider, 4));
        // This is ReaderViewModel's factory. It reads thirteen providers, including
        // avatarProvider, communityProvider and featureFlagProvider, which are assigned on the
        // three lines just before it.
        this.injectorFactoryProvider =
                new ReaderStateFactory(
                        this.avatarProvider,
                        this.userProvider,
                        this.communityProvider,
                        this.downloadProvider,
                        this.appModuleProvider,
                        this.clockProvider,
                        this.sessionStoreProvider,
                        this.repositoryProvider,
                        this.loggerProvider,
                        this.applicationProvider,
                        this.featureFlagProvider,
                        this.libraryProvider,
                        this.evmeRiaProvider);
        // groupOverviewProvider, profileViewProvider and telnetroProvider all read
        // joinCodeProvider.
        this.joinCodeProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.jsonProvider, this.dispatcherProvider, 6));
        // This factory is registered under EvmeRiaViewModel. GroupOverviewViewModel maps to
        // menuProvider instead.
        this.groupOverviewProvider = new GarraRioFactory(this.syncProvider, this.clockProvider, this.networkProvider, this.joinCodeProvider, 2);
        this.viewModelProvider = DoubleCheck.provider(new ServiceFactory(this.applicationProvider, this.jsonProvider, this.dispatcherProvider, this.contextProvider, 5));
        this.profileViewProvider =
                new LoanFactory(
                        this.downloadProvider,
                        this.viewModelProvider,
                        this.userProvider,
                        this.sessionStoreProvider,
                        this.repositoryProvider,
                        this.syncProvider,
                        this.joinCodeProvider,
                        this.featureFlagProvider,
                        this.colorProvider,
                        this.clockProvider,
                        this.appModuleProvider,
                        this.contextProvider,
                        this.cacheProvider,
                        this.loggerProvider);
        // authProvider is read by tokenProvider, uiStateProvider, menuProvider and
        // telnetroProvider, so it comes before all four.
        this.authProvider = DoubleCheck.provider(new ServiceFactory(this.dispatcherProvider, this.repositoryProvider, this.contextProvider, this.appModuleProvider, 2));
        // This is a local rather than a field because tokenProvider on the next line is its only
        // reader.
        Provider vendorProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.jsonProvider, this.dispatcherProvider, 2));
        // tokenProvider is cached, and uiStateProvider, telnetroProvider and audioPlayerProvider
        // all read the same instance.
        this.tokenProvider = DoubleCheck.provider(new GarraRioFactory(this.repositoryProvider, this.authProvider, this.cacheProvider, vendorProvider, 1));
        this.uiStateProvider =
                new options.ReaderOptionsFactory(
                        this.repositoryProvider,
                        this.sessionStoreProvider,
                        this.authProvider,
                        this.themeProvider,
                        this.applicationProvider,
                        this.contextProvider,
                        this.colorProvider,
                        this.cacheProvider,
                        this.tokenProvider);
        this.menuProvider =
                new CatalogFactory(
                        (javax.inject.Provider) this.repositoryProvider,
                        (javax.inject.Provider) this.cacheProvider,
                        (javax.inject.Provider) this.viewModelProvider,
                        (javax.inject.Provider) this.userProvider,
                        (javax.inject.Provider) this.libraryProvider,
                        (javax.inject.Provider) this.authProvider,
                        (javax.inject.Provider) this.clockProvider,
                        (javax.inject.Provider) this.colorProvider,
                        (javax.inject.Provider) this.syncProvider,
                        (javax.inject.Provider) this.themeProvider,
                        (javax.inject.Provider) this.downloadProvider,
                        (javax.inject.Provider) this.contextProvider);
        // termsProvider reads both searchHistoryProvider and settingsStoreProvider, and
        // telnetroProvider and helpDeskProvider read them as well.
        this.searchHistoryProvider = DoubleCheck.provider(new app.library2.ServiceFactory(this.applicationProvider, this.dispatcherProvider, 3));
        this.settingsStoreProvider = DoubleCheck.provider(new ServiceFactory(this.dispatcherProvider, this.repositoryProvider, this.contextProvider, this.networkProvider, 1));
        // termsProvider and audioPlayerProvider share the SearchFactory class but differ in their
        // trailing selector (0 here, 1 there) and in the providers they take.
        this.termsProvider =
                new SearchFactory(
                        this.notificationProvider,
                        this.searchHistoryProvider,
                        this.repositoryProvider,
                        this.downloadProvider,
                        this.clockProvider,
                        this.sessionStoreProvider,
                        this.contextProvider,
                        this.colorProvider,
                        this.cacheProvider,
                        this.settingsStoreProvider,
                        0);
        this.telnetroProvider =
                new ElriDexFactory(
                        this.applicationProvider,
                        this.featureFlagProvider,
                        this.downloadProvider,
                        this.userProvider,
                        this.joinCodeProvider,
                        this.searchHistoryProvider,
                        this.repositoryProvider,
                        this.clockProvider,
                        this.loggerProvider,
                        this.sessionStoreProvider,
                        this.notificationProvider,
                        this.cacheProvider,
                        this.syncProvider,
                        this.contextProvider,
                        this.authProvider,
                        this.appModuleProvider,
                        this.tokenProvider);
        // This six-argument ServiceGraph constructor takes providers without casts, unlike the one
        // at evmeRiaProvider. It is the AboutSeriesViewModel factory.
        this.eventBusProvider =
                new ServiceGraph(
                        this.repositoryProvider,
                        this.cacheProvider,
                        this.settingsStoreProvider,
                        this.sessionStoreProvider,
                        this.notificationProvider,
                        this.clockProvider);
        // ToggleStateFactory takes no dependencies. helpDeskProvider is the only reader of
        // localeProvider.
        this.localeProvider = DoubleCheck.provider(new ToggleStateFactory());
        this.helpDeskProvider =
                new CatalogFactory(
                        this.repositoryProvider,
                        this.settingsStoreProvider,
                        this.notificationProvider,
                        this.downloadProvider,
                        this.localeProvider,
                        this.clockProvider,
                        this.sessionStoreProvider,
                        this.contextProvider,
                        this.colorProvider,
                        this.cacheProvider,
                        this.networkProvider,
                        this.appModuleProvider);
        // This is a local because readerProvider is its only reader.
        Provider preferencesProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationProvider, this.jsonProvider, this.contextProvider, 4));
        // readerProvider is the ProfileViewModel factory and takes nineteen arguments, with
        // applicationProvider passed at two positions.
        this.readerProvider =
                new ProfileFactory(
                        this.repositoryProvider,
                        this.searchProvider,
                        this.libraryProvider,
                        this.clockProvider,
                        this.sessionStoreProvider,
                        this.bookStoreProvider,
                        this.colorProvider,
                        this.applicationProvider,
                        this.contextProvider,
                        this.networkProvider,
                        this.cacheProvider,
                        this.viewModelProvider,
                        this.loggerProvider,
                        this.notificationProvider,
                        preferencesProvider,
                        this.settingsProvider,
                        this.helpProvider,
                        this.applicationProvider,
                        this.evmeRiaProvider);
        this.audioPlayerProvider =
                new SearchFactory(
                        this.userProvider,
                        this.featureFlagProvider,
                        this.downloadProvider,
                        this.sessionStoreProvider,
                        this.repositoryProvider,
                        this.cacheProvider,
                        this.contextProvider,
                        this.clockProvider,
                        this.audioProvider,
                        this.tokenProvider,
                        1);
        // The last three factories are stored without DoubleCheck. analyticsProvider, a
        // ServiceProvider over networkProvider with selector 7, is the HelpViewModel entry.
        this.seriesProvider = new RepositoryFactory(this.repositoryProvider, this.applicationProvider, this.bookStoreProvider, 5);
        this.garraRioProvider = new EvmeRiaFactory(this.clockProvider, this.syncProvider, this.repositoryProvider, this.viewModelProvider, this.cacheProvider, 0);
        this.analyticsProvider = new ServiceProvider(this.networkProvider, 7);
        // The field names do not follow the keys: readerProvider serves ProfileViewModel,
        // seriesProvider serves TermsViewModel and helpDeskProvider serves a SearchViewModel. With
        // an initial capacity of 26, LinkedHashMap rounds its table to 32 slots with a resize
        // threshold of 24, so the eighteen entries never trigger a resize. The map keeps insertion
        // order.
        LinkedHashMap providerMap = new LinkedHashMap(26);
        providerMap.put(LibraryViewModel.class, this.fragmentDispatch);
        providerMap.put(LibraryAccountViewModel.class, this.navigationProvider);
        providerMap.put(GarraRioViewModel.class, this.aboutProvider);
        providerMap.put(avatar.ReadingTracker.class, this.eventProvider);
        providerMap.put(ReaderViewModel.class, this.injectorFactoryProvider);
        providerMap.put(EvmeRiaViewModel.class, this.groupOverviewProvider);
        providerMap.put(LoanViewModel.class, this.profileViewProvider);
        providerMap.put(community.groups.CommunityViewModel.class, this.uiStateProvider);
        providerMap.put(GroupOverviewViewModel.class, this.menuProvider);
        // app.search.SearchViewModel and app.catalog.SearchViewModel share a simple name, but they
        // are different Class objects, so they are separate keys.
        providerMap.put(app.search.SearchViewModel.class, this.termsProvider);
        providerMap.put(ElriDexViewModel.class, this.telnetroProvider);
        providerMap.put(AboutSeriesViewModel.class, this.eventBusProvider);
        providerMap.put(app.catalog.SearchViewModel.class, this.helpDeskProvider);
        providerMap.put(ProfileViewModel.class, this.readerProvider);
        providerMap.put(AudioLoanViewModel.class, this.audioPlayerProvider);
        providerMap.put(terms.TermsViewModel.class, this.seriesProvider);
        providerMap.put(EvmeRiaReaderViewModel.class, this.garraRioProvider);
        providerMap.put(HelpViewModel.class, this.analyticsProvider);
        // The map is wrapped once, then wrapped again with selector 0 and cached. Every read of
        // fragmentInjectorMap therefore returns the one value built from this map.
        SwitchProvider mapProvider = new SwitchProvider(providerMap);
        this.fragmentInjectorMap = DoubleCheck.provider(new SwitchProvider(mapProvider, 0));
    }

    /**
     * Each call builds a fresh class-keyed map through buildInjectorMap and returns a new
     * DispatchingAndroidInjector over it. injectApp calls this once, and FragmentMembersInjector2
     * calls it for every fragment it fills.
     */
    public final DispatchingAndroidInjector<Object> createInjectorFactory() {
        ImmutableMap injectorMap = buildInjectorMap();

        // The second map, for injectors keyed by class name, is passed empty, so dispatch relies
        // only on the class-keyed map.
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap, ImmutableMap.of());
    }

    /**
     * The nineteen entries match the expected size, so the builder never grows. Guava's build()
     * throws IllegalArgumentException if the same class is put twice, so each class must appear
     * once.
     */
    public final ImmutableMap buildInjectorMap() {
        // builderWithExpectedSize checks that the expected size is not negative.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(19);
        builder.put(MainActivity.class, this.mainActivityInjector);
        builder.put(LoginFragment.class, this.loginFragmentInjector);
        builder.put(HomeFragment.class, this.homeFragmentInjector);
        builder.put(GarraRioFragment.class, this.garraRioFragmentInjector);
        builder.put(TermsFragment.class, this.termsFragmentInjector);
        builder.put(AvatarBuilderFragment.class, this.avatarBuilderFragmentInjector);
        builder.put(EvmeRiaReaderFragment.class, this.evmeRiaReaderFragmentInjector);
        builder.put(TelnetroFragment.class, this.telnetroFragmentInjector);
        builder.put(AddEvmeRiaFragment.class, this.addEvmeRiaFragmentInjector);
        builder.put(CommunityFragment.class, this.communityFragmentInjector);
        builder.put(LibraryFragment.class, this.libraryFragmentInjector);
        builder.put(SearchFragment.class, this.searchFragmentInjector);
        builder.put(ElriDexFragment.class, this.elriDexFragmentInjector);
        builder.put(GroupOverviewFragment.class, this.groupOverviewFragmentInjector);
        builder.put(ProfileFragment.class, this.profileFragmentInjector);
        builder.put(SettingsFragment.class, this.settingsFragmentInjector);
        builder.put(HelpFragment.class, this.helpFragmentInjector);
        builder.put(AudioPlayerFragment.class, this.audioPlayerFragmentInjector);
        builder.put(AboutSeriesFragment.class, this.aboutSeriesFragmentInjector);
        return builder.build();
    }

    @Override
    public final void inject(Object instance) {
        injectApp((App) instance);
    }

    /**
     * Assigning fragmentInjector near the end is the only effect that lasts. The same instance is
     * returned.
     */
    private App injectApp(App instance) {
        // The class-name keyed maps built here are not kept.
        ImmutableMap injectorMap = buildInjectorMap();
        ImmutableMap injectors = ImmutableMap.of();

        // buildInjectorMap always returns nineteen entries, so this branch is always taken.
        if (!injectorMap.isEmpty()) {
            // The map is sized for 19 entries. Merging the empty injectors map adds nothing, and
            // each key becomes Class.getName(); MainActivity, for example, becomes
            // "com.dorbelia.library.MainActivity".
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(injectorMap.size());
            map.putAll(injectors);

            for (Map.Entry entry : (Set<Map.Entry>) injectorMap.entrySet()) {
                map.put(
                        ((Class) entry.getKey()).getName(),
                        entry.getValue());
            }

            Collections.unmodifiableMap(map);
        }

        ImmutableMap injectorsByClass = buildInjectorMap();

        if (!injectorsByClass.isEmpty()) {
            int size = injectorsByClass.size();

            // The expected size here works out to 0 + 19 = 19, because injectors is empty.
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(injectors.size() + size);

            map.putAll(injectors);

            for (Map.Entry entry : (Set<Map.Entry>) injectorsByClass.entrySet()) {
                map.put(
                        ((Class) entry.getKey()).getName(),
                        entry.getValue());
            }

            Collections.unmodifiableMap(map);
        }

        instance.fragmentInjector = createInjectorFactory();

        return instance;
    }
}
