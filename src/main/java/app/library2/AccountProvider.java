/*
 * Builds either an EvmeRiaCheckoutRepository or a UserRepository from five injected providers.
 * Which one it builds depends on the constructor that ran. The same five fields serve both kinds,
 * but their contents differ by kind. For example, chainedProvider yields an AuthClient for kind 0
 * and a Context for kind 1, and fourthProvider yields a ProjectRepository for kind 0 and a
 * RemoteConfigManager for kind 1. Each get() reads every provider once and returns a new
 * repository.
 */
package app.library2;

import android.content.Context;
import app.auth.AuthClient;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.downloads.RemoteConfigManager;
import com.dorbelia.core.models.BBVersion;
import app.projects.ProjectRepository;

/**
 * Builds a EvmeRiaCheckoutRepository or a UserRepository, selected by which constructor ran.
 */
public final class AccountProvider implements dagger.internal.Provider {

    // Chosen by the constructor: 0 builds a EvmeRiaCheckoutRepository, anything else a UserRepository.
    public final int kind;

    public final javax.inject.Provider firstProvider;

    public final javax.inject.Provider secondProvider;

    public final javax.inject.Provider thirdProvider;

    public final javax.inject.Provider fourthProvider;

    /**
     * This is the only field typed as dagger.internal.Provider. Both constructors take it in that
     * type, but at different parameter positions.
     */
    public final dagger.internal.Provider chainedProvider;

    /**
     * Kind 1 (UserRepository). In get(), these fields in order yield AuthService, FirestorePaths,
     * ProjectRepository, RemoteConfigManager and finally Context from chainedProvider.
     */
    public AccountProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, dagger.internal.Provider chainedProvider) {
        this.kind = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.chainedProvider = chainedProvider;
    }

    @Override
    public final Object get() {
        Object instance;
        
        // Nothing is cached here, so every call builds a new object. A provider that returns the
        // wrong type fails at its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                // instance briefly holds the AuthService before it is replaced by the repository.
                // The providers are read in the constructor's argument order: first, chained,
                // second, third, fourth.
                instance = (AuthService)this.firstProvider.get();
                AuthClient authClient = (AuthClient)this.chainedProvider.get();
                FirestorePaths firestorePaths = (FirestorePaths)this.secondProvider.get();
                BBVersion bBVersion = (BBVersion)this.thirdProvider.get();
                ProjectRepository projectRepository = (ProjectRepository)this.fourthProvider.get();
                instance = new EvmeRiaCheckoutRepository((AuthService) instance, authClient, firestorePaths, bBVersion, projectRepository);
                break;
            default:
                // Kind 1 reads chainedProvider last, and its value becomes the final Context
                // argument of UserRepository.
                instance = (AuthService)this.firstProvider.get();
                FirestorePaths paths = (FirestorePaths)this.secondProvider.get();
                ProjectRepository projectRepository2 = (ProjectRepository)this.thirdProvider.get();
                RemoteConfigManager remote = (RemoteConfigManager)this.fourthProvider.get();
                Context context = (Context)this.chainedProvider.get();
                instance = new UserRepository((AuthService) instance, paths, projectRepository2, remote, context);
        }

        return instance;
    }

    /**
     * Kind 0 (EvmeRiaCheckoutRepository): chainedProvider is second here, and that parameter
     * order is what separates this overload from the kind 1 constructor.
     */
    public AccountProvider(javax.inject.Provider firstProvider, dagger.internal.Provider chainedProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.kind = 0;

        this.firstProvider = firstProvider;
        this.chainedProvider = chainedProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
