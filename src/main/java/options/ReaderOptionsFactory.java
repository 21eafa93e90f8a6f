/*
 * Supplies CommunityViewModel instances through Dagger's Provider interface. The constructor
 * stores nine javax.inject providers in one array, and each get() asks every one of them for a
 * value, casts it to the type expected at that position and passes the nine values on. Only
 * position links a provider to an argument; several parameter names differ from the cast types.
 */
package options;

import app.auth.AuthService;
import app.books.repo.ConnectivityMonitor;
import app.library2.AuthSession;
import app.library2.GroupCardsSource;
import app.library2.GroupRepository;
import app.library2.OrganizationRepository;
import app.library2.UserRepository;
import app.library3.LoanStore;
import app.projects.ProjectRepository;

import community.groups.CommunityViewModel;

import dagger.internal.Provider;

/**
 * Builds a new CommunityViewModel on each get(); the providers are given in the order of its
 * constructor.
 */
public final class ReaderOptionsFactory implements Provider {
    /**
     * Index n holds the provider for the n-th constructor argument, so the order of this array
     * must match the casts in get().
     */
    public final javax.inject.Provider[] providers;

    public ReaderOptionsFactory(javax.inject.Provider profileRepository, javax.inject.Provider connectionStateRepository, javax.inject.Provider groupRepository, javax.inject.Provider garraRioRepository, javax.inject.Provider authService, javax.inject.Provider projects, javax.inject.Provider avatarRepository, javax.inject.Provider organizationRepository, javax.inject.Provider membershipHelpers) {
        this.providers = new javax.inject.Provider[] {profileRepository, connectionStateRepository, groupRepository, garraRioRepository, authService, projects, avatarRepository, organizationRepository, membershipHelpers};
    }

    /**
     * Calls the provider's get() each time, so whether a value is new or shared is up to that
     * provider.
     */
    private Object at(int i) {
        return providers[i].get();
    }

    @Override
    public final Object get() {
        // A provider passed in the wrong slot fails here with a ClassCastException. For example,
        // slot 3 must yield a GroupCardsSource even though its parameter is named
        // garraRioRepository.
        return new CommunityViewModel((UserRepository) at(0), (ConnectivityMonitor) at(1), (GroupRepository) at(2), (GroupCardsSource) at(3), (AuthService) at(4), (ProjectRepository) at(5), (AuthSession) at(6), (OrganizationRepository) at(7), (LoanStore) at(8));
    }
}
