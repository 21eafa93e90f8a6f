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
import jc.a_2;
import vb.b_2;

/**
 * Builds a new LibraryViewModel on each get() call, pulling every dependency from its own provider
 * at that moment.
 */
public final class DependencyProvider implements b_2 {
    public final a_2 accountProvider;
    public final a_2 settingsProvider;
    public final a_2 libraryProvider;
    public final a_2 downloadProvider;
    public final a_2 playerProvider;
    public final a_2 bookmarkProvider;
    public final a_2 progressProvider;
    public final a_2 networkProvider;
    public final a_2 storageProvider;
    public final a_2 contextProvider;
    public final a_2 preferencesProvider;
    public final a_2 cacheProvider;
    public final a_2 analyticsProvider;
    public final a_2 syncProvider;
    public final a_2 appConfigProvider;
    public final a_2 notificationProvider;
    public final b_2 repositoryProvider;
    public final a_2 searchProvider;

    /**
     * The field names do not match what each provider yields; for example, playerProvider supplies
     * SearchServices and analyticsProvider supplies AudioSession. The cast lines in get() are the
     * mapping to trust.
     */
    public DependencyProvider(a_2 accountProvider, a_2 settingsProvider, a_2 libraryProvider, a_2 downloadProvider, a_2 playerProvider, a_2 bookmarkProvider, a_2 progressProvider, a_2 networkProvider, a_2 storageProvider, a_2 contextProvider, a_2 preferencesProvider, a_2 cacheProvider, a_2 analyticsProvider, a_2 syncProvider, a_2 appConfigProvider, a_2 notificationProvider, b_2 repositoryProvider, a_2 searchProvider) {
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

    @Override
    public final Object get() {
        // Each cast fails with ClassCastException if a provider yields a different type. Casts run
        // in field order, so an earlier failure stops later providers from being asked.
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
        // Argument order must match the LibraryViewModel constructor exactly. Several parameters
        // share no type with their neighbours, but swapping two repositories of the same type
        // would still compile.
        return (new LibraryViewModel(authService, userRepository, versionRepository, connectivityMonitor, searchServices, organizationRepository, coverUrlBuilder, evmeRiaCheckoutRepository, loanRepository, context, downloadManager, bookProgressRepository, audioSession, remoteConfigManager, libraryCardService, deviceRepository, searchRepository, projectRepository));
    }
}
