/*
 * Builds one of six objects from two injected providers, chosen by kind. Kinds 0 to 3 yield
 * AuthSession, BookProgressRepository, GroupCardsSource or UserDataSources, kind 4 a
 * BookRepository and kind 5 a ReadingTracker. What each provider must return depends on kind. For
 * example, kind 0 expects FirestorePaths from firstProvider and AuthService from secondProvider,
 * while kind 1 expects the reverse. Each get() reads both providers and returns a new object.
 */
package app.library2;

import android.content.Context;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.BookRepository;
import app.projects.ProjectRepository;
import avatar.ReadingTracker;

public final class ServiceFactory implements dagger.internal.Provider {

    // Selects which object get() builds.
    public final int kind;

    /**
     * Its type depends on kind: AuthService for kinds 1 and 3, Context for 2, FirestorePaths for 0
     * and 4, UserRepository for 5.
     */
    public final javax.inject.Provider firstProvider;

    /**
     * Its type depends on kind: FirestorePaths for kinds 1 and 3, ProjectRepository for 2 and 4,
     * AuthService for 0, and an AuthSession-returning dagger Provider for 5.
     */
    public final javax.inject.Provider secondProvider;

    @Override
    public final Object get() {
        Object instance;

        // Putting default before case 0 does not change the matching, so kind 0 still reaches case
        // 0 and only unmatched kinds reach default.
        switch (this.kind) {
            case 1:
                instance = (AuthService)this.firstProvider.get();
                FirestorePaths firestorePaths = (FirestorePaths)this.secondProvider.get();
                instance = new BookProgressRepository((AuthService) instance, firestorePaths);
                break;
            case 2:
                instance = (Context)this.firstProvider.get();
                ProjectRepository projectRepository = (ProjectRepository)this.secondProvider.get();
                instance = new GroupCardsSource((Context) instance, projectRepository);
                break;
            case 3:
                instance = (AuthService)this.firstProvider.get();
                FirestorePaths firestorePaths2 = (FirestorePaths)this.secondProvider.get();
                instance = new UserDataSources((AuthService) instance, firestorePaths2);
                break;
            case 4:
                instance = (FirestorePaths)this.firstProvider.get();
                ProjectRepository project = (ProjectRepository)this.secondProvider.get();
                instance = new BookRepository((FirestorePaths) instance, project);
                break;
            default:
                // Kind 5 reads secondProvider first, as an AuthSession, and casts it to dagger.internal.Provider,
                // the type only the two-argument constructor stores.
                instance = (AuthSession)((dagger.internal.Provider)this.secondProvider).get();
                UserRepository userRepository = (UserRepository)this.firstProvider.get();
                instance = new ReadingTracker((AuthSession) instance, userRepository);
                break;
            case 0:
                instance = (FirestorePaths)this.firstProvider.get();
                AuthService authService = (AuthService)this.secondProvider.get();
                // The providers are read second-first here. AuthService comes from secondProvider
                // and FirestorePaths from firstProvider, and AuthSession takes them in that
                // swapped order.
                instance = new AuthSession(authService, (FirestorePaths) instance);
        }

        return instance;
    }

    /**
     * Kinds 0 to 4 select a specific case; any other value falls to the ReadingTracker branch,
     * which expects secondProvider to be a dagger.internal.Provider.
     */
    public ServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int kind) {
        this.kind = kind;

        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * The parameter order is the reverse of the field order. The dagger Provider comes first and
     * is stored as secondProvider, and the second argument becomes firstProvider.
     */
    public ServiceFactory(dagger.internal.Provider secondProvider, javax.inject.Provider firstProvider) {
        this.kind = 5;

        this.secondProvider = secondProvider;
        this.firstProvider = firstProvider;
    }
}
