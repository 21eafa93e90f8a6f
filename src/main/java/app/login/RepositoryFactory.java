/*
 * A dagger Provider that builds ten different types, picked by kind. Each get() reads up to three
 * injected providers in a fixed slot order and constructs a new instance. Nothing is cached here,
 * so every call yields a fresh object.
 */
package app.login;

import android.content.Context;

import terms.TermsViewModel;
import app.auth.AuthClient;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.MyListRepository;
import app.books.repo.SearchServices;
import app.books.repo.UserDataSource;
import app.downloads.RemoteConfigManager;
import app.downloads.RequestQueue;
import app.library2.LoanRepository;
import app.library2.RefsInitializer;
import app.library2.ServiceContainer;
import app.library2.SkolonLinker;
import app.library2.VersionRepository;
import app.projects.ProjectRepository;
import com.dorbelia.core.models.BBVersion;

public final class RepositoryFactory implements dagger.internal.Provider {
    /**
     * Values 0 to 8 come from the four-argument constructor and 9 from the three-argument one. Any
     * other value also reaches the default branch.
     */
    public final int kind;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    /**
     * Takes the slots in reading order, with kind last. kind is not range-checked.
     */
    public RepositoryFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new GoogleLoginHelper((ProjectRepository) this.firstProvider.get(), (RequestQueue) this.secondProvider.get(), (AuthService) this.thirdProvider.get());
            case 1:
                return new ServiceContainer((AuthService) this.firstProvider.get(), (FirestorePaths) this.secondProvider.get(), (Context) this.thirdProvider.get());
            case 2:
                return new RefsInitializer((AuthService) this.firstProvider.get(), (AuthClient) this.secondProvider.get(), (FirestorePaths) this.thirdProvider.get());
            case 3:
                return new LoanRepository((AuthService) this.firstProvider.get(), (FirestorePaths) this.secondProvider.get(), (ProjectRepository) this.thirdProvider.get());
            case 4:
                return new SkolonLinker((AuthService) this.firstProvider.get(), (AuthClient) this.secondProvider.get(), (ProjectRepository) this.thirdProvider.get());
            case 5:
                // Only firstProvider is read for this kind.
                return new TermsViewModel((app.library2.UserRepository) this.firstProvider.get());
            case 6:
                return new MyListRepository((AuthService) this.firstProvider.get(), (AuthClient) this.secondProvider.get(), (FirestorePaths) this.thirdProvider.get());
            case 7:
                return new UserDataSource((AuthService) this.firstProvider.get(), (AuthClient) this.secondProvider.get(), (FirestorePaths) this.thirdProvider.get());
            case 8:
                return new SearchServices((AuthService) this.firstProvider.get(), (FirestorePaths) this.secondProvider.get(), (BBVersion) this.thirdProvider.get());
            // Kind 9 reads thirdProvider as a dagger.internal.Provider, which only the second constructor
            // guarantees.
            default:
                return new VersionRepository((BBVersion) ((dagger.internal.Provider) this.thirdProvider).get(), (ProjectRepository) this.firstProvider.get(), (RemoteConfigManager) this.secondProvider.get());
        }
    }

    /**
     * Parameter order differs from the other constructor. The first argument fills thirdProvider
     * and supplies the BBVersion, which VersionRepository takes before the ProjectRepository from
     * firstProvider.
     */
    public RepositoryFactory(dagger.internal.Provider thirdProvider, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        this.kind = 9;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
