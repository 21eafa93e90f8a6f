package app.projects

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.functions.FirebaseFunctions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import projects.Project
import projects.Projects

/**
 * Holds the selected country project and the Firebase app that talks to it. Before any project is
 * selected the default Firebase app is used.
 */
class ProjectRepository(private val context: Context) : Projects {

    val currentProject: BehaviorSubject<Project> = BehaviorSubject.create()

    override val selected: Observable<Project> get() = currentProject.hide()

    override fun select(context: Context, project: Project) {
        firebaseAppFor(project)
        if (currentProject.value != project) currentProject.onNext(project)
    }

    val firebaseApp: FirebaseApp
        get() = currentProject.value?.let { firebaseAppFor(it) } ?: FirebaseApp.getInstance()

    val functions: FirebaseFunctions
        get() = FirebaseFunctions.getInstance(firebaseApp)

    /**
     * Each project gets a Firebase app named by its id, made from the default app's options with
     * the project's id.
     */
    private fun firebaseAppFor(project: Project): FirebaseApp {
        FirebaseApp.getApps(context).firstOrNull { it.name == project.id }?.let { return it }
        val options = FirebaseOptions.Builder(FirebaseApp.getInstance().options)
            .setProjectId(project.id)
            .build()
        return FirebaseApp.initializeApp(context, options, project.id)
    }
}
