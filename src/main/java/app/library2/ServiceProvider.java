/*
 * Builds one of eight objects from a single injected provider, chosen by kind. Kinds 0 to 6 each
 * match one case, and any other value falls to HelpViewModel. source must return the type its case
 * casts to. For example, it must return a Context for kinds 1, 2 and 5, a ProjectRepository for 3
 * and 6, and a RemoteConfigManager for 4 and above 6. Each get() builds a new object.
 */
package app.library2;

import android.content.Context;
import app.auth.FirestorePaths;
import app.books.repo.ConnectivityMonitor;
import app.downloads.BBDownloadManager;
import app.downloads.RemoteConfigManager;
import app.downloads.RequestQueue;
import app.help.HelpViewModel;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;

public final class ServiceProvider implements dagger.internal.Provider {

    // Selects which object get() builds.
    public final int kind;
    
    /**
     * Any int is accepted. For example, kind 7 or -1 both reach the default branch and build a
     * HelpViewModel.
     */
    public ServiceProvider(javax.inject.Provider source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final Object get() {
        Object instance;
        
        switch (this.kind) {
            case 0:
                RequestQueue requestQueue = (RequestQueue)this.source.get();
                // GeoLocationRepository gets the value from getRequestQueue(), not the
                // RequestQueue object that source provides.
                instance = new GeoLocationRepository(requestQueue.getRequestQueue());
                break;
            case 1:
                instance = (Context)this.source.get();
                instance = new BBDownloadManager((Context)instance);
                break;
            case 2:
                instance = (Context)this.source.get();
                instance = new RequestQueue((Context)instance);
                break;
            case 3:
                ProjectRepository projectRepository = (ProjectRepository)this.source.get();
                instance = new RemoteConfigManager(projectRepository);
                break;
            case 4:
                RemoteConfigManager remoteConfigManager = (RemoteConfigManager)this.source.get();
                instance = new CoverUrlBuilder(remoteConfigManager);
                break;
            case 5:
                instance = (Context)this.source.get();
                instance = new ConnectivityMonitor((Context)instance);
                break;
            case 6:
                ProjectRepository projectRepository2 = (ProjectRepository)this.source.get();
                instance = new FirestorePaths(projectRepository2);
                break;
            default:
                // Default branch: every kind outside 0 to 6 expects source to yield a
                // RemoteConfigManager.
                RemoteConfigManager remote = (RemoteConfigManager)this.source.get();
                instance = new HelpViewModel(remote);
                break;
        }
        return instance;
    }

    /**
     * The single input for every kind, set once in the constructor. Its required type changes with
     * kind.
     */
    public final javax.inject.Provider source;
    
}
