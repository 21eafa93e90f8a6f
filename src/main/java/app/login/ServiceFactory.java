/*
 * A dagger Provider that builds one of six types chosen by kind, each from the current values of
 * four injected providers. Every get() constructs a new instance. Slot roles differ by kind, and
 * kind 5 or any value outside 0 to 4 builds HistoryBookRepository.
 */
package app.login;

import android.content.Context;

import app.auth.AuthClient;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.HistoryBookRepository;
import app.downloads.RemoteConfigManager;
import app.downloads.RequestQueue;
import app.library2.BookshelfRepository;
import app.library2.GroupRepository;
import app.library2.OrganizationRepository;
import app.library2.StatsRepository;
import app.library2.UserRepository;
import app.projects.ProjectRepository;
import com.dorbelia.core.models.BBVersion;

public final class ServiceFactory implements dagger.internal.Provider {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider fourthProvider;
    /**
     * Not range-checked by the constructor. Only the values 0 to 4 pick their own case.
     */
    public final int kind;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    /**
     * The providers are stored as given, and none is read until get() runs.
     */
    public ServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // Each slot is cast to the type its kind expects, so a misordered provider fails only
        // here, with ClassCastException. For example, kind 3 reads RemoteConfigManager from the
        // third slot and ProjectRepository from the fourth, while kind 1 reads them the other way
        // round.
        switch (this.kind) {
            case 0:
                return new LoginController((ProjectRepository) this.firstProvider.get(), (RequestQueue) this.secondProvider.get(), (AuthService) this.thirdProvider.get(), (RemoteConfigManager) this.fourthProvider.get());
            case 1:
                return new BookshelfRepository((FirestorePaths) this.firstProvider.get(), (UserRepository) this.secondProvider.get(), (ProjectRepository) this.thirdProvider.get(), (RemoteConfigManager) this.fourthProvider.get());
            case 2:
                return new GroupRepository((FirestorePaths) this.firstProvider.get(), (UserRepository) this.secondProvider.get(), (ProjectRepository) this.thirdProvider.get(), (Context) this.fourthProvider.get());
            case 3:
                return new app.library2.OrganizationRepositoryImpl((FirestorePaths) this.firstProvider.get(), (UserRepository) this.secondProvider.get(), (RemoteConfigManager) this.thirdProvider.get(), (ProjectRepository) this.fourthProvider.get());
            case 4:
                // Kind 4 is the only case that reads a BBVersion.
                return new StatsRepository((FirestorePaths) this.firstProvider.get(), (AuthService) this.secondProvider.get(), (BBVersion) this.thirdProvider.get(), (Context) this.fourthProvider.get());
            default:
                return new HistoryBookRepository((AuthService) this.firstProvider.get(), (AuthClient) this.secondProvider.get(), (FirestorePaths) this.thirdProvider.get(), (ProjectRepository) this.fourthProvider.get());
        }
    }
}
