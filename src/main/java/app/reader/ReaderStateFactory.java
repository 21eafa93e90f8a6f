/*
 * Dagger factory that builds a ReaderViewModel from thirteen injected providers. The constructor
 * only stores the providers, and each get() call asks every provider for its value and passes the
 * results, in constructor order, to a new ReaderViewModel.
 */
package app.reader;

import android.content.Context;
import app.auth.AuthService;
import app.books.repo.BookRepository;
import app.books.repo.ConnectivityMonitor;
import app.library3.CoverUrlBuilder;
import app.library2.LoanRepository;
import app.downloads.BBDownloadManager;
import reader.ReaderViewModel;
import app.library2.BookProgressRepository;
import app.library2.DeviceRepository;
import app.library2.ServiceContainer;
import app.library2.StatsRepository;
import app.library2.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for ReaderViewModel, creating it from its injected dependencies.
 */
public final class ReaderStateFactory implements Factory<ReaderViewModel> {
    /**
     * Supplies the ServiceContainer, the first ReaderViewModel argument.
     */
    public final Provider<ServiceContainer> v2Provider;

    /**
     * Supplies the BookProgressRepository, the second argument.
     */
    public final Provider<BookProgressRepository> bookmarkRepositoryProvider;

    /**
     * Typed as Provider<Object>, so any provider fits here at compile time. Its value is passed
     * third.
     */
    public final Provider<Object> downloadRequestProvider;

    /**
     * Supplies the LoanRepository, passed fourth.
     */
    public final Provider<LoanRepository> loanRequestProvider;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the CoverUrlBuilder, passed sixth.
     */
    public final Provider<CoverUrlBuilder> storeProvider;

    public final Provider<ConnectivityMonitor> connectivityMonitorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<BBDownloadManager> downloadManagerProvider;

    public final Provider<AuthService> authServiceProvider;

    /**
     * The book repository comes from the component like the others.
     */
    public final Provider<BookRepository> bookRepositoryProvider;

    public final Provider<StatsRepository> statsRepositoryProvider;

    public final Provider<DeviceRepository> deviceRepositoryProvider;

    public ReaderStateFactory(Provider<ServiceContainer> v2Provider,
            Provider<BookProgressRepository> bookmarkRepositoryProvider,
            Provider<Object> downloadRequestProvider,
            Provider<LoanRepository> loanRequestProvider,
            Provider<Context> contextProvider,
            Provider<CoverUrlBuilder> storeProvider,
            Provider<ConnectivityMonitor> connectivityMonitorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BBDownloadManager> downloadManagerProvider,
            Provider<AuthService> authServiceProvider,
            Provider<BookRepository> bookRepositoryProvider,
            Provider<StatsRepository> statsRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider) {
        // Providers are stored without being called, so no dependency is created until get() runs.
        // A null provider is only noticed there, as a NullPointerException.
        this.v2Provider = v2Provider;
        this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
        this.downloadRequestProvider = downloadRequestProvider;
        this.loanRequestProvider = loanRequestProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.authServiceProvider = authServiceProvider;
        this.bookRepositoryProvider = bookRepositoryProvider;
        this.statsRepositoryProvider = statsRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public final ReaderViewModel get() {
        // Arguments are passed by position, so this order must match the ReaderViewModel
        // constructor. The factory keeps no instance, so whether two calls share objects depends
        // only on what each provider returns.
        return new ReaderViewModel(v2Provider.get(), bookmarkRepositoryProvider.get(), downloadRequestProvider.get(), loanRequestProvider.get(), contextProvider.get(), storeProvider.get(), connectivityMonitorProvider.get(), userRepositoryProvider.get(), downloadManagerProvider.get(), authServiceProvider.get(), bookRepositoryProvider.get(), statsRepositoryProvider.get(), deviceRepositoryProvider.get());
    }
}
