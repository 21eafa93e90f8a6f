/*
 * Serves as a Dagger provider whose get() creates a new view model on every call rather than
 * caching one. The argument types of a constructor call decide the kind. The constructor stores
 * its twelve providers in an array in parameter order. get() reads each slot back in that order
 * and casts what the provider yields to the matching parameter type of the chosen view model. Both
 * fields are final and set once in the constructor, and nothing else is held between calls.
 */
package catalog;

import android.content.Context;

import app.auth.AuthService;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.HistoryBookRepository;
import app.books.repo.SearchRepository;
import app.downloads.RemoteConfigManager;
import app.downloads.ToggleStateHolder;
import app.groups.GroupOverviewViewModel;
import app.library2.AuthSession;
import app.library2.BookProgressRepository;
import app.library2.BookshelfRepository;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.GeoLocationRepository;
import app.library2.GroupCardsSource;
import app.library2.GroupRepository;
import app.library2.LibraryCardService;
import app.library2.LoanRepository;
import app.library2.OrganizationRepository;
import app.library2.StatsRepository;
import app.library2.UserRepository;
import app.library2.VersionRepository;
import app.library3.CoverUrlBuilder;
import app.login.GoogleLoginHelper;
import app.login.LibraryAccountViewModel;
import app.login.LoginController;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds one of three view models from twelve providers; the constructor that ran sets the kind,
 * and the providers are given in the order of that view model's constructor.
 */
public final class CatalogFactory implements Provider {
    // 0 builds LibraryAccountViewModel, 1 GroupOverviewViewModel, 2 the library's SearchViewModel.
    public final int kind;
    /**
     * Slot i holds the i-th constructor argument. Kinds 0 and 2 pass dagger.internal.Provider
     * values, which fit here because that type is a javax.inject.Provider.
     */
    public final javax.inject.Provider[] providers;

    /** Kind 0: the Microsoft and Google sign-in helpers come in as component providers. */
    public CatalogFactory(javax.inject.Provider authServiceProvider, javax.inject.Provider versionRepositoryProvider, javax.inject.Provider userRepositoryProvider, javax.inject.Provider libraryCardServiceProvider, javax.inject.Provider connectivityMonitorProvider, javax.inject.Provider geoLocationRepositoryProvider, javax.inject.Provider searchRepositoryProvider, javax.inject.Provider remoteConfigManagerProvider, javax.inject.Provider projectRepositoryProvider, Provider loginControllerProvider, Provider googleLoginHelperProvider, javax.inject.Provider organizationRepositoryProvider) {
        // All three constructors take twelve providers, so which one runs follows from the static
        // types of the arguments. Twelve dagger.internal.Provider values match every constructor,
        // and the most specific, kind 2, wins. javax.inject.Provider everywhere except
        // dagger.internal ones in the tenth and eleventh places matches kinds 0 and 1, and kind 0
        // wins. javax.inject.Provider in all twelve places matches only kind 1.
        this.kind = 0;
        this.providers = new javax.inject.Provider[] {authServiceProvider, versionRepositoryProvider, userRepositoryProvider, libraryCardServiceProvider, connectivityMonitorProvider, geoLocationRepositoryProvider, searchRepositoryProvider, remoteConfigManagerProvider, projectRepositoryProvider, loginControllerProvider, googleLoginHelperProvider, organizationRepositoryProvider};
    }

    /** Kind 1. */
    public CatalogFactory(javax.inject.Provider userRepositoryProvider, javax.inject.Provider organizationRepositoryProvider, javax.inject.Provider historyBookRepositoryProvider, javax.inject.Provider bookProgressRepositoryProvider, javax.inject.Provider statsRepositoryProvider, javax.inject.Provider groupRepositoryProvider, javax.inject.Provider coverUrlBuilderProvider, javax.inject.Provider authSessionProvider, javax.inject.Provider evmeRiaCheckoutRepositoryProvider, javax.inject.Provider groupCardsSourceProvider, javax.inject.Provider loanRepositoryProvider, javax.inject.Provider projectRepositoryProvider) {
        this.kind = 1;
        this.providers = new javax.inject.Provider[] {userRepositoryProvider, organizationRepositoryProvider, historyBookRepositoryProvider, bookProgressRepositoryProvider, statsRepositoryProvider, groupRepositoryProvider, coverUrlBuilderProvider, authSessionProvider, evmeRiaCheckoutRepositoryProvider, groupCardsSourceProvider, loanRepositoryProvider, projectRepositoryProvider};
    }

    /** Kind 2. */
    public CatalogFactory(Provider userRepositoryProvider, Provider bookshelfRepositoryProvider, Provider searchRepositoryProvider, Provider loanRepositoryProvider, Provider toggleStateHolderProvider, Provider coverUrlBuilderProvider, Provider connectivityMonitorProvider, Provider projectRepositoryProvider, Provider authSessionProvider, Provider organizationRepositoryProvider, Provider remoteConfigManagerProvider, Provider contextProvider) {
        this.kind = 2;
        this.providers = new javax.inject.Provider[] {userRepositoryProvider, bookshelfRepositoryProvider, searchRepositoryProvider, loanRepositoryProvider, toggleStateHolderProvider, coverUrlBuilderProvider, connectivityMonitorProvider, projectRepositoryProvider, authSessionProvider, organizationRepositoryProvider, remoteConfigManagerProvider, contextProvider};
    }

    private Object at(int i) {
        // Calls the stored provider each time, so every get() asks all twelve providers anew;
        // whether they hand back new or shared instances is up to each provider.
        return providers[i].get();
    }

    @Override
    public final Object get() {
        // The provider at each index must yield the type cast for that slot in the chosen branch,
        // or the cast throws ClassCastException before the view model is built.
        switch (kind) {
            case 0:
                return new LibraryAccountViewModel((AuthService) at(0), (VersionRepository) at(1), (UserRepository) at(2), (LibraryCardService) at(3), (ConnectivityMonitor) at(4), (GeoLocationRepository) at(5), (SearchRepository) at(6), (RemoteConfigManager) at(7), (ProjectRepository) at(8), (LoginController) at(9), (GoogleLoginHelper) at(10), (OrganizationRepository) at(11));
            case 1:
                return new GroupOverviewViewModel((UserRepository) at(0), (OrganizationRepository) at(1), (HistoryBookRepository) at(2), (BookProgressRepository) at(3), (StatsRepository) at(4), (GroupRepository) at(5), (CoverUrlBuilder) at(6), (AuthSession) at(7), (EvmeRiaCheckoutRepository) at(8), (GroupCardsSource) at(9), (LoanRepository) at(10), (ProjectRepository) at(11));
            // Any kind other than 0 or 1 lands here; the constructors set only 2 besides those.
            default:
                // Context is the last slot, so the kind 2 constructor must receive its context
                // provider last.
                return new app.catalog.SearchViewModel((UserRepository) at(0), (BookshelfRepository) at(1), (SearchRepository) at(2), (LoanRepository) at(3), (ToggleStateHolder) at(4), (CoverUrlBuilder) at(5), (ConnectivityMonitor) at(6), (ProjectRepository) at(7), (AuthSession) at(8), (OrganizationRepository) at(9), (RemoteConfigManager) at(10), (Context) at(11));
        }
    }
}
