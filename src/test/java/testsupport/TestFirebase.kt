package testsupport

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthService
import app.downloads.cryptoDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.auth.FirestorePaths
import app.projects.ProjectRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.rxjava3.observers.TestObserver
import org.robolectric.Shadows.shadowOf
import projects.Project
import java.util.concurrent.TimeUnit

/** The default Firebase app that the data layer's per-country projects are built from. */
fun initFirebase(context: Context) {
    if (FirebaseApp.getApps(context).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("test-key")
                .setProjectId("dorbelia-default")
                .build()
        )
    }
}

/** Runs what is queued on the main looper, where the stand-in backends answer. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The result of [task] once the main looper has run; its failure is thrown. */
fun <T> done(task: Task<T>): T { idle(); task.exception?.let { throw it }; return task.result }

/** Idles the main looper until [condition] holds, at most [tries] times, [pauseMs] apart (work that hops through other threads); whether it held. */
fun awaitUntil(tries: Int = 250, pauseMs: Long = 20, condition: () -> Boolean): Boolean {
    repeat(tries) { idle(); if (condition()) return true; Thread.sleep(pauseMs) }
    return false
}

/** The single value of [observer] once its chain, which hops through other threads, has ended; else [failure]. */
fun <T : Any> settled(observer: TestObserver<T>, tries: Int = 100, failure: String = "no answer"): T {
    if (!awaitUntil(tries, 0) { observer.await(20, TimeUnit.MILLISECONDS) }) throw AssertionError(failure)
    return observer.assertNoErrors().values().single()
}

/**
 * The Denmark project over the stand-in Firebase, as the tests take it apart:
 * `val (context, projects, auth, paths, firebaseAuth) = standIn()`. [auth] is built only when taken (not for `_`).
 */
class StandIn {
    val context: Application = ApplicationProvider.getApplicationContext()
    val projects: ProjectRepository = ProjectRepository(context.also { initFirebase(it) }).also { it.select(context, Project.Denmark) }
    val auth: AuthService by lazy { AuthService(projects) }
    val paths = FirestorePaths(projects)
    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance(projects.firebaseApp)
    operator fun component1() = context
    operator fun component2() = projects
    operator fun component3() = auth
    operator fun component4() = paths
    operator fun component5() = firebaseAuth
}

fun standIn() = StandIn()

/**
 * Creates the account [email] (which signs it in) and gives its uid; unless [firstSignIn], its profile has
 * accepted the terms before the app hears of the sign-in (the stand-ins apply both at once and tell on the looper).
 */
fun FirebaseAuth.newUser(email: String, firstSignIn: Boolean = false): String {
    startSettled()
    val created = createUserWithEmailAndPassword(email, "secret-123")
    if (created.isSuccessful && !firstSignIn)
        FirebaseFirestore.getInstance(app).document("shared/application_data/users/${created.result.user!!.uid}").update("accepted_terms", Timestamp.now())
    return done(created).user!!.uid
}

/**
 * Waits until the app's start has stored its reset time in the crypto store (App's SessionExpiryCheck), as a user
 * can't sign in that fast. DataStore replaces its file by Files.move, which deletes the old file before it renames
 * the new one: a profile read of the sign-in that met this write and the profile's own writes could find no file.
 */
private fun startSettled() = awaitUntil {
    val app = ApplicationProvider.getApplicationContext<Context>()
    runCatching { runBlocking { app.cryptoDataStore.data.first() }[stringPreferencesKey("last_cache_reset")] != null }.getOrDefault(false)
}

/** Signs whoever is in out, then signs a new user [email] up; their uid. */
fun FirebaseAuth.signUp(email: String, firstSignIn: Boolean = false): String { signOut(); return newUser(email, firstSignIn) }
