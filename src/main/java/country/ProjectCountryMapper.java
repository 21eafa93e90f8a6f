package country;

import app.projects.ProjectRepository;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

/**
 * Provides the country project registry. The default Firebase app is initialized before the
 * component is built (App.setupCore), so its application context is available here.
 */
public final class ProjectCountryMapper implements Factory<ProjectRepository> {
    public static final ProjectCountryMapper instance = new ProjectCountryMapper();

    @Override
    public ProjectRepository get() {
        return new ProjectRepository(FirebaseApp.getInstance().getApplicationContext());
    }
}
