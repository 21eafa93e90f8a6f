/*
 * A Dagger provider shared by two constructions and chosen by kind. Five injected providers are
 * kept in an array in argument order. get() reads them by index and casts each to a parameter type
 * of the class that kind selects. The same slots mean different things for each kind, so the
 * caller must supply providers that match that kind's constructor.
 */
package evmeria;

import app.auth.AuthClient;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.HistoryBookRepository;
import app.evmeria.EvmeRiaReaderViewModel;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.LibraryCardService;
import app.library2.OrganizationRepository;
import app.library2.UserRepository;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds an object from five providers given in the order of its constructor; kind 0 builds an
 * EvmeRiaReaderViewModel, any other kind a LibraryCardService.
 */
public final class EvmeRiaFactory implements Provider {
    public final int kind;
    public final javax.inject.Provider[] providers;

    public EvmeRiaFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3, javax.inject.Provider p4, int kind) {
        this.kind = kind;
        this.providers = new javax.inject.Provider[] {p0, p1, p2, p3, p4};
    }

    private Object at(int i) {
        return providers[i].get();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new EvmeRiaReaderViewModel((CoverUrlBuilder) at(0), (EvmeRiaCheckoutRepository) at(1), (UserRepository) at(2), (HistoryBookRepository) at(3), (OrganizationRepository) at(4));
            default:
                // Slot 0 must yield an AuthService here, where kind 0 expects a CoverUrlBuilder in
                // that slot.
                return new LibraryCardService((AuthService) at(0), (AuthClient) at(1), (FirestorePaths) at(2), (UserRepository) at(3), (ProjectRepository) at(4));
        }
    }
}
