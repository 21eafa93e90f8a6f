/*
 * Supplies ProfileViewModel instances through Dagger's Provider interface. The constructor keeps
 * nineteen javax.inject providers in one array. Each get() pulls one value from every provider,
 * from index 0 to 18 in Java's left-to-right argument order, casts it and passes it to the
 * constructor. The auth service type is read from two slots, 7 and 17, which may hold different
 * providers.
 */
package profile;

import app.auth.AuthService;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.HistoryBookRepository;
import app.books.repo.SearchRepository;
import app.downloads.BBDownloadManager;
import app.downloads.RemoteConfigManager;
import app.library2.AuthSession;
import app.library2.DeviceRepository;
import app.library2.LibraryCardService;
import app.library2.OrganizationRepository;
import app.library2.SkolonLinker;
import app.library2.StatsRepository;
import app.library2.UserRepository;
import app.library2.VersionRepository;
import app.library3.CoverUrlBuilder;
import app.login.GoogleLoginHelper;
import app.login.LoginController;
import app.profile.ProfileViewModel;
import app.projects.ProjectRepository;

import dagger.internal.Provider;

/**
 * Builds a new ProfileViewModel on each get(); the providers are given in the order of its
 * constructor, which takes the auth service twice.
 */
public final class ProfileFactory implements Provider {
    /**
     * Index n holds the provider for the n-th constructor argument; get() reads the slots by fixed
     * index, so this order must not change.
     */
    public final javax.inject.Provider[] providers;

    /**
     * Parameter names do not decide types: for example, avatarRepository must yield an
     * AuthSession, microsoftAuthHelper a LoginController and configRepository a VersionRepository.
     */
    public ProfileFactory(javax.inject.Provider profileRepository, javax.inject.Provider libraryCardRepository, javax.inject.Provider statsRepository, javax.inject.Provider coverUtil, javax.inject.Provider connectionStateRepository, javax.inject.Provider configRepository, javax.inject.Provider avatarRepository, javax.inject.Provider firebaseAuthService, javax.inject.Provider projects, javax.inject.Provider remoteConfigUtil, javax.inject.Provider organizationRepository, javax.inject.Provider historyBookRepository, javax.inject.Provider bbDownloadManager, javax.inject.Provider searchRepository, javax.inject.Provider skolonRepository, javax.inject.Provider microsoftAuthHelper, javax.inject.Provider googleAuthHelper, javax.inject.Provider authService, javax.inject.Provider deviceSessionRepository) {
        this.providers = new javax.inject.Provider[] {profileRepository, libraryCardRepository, statsRepository, coverUtil, connectionStateRepository, configRepository, avatarRepository, firebaseAuthService, projects, remoteConfigUtil, organizationRepository, historyBookRepository, bbDownloadManager, searchRepository, skolonRepository, microsoftAuthHelper, googleAuthHelper, authService, deviceSessionRepository};
    }

    /**
     * Asks the provider for a value on every call, so each get() may receive new dependencies or
     * shared ones, depending on the provider.
     */
    private Object at(int i) {
        return providers[i].get();
    }

    @Override
    public final Object get() {
        // A provider in the wrong slot fails here with a ClassCastException. Slots 7
        // (firebaseAuthService) and 17 (authService) are both cast to AuthService, so swapping
        // those two would not be caught by a cast.
        return new ProfileViewModel((UserRepository) at(0), (LibraryCardService) at(1), (StatsRepository) at(2), (CoverUrlBuilder) at(3), (ConnectivityMonitor) at(4), (VersionRepository) at(5), (AuthSession) at(6), (AuthService) at(7), (ProjectRepository) at(8), (RemoteConfigManager) at(9), (OrganizationRepository) at(10), (HistoryBookRepository) at(11), (BBDownloadManager) at(12), (SearchRepository) at(13), (SkolonLinker) at(14), (LoginController) at(15), (GoogleLoginHelper) at(16), (AuthService) at(17), (DeviceRepository) at(18));
    }
}
