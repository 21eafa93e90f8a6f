/*
 * Builds either a DeviceRepository (kind 0) or an AboutSeriesViewModel (kind 1) from six injected
 * providers. The constructor's parameter order sets the kind. The field names do not describe what
 * kind 1 stores. In that kind, contextProvider yields a UserRepository, sessionProvider an
 * OrganizationRepository, apiProvider a ConnectivityMonitor, prefsProvider a SearchRepository,
 * dbProvider a CoverUrlBuilder and bookProvider a BookshelfRepository. Each get() reads all six
 * and returns a new object.
 */
package app.library2;

import android.content.Context;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.SearchRepository;
import app.library3.CoverUrlBuilder;
import ui.aboutseries.AboutSeriesViewModel;
import app.projects.ProjectRepository;




public final class ServiceGraph implements dagger.internal.Provider {

    // Chosen by the constructor: 0 builds a DeviceRepository, anything else an AboutSeriesViewModel.
    public final int kind;

    /**
     * Yields Context for kind 0 and UserRepository for kind 1.
     */
    public final javax.inject.Provider contextProvider;

    /**
     * Yields AuthService for kind 0 and OrganizationRepository for kind 1.
     */
    public final javax.inject.Provider sessionProvider;

    /**
     * Yields FirestorePaths for kind 0 and ConnectivityMonitor for kind 1.
     */
    public final javax.inject.Provider apiProvider;

    public final javax.inject.Provider prefsProvider;

    public final javax.inject.Provider dbProvider;

    /**
     * Yields UserRepository for kind 0 and BookshelfRepository for kind 1. Only the kind 1
     * constructor takes it as a dagger.internal.Provider.
     */
    public final javax.inject.Provider bookProvider;

    @Override
    public final Object get() {
        Object instance;

        switch (this.kind) {
            case 0:
                instance = (Context) this.contextProvider.get();
                AuthService authService = (AuthService)this.sessionProvider.get();
                FirestorePaths firestorePaths = (FirestorePaths)this.apiProvider.get();
                ProjectRepository projectRepository = (ProjectRepository)this.prefsProvider.get();
                // Java evaluates arguments left to right, so dbProvider and then bookProvider are
                // read after the four providers above. A wrong type fails at its cast.
                instance = new DeviceRepository((Context) instance, authService, firestorePaths, projectRepository, (ConnectivityMonitor)this.dbProvider.get(), (UserRepository) this.bookProvider.get());
                break;
            default:
                // Kind 1 reads contextProvider, sessionProvider and bookProvider first.
                // apiProvider, prefsProvider and dbProvider are read later, inside the constructor
                // call, in that order.
                instance = (UserRepository)this.contextProvider.get();
                OrganizationRepository loanRepository = (OrganizationRepository)this.sessionProvider.get();
                // bookProvider is cast to dagger.internal.Provider here because the kind 1 constructor accepts that
                // type for it.
                BookshelfRepository bookshelfSource = (BookshelfRepository) ((dagger.internal.Provider)this.bookProvider).get();
                instance = new AboutSeriesViewModel((UserRepository) instance, loanRepository, bookshelfSource, (ConnectivityMonitor)this.apiProvider.get(), (SearchRepository)this.prefsProvider.get(), (CoverUrlBuilder)this.dbProvider.get());
        }

        return instance;
    }

    public ServiceGraph(javax.inject.Provider contextProvider, javax.inject.Provider sessionProvider, javax.inject.Provider apiProvider, javax.inject.Provider prefsProvider, javax.inject.Provider dbProvider, javax.inject.Provider bookProvider) {
        this.kind = 0;

        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
        this.bookProvider = bookProvider;
    }

    /**
     * The third parameter is a dagger Provider that goes into bookProvider. That position is what
     * separates this overload from the kind 0 constructor.
     */
    public ServiceGraph(javax.inject.Provider contextProvider, javax.inject.Provider sessionProvider, dagger.internal.Provider bookProvider, javax.inject.Provider apiProvider, javax.inject.Provider prefsProvider, javax.inject.Provider dbProvider) {
        this.kind = 1;

        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.bookProvider = bookProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
    }
}
