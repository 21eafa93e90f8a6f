/*
 * Acts as a dagger provider of LoanViewModel. It keeps fourteen injected providers in an array,
 * and on each get() it asks every one of them for its value and passes the values to a new view
 * model. Nothing is cached, so each call yields a fresh view model built from whatever the
 * providers hand back at that moment.
 */
package home;

import android.content.Context;

import app.books.repo.BookRepository;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.HistoryBookRepository;
import app.books.repo.MyListRepository;
import app.downloads.BBDownloadManager;
import app.home.LoanViewModel;
import app.library2.AuthSession;
import app.library2.BookProgressRepository;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.LoanRepository;
import app.library2.OrganizationRepository;
import app.library2.UserRepository;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds a new LoanViewModel on each get(); the providers are given in the order of its
 * constructor.
 */
public final class LoanFactory implements Provider {
    public final javax.inject.Provider[] providers;

    public LoanFactory(javax.inject.Provider loanRepository, javax.inject.Provider historyBookRepository, javax.inject.Provider bookProgressRepository, javax.inject.Provider connectionStateRepository, javax.inject.Provider profileRepository, javax.inject.Provider evmeRiaRepository, javax.inject.Provider myListRepository, javax.inject.Provider bookRepository, javax.inject.Provider avatarRepository, javax.inject.Provider coverUtil, javax.inject.Provider context, javax.inject.Provider projects, javax.inject.Provider organizationRepository, javax.inject.Provider bbDownloadManager) {
        // get() reads by position, so slot i must hold the provider for the view model's argument
        // i; the parameter names play no part.
        this.providers = new javax.inject.Provider[] {loanRepository, historyBookRepository, bookProgressRepository, connectionStateRepository, profileRepository, evmeRiaRepository, myListRepository, bookRepository, avatarRepository, coverUtil, context, projects, organizationRepository, bbDownloadManager};
    }

    private Object at(int i) {
        return providers[i].get();
    }

    @Override
    public final Object get() {
        // Arguments are fetched left to right, providers 0 through 13; a provider yielding the
        // wrong type fails here with ClassCastException, not at construction.
        return new LoanViewModel((LoanRepository) at(0), (HistoryBookRepository) at(1), (BookProgressRepository) at(2), (ConnectivityMonitor) at(3), (UserRepository) at(4), (EvmeRiaCheckoutRepository) at(5), (MyListRepository) at(6), (BookRepository) at(7), (AuthSession) at(8), (CoverUrlBuilder) at(9), (Context) at(10), (ProjectRepository) at(11), (OrganizationRepository) at(12), (BBDownloadManager) at(13));
    }
}
