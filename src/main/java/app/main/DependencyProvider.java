/*
 * Dagger factory for LibraryViewModel. Each get call asks every one of the eighteen injected
 * providers for one instance, casts each result to the matching constructor parameter type and
 * passes them in order to a newly built view model. The field names do not match what the
 * providers supply, so the casts in get are the guide to which provider feeds which argument.
 */
package app.main;

import android.content.Context;
import app.audio.AudioSession;
import app.auth.AuthService;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.SearchRepository;
import app.books.repo.SearchServices;
import app.downloads.BBDownloadManager;
import app.downloads.RemoteConfigManager;
import app.library2.BookProgressRepository;
import app.library2.DeviceRepository;
import app.library2.LibraryCardService;
import app.library2.LoanRepository;
import app.library2.OrganizationRepository;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.UserRepository;
import app.library2.VersionRepository;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;
import javax.inject.Provider;


public final class DependencyProvider implements dagger.internal.Provider {
    /**
     * accountProvider yields the AuthService, settingsProvider the UserRepository, libraryProvider
     * the VersionRepository, downloadProvider the ConnectivityMonitor and playerProvider the
     * SearchServices.
     */
    public final Provider accountProvider;
    public final Provider settingsProvider;
    public final Provider libraryProvider;
    public final Provider downloadProvider;
    public final Provider playerProvider;
    /**
     * bookmarkProvider yields the OrganizationRepository, progressProvider the CoverUrlBuilder,
     * networkProvider the EvmeRiaCheckoutRepository, storageProvider the LoanRepository and
     * contextProvider the Context.
     */
    public final Provider bookmarkProvider;
    public final Provider progressProvider;
    public final Provider networkProvider;
    public final Provider storageProvider;
    public final Provider contextProvider;
    /**
     * preferencesProvider yields the BBDownloadManager, cacheProvider the BookProgressRepository,
     * analyticsProvider the AudioSession, syncProvider the RemoteConfigManager, appConfigProvider
     * the LibraryCardService and notificationProvider the DeviceRepository.
     */
    public final Provider preferencesProvider;
    public final Provider cacheProvider;
    public final Provider analyticsProvider;
    public final Provider syncProvider;
    public final Provider appConfigProvider;
    public final Provider notificationProvider;
    /**
     * Unlike the others, this field is a dagger.internal.Provider. It yields the SearchRepository,
     * while searchProvider below yields the ProjectRepository.
     */
    public final dagger.internal.Provider repositoryProvider;
    public final Provider searchProvider;

    /**
     * The constructor only stores the providers; nothing is requested from them until get runs.
     */
    public DependencyProvider(Provider accountProvider, Provider settingsProvider, Provider libraryProvider, Provider downloadProvider, Provider playerProvider, Provider bookmarkProvider, Provider progressProvider, Provider networkProvider, Provider storageProvider, Provider contextProvider, Provider preferencesProvider, Provider cacheProvider, Provider analyticsProvider, Provider syncProvider, Provider appConfigProvider, Provider notificationProvider, dagger.internal.Provider repositoryProvider, Provider searchProvider) {
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.libraryProvider = libraryProvider;
        this.downloadProvider = downloadProvider;
        this.playerProvider = playerProvider;
        this.bookmarkProvider = bookmarkProvider;
        this.progressProvider = progressProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
        this.analyticsProvider = analyticsProvider;
        this.syncProvider = syncProvider;
        this.appConfigProvider = appConfigProvider;
        this.notificationProvider = notificationProvider;
        this.repositoryProvider = repositoryProvider;
        this.searchProvider = searchProvider;
    }

    /**
     * The view model is new on every call. Whether repeated calls share dependency instances
     * depends on how the injected providers are scoped.
     */
    @Override
    public final Object get() {
        AuthService authService = (AuthService)this.accountProvider.get();
        UserRepository userRepository = (UserRepository)this.settingsProvider.get();
        VersionRepository versionRepository = (VersionRepository)this.libraryProvider.get();
        ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor)this.downloadProvider.get();
        SearchServices searchServices = (SearchServices)this.playerProvider.get();
        OrganizationRepository organizationRepository = (OrganizationRepository)this.bookmarkProvider.get();
        CoverUrlBuilder coverUrlBuilder = (CoverUrlBuilder)this.progressProvider.get();
        EvmeRiaCheckoutRepository evmeRiaCheckoutRepository = (EvmeRiaCheckoutRepository)this.networkProvider.get();
        LoanRepository loanRepository = (LoanRepository)this.storageProvider.get();
        Context context = (Context)this.contextProvider.get();
        BBDownloadManager downloadManager = (BBDownloadManager)this.preferencesProvider.get();
        BookProgressRepository bookProgressRepository = (BookProgressRepository)this.cacheProvider.get();
        AudioSession audioSession = (AudioSession)this.analyticsProvider.get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager)this.syncProvider.get();
        LibraryCardService libraryCardService = (LibraryCardService)this.appConfigProvider.get();
        DeviceRepository deviceRepository = (DeviceRepository)this.notificationProvider.get();
        SearchRepository searchRepository = (SearchRepository)this.repositoryProvider.get();
        ProjectRepository projectRepository = (ProjectRepository)this.searchProvider.get();
        // A provider that returns another type fails its cast with ClassCastException before the
        // view model is built. The arguments must stay in the constructor's parameter order.
        return (new LibraryViewModel(authService, userRepository, versionRepository, connectivityMonitor, searchServices, organizationRepository, coverUrlBuilder, evmeRiaCheckoutRepository, loanRepository, context, downloadManager, bookProgressRepository, audioSession, remoteConfigManager, libraryCardService, deviceRepository, searchRepository, projectRepository));
    }
}
