package garrario;

import android.content.Context;

import app.audio.AudioSession;
import app.auth.AuthService;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.MyListRepository;
import app.downloads.RemoteConfigManager;
import app.garrario.GarraRioViewModel;
import app.library2.BookProgressRepository;
import app.library2.EvmeRiaCheckoutRepository;
import app.library2.GroupCardsSource;
import app.library2.GroupRepository;
import app.library2.OrganizationRepository;
import app.library2.RefsInitializer;
import app.library2.StatsRepository;
import app.library2.UserRepository;
import app.library3.CoverUrlBuilder;
import app.library3.LoanStore;
import app.velbezo.EvmeRiaViewModel;

import dagger.internal.Provider;

/**
 * Builds an object from four providers given in the order of its constructor. The two
 * constructors without a kind differ in which argument is a component provider: kind 0 builds a
 * GarraRioViewModel, kind 3 an AudioSession; with a kind, 1 builds a LoanStore and any other
 * value an EvmeRiaViewModel.
 */
public final class GarraRioFactory implements Provider {
    public final int kind;
    public final javax.inject.Provider[] providers;

    public GarraRioFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2, javax.inject.Provider p3, int kind) {
        this.kind = kind;
        this.providers = new javax.inject.Provider[] {p0, p1, p2, p3};
    }

    /** Kind 0: the group cards come in as a component provider. */
    public GarraRioFactory(javax.inject.Provider userRepositoryProvider, javax.inject.Provider connectivityMonitorProvider, Provider groupCardsSourceProvider, javax.inject.Provider authServiceProvider) {
        this(userRepositoryProvider, connectivityMonitorProvider, groupCardsSourceProvider, authServiceProvider, 0);
    }

    /** Kind 3: the stats repository comes in as a component provider. */
    public GarraRioFactory(javax.inject.Provider bookProgressRepositoryProvider, Provider statsRepositoryProvider, javax.inject.Provider userRepositoryProvider, javax.inject.Provider contextProvider) {
        this(bookProgressRepositoryProvider, statsRepositoryProvider, userRepositoryProvider, contextProvider, 3);
    }

    private Object at(int i) {
        return providers[i].get();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new GarraRioViewModel((UserRepository) at(0), (ConnectivityMonitor) at(1), (GroupCardsSource) at(2), (AuthService) at(3));
            case 1:
                return new LoanStore((UserRepository) at(0), (GroupRepository) at(1), (OrganizationRepository) at(2), (RefsInitializer) at(3));
            case 3:
                return new AudioSession((BookProgressRepository) at(0), (StatsRepository) at(1), (UserRepository) at(2), (Context) at(3));
            default:
                return new EvmeRiaViewModel((EvmeRiaCheckoutRepository) at(0), (CoverUrlBuilder) at(1), (RemoteConfigManager) at(2), (MyListRepository) at(3));
        }
    }
}
