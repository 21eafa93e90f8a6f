package app.projects

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.dorbelia.core.models.Group
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import projects.Project
import projects.Projects

/**
 * Holds the selected country project and the Firebase app that talks to it. It starts on the
 * Default project (no country), whose Firebase app is the default app.
 */
class ProjectRepository(val context: Context) : Projects {

    val currentProject: BehaviorSubject<Project> = BehaviorSubject.createDefault(Project.Default)

    override val selected: Observable<Project> get() = currentProject.hide()

    /** The projects there are to choose from, one per country. */
    val items: List<Project> get() = Project.entries - Project.Default

    override fun select(context: Context, project: Project) {
        firebaseAppFor(project)
        if (currentProject.value != project) currentProject.onNext(project)
    }

    val firebaseApp: FirebaseApp
        get() = currentProject.value?.let { firebaseAppFor(it) } ?: FirebaseApp.getInstance()

    val functions: FirebaseFunctions
        get() = FirebaseFunctions.getInstance(firebaseApp)

    /** Every project the app can be set to. */
    val projects: Observable<List<Project>> = Observable.just(Project.entries - Project.Default)

    /** The groups of the selected project (shared/application_data/groups), on each change of either. */
    val groupsFlow: Observable<List<Group>> by lazy {
        currentProject.switchMap { project ->
            val groups = FirebaseFirestore.getInstance(firebaseAppFor(project)).collection("shared").document("application_data").collection("groups")
            Observable.create<List<Group>> { emitter ->
                val registration = groups.addSnapshotListener { snapshot, error ->
                    if (snapshot != null) emitter.onNext(snapshot.documents.map { Group.fromMap(it.data ?: emptyMap(), it.id) })
                    if (error != null) emitter.onError(error)
                }
                emitter.setCancellable { registration.remove() }
            }
        }
    }

    /**
     * Each project gets a Firebase app named by its id, made from the default app's options with
     * the project's id. Looked up and made under one lock for every instance: two repositories (the app's and
     * another, or a previous one still at work on a background thread) could otherwise both miss the app and
     * both make it, the second failing with "FirebaseApp name ... already exists".
     */
    private fun firebaseAppFor(project: Project): FirebaseApp = synchronized(ProjectRepository::class.java) {
        FirebaseApp.getApps(context).firstOrNull { it.name == project.id } ?: FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder(FirebaseApp.getInstance().options).setProjectId(project.id).build(), project.id)
    }
}
