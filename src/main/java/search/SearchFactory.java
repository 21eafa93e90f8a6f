/*
 * Builds a new view model on each get() from ten injected providers, choosing the constructor by
 * kind. The constructor packs the providers into an array in argument order, and get() reads slot
 * i through at(i). A provider's position must therefore match the parameter it feeds in the chosen
 * constructor, and the two constructors expect different types in the same slots.
 */
package search;

import android.content.Context;

import app.audio.AudioLoanViewModel;
import app.audio.AudioSession;
import app.books.repo.BookRepository;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.SearchRepository;
import app.library2.AuthSession;
import app.library2.BookProgressRepository;
import app.library2.BookshelfRepository;
import app.library2.LoanRepository;
import app.library2.OrganizationRepository;
import app.library2.UserDataSources;
import app.library2.UserRepository;
import app.library3.CoverUrlBuilder;
import app.library3.LoanStore;
import app.projects.ProjectRepository;
import app.search.SearchViewModel;

import dagger.internal.Provider;

/**
 * Builds a view model from ten providers given in the order of its constructor; kind 0 builds the
 * search tab's SearchViewModel, any other kind an AudioLoanViewModel.
 */
public final class SearchFactory implements Provider {
    public final int kind;
    public final javax.inject.Provider[] providers;

    public SearchFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3, javax.inject.Provider p4, javax.inject.Provider p5, javax.inject.Provider p6, javax.inject.Provider p7, javax.inject.Provider p8, javax.inject.Provider p9, int kind) {
        this.kind = kind;
        // Slots 0-9 keep argument order, so every at(i) index used below stays in range.
        this.providers = new javax.inject.Provider[] {p0, p1, p2, p3, p4, p5, p6, p7, p8, p9};
    }

    private Object at(int i) {
        // Calls the provider again on every read, so each get() resolves its dependencies at that
        // moment; a null slot throws NullPointerException here.
        return providers[i].get();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new SearchViewModel((SearchRepository) at(0), (UserDataSources) at(1), (UserRepository) at(2), (LoanRepository) at(3), (CoverUrlBuilder) at(4), (ConnectivityMonitor) at(5), (ProjectRepository) at(6), (AuthSession) at(7), (OrganizationRepository) at(8), (BookshelfRepository) at(9));
            default:
                // Any kind but 0 lands here, for example 1 or -1; a provider that yields another
                // type fails its cast with ClassCastException.
                return new AudioLoanViewModel((BookProgressRepository) at(0), (BookRepository) at(1), (LoanRepository) at(2), (ConnectivityMonitor) at(3), (UserRepository) at(4), (OrganizationRepository) at(5), (ProjectRepository) at(6), (CoverUrlBuilder) at(7), (AudioSession) at(8), (LoanStore) at(9));
        }
    }
}
