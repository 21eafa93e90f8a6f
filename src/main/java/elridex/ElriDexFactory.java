/*
 * A Dagger provider that builds a new ElriDexViewModel on each get(), taking one fresh instance
 * from each of seventeen injected providers. The constructor keeps the providers in an array in
 * parameter order. get() reads them back by index through at and casts each one to the type of the
 * matching view-model parameter. Position alone binds a provider to its parameter, so the array
 * order and the cast order must change together. If a slot holds an object of the wrong type, the
 * cast throws ClassCastException at get() time.
 */
package elridex;

import android.content.Context;

import app.auth.AuthService;
import app.books.repo.BookRepository;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.MyListRepository;
import app.books.repo.SearchRepository;
import app.downloads.BBDownloadManager;
import app.library2.BookProgressRepository;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.GroupRepository;
import app.library2.LoanRepository;
import app.library2.OrganizationRepository;
import app.library2.UserDataSources;
import app.library2.UserRepository;
import app.library3.CoverUrlBuilder;
import app.library3.LoanStore;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds a new ElriDexViewModel on each get(); the providers are given in the order of its
 * constructor.
 */
public final class ElriDexFactory implements Provider {
    /**
     * Index i holds the provider for the i-th constructor argument; for example, index 9
     * (connectionStateRepository) is cast to ConnectivityMonitor.
     */
    public final javax.inject.Provider[] providers;

    public ElriDexFactory(javax.inject.Provider authService, javax.inject.Provider bookRepository, javax.inject.Provider loanRepository, javax.inject.Provider bookProgressRepository, javax.inject.Provider myListRepository, javax.inject.Provider viewedBooksRepository, javax.inject.Provider profileRepository, javax.inject.Provider coverUtil, javax.inject.Provider bbDownloadManager, javax.inject.Provider connectionStateRepository, javax.inject.Provider searchRepository, javax.inject.Provider organizationRepository, javax.inject.Provider evmeRiaRepository, javax.inject.Provider projects, javax.inject.Provider groupRepository, javax.inject.Provider context, javax.inject.Provider membershipHelpers) {
        this.providers = new javax.inject.Provider[] {authService, bookRepository, loanRepository, bookProgressRepository, myListRepository, viewedBooksRepository, profileRepository, coverUtil, bbDownloadManager, connectionStateRepository, searchRepository, organizationRepository, evmeRiaRepository, projects, groupRepository, context, membershipHelpers};
    }

    private Object at(int i) {
        // Calls the provider each time, so whether the same object comes back depends on that
        // provider's scoping.
        return providers[i].get();
    }

    @Override
    public final Object get() {
        // The casts follow the constructor's types, not the provider names: slot 5
        // (viewedBooksRepository) becomes UserDataSources and slot 16 (membershipHelpers) becomes
        // LoanStore.
        return new ElriDexViewModel((AuthService) at(0), (BookRepository) at(1), (LoanRepository) at(2), (BookProgressRepository) at(3), (MyListRepository) at(4), (UserDataSources) at(5), (UserRepository) at(6), (CoverUrlBuilder) at(7), (BBDownloadManager) at(8), (ConnectivityMonitor) at(9), (SearchRepository) at(10), (OrganizationRepository) at(11), (EvmeRiaCheckoutRepository) at(12), (ProjectRepository) at(13), (GroupRepository) at(14), (Context) at(15), (LoanStore) at(16));
    }
}
