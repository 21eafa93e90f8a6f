package app.downloads

import app.common.MultiTypeFunction
import app.library2.MultiTypeHandler
import app.facebook.IndexedCallable
import app.facebook.Logger2
import app.projects.ProjectRepository
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.atomic.AtomicReference

class RemoteConfigManager(
    val projects: ProjectRepository,
) {
    var remoteConfig: ya.d_2 = run {
        val firebaseApp = Z8.g_2.e("[DEFAULT]")
        firebaseApp.a()
        firebaseApp.a()
        val remoteConfig: ya.d_2 = (firebaseApp.b(ya.i_2::class.java) as ya.i_2).b("firebase")

        // settings is not yet assigned at this point
        Tasks.call(remoteConfig.c, IndexedCallable(3, remoteConfig, this.settings)).addOnCompleteListener(RemoteConfigCompleteListener(this, remoteConfig, 0))
        remoteConfig
    }
    val fetchedFlow = hc.b_2.w(emptyList<Any>())
    val updatedFlow = hc.b_2.w(emptyList<Any>())
    val isFetching = hc.b_2.w(false)
    /**
     * Declared after remoteConfig, so the remoteConfig initializer runs first and reads this
     * property before it is assigned.
     */
    val settings: ya.e_2 = run {
        val builder = ya.e_2()
        val minimumFetchInterval = 3600L
        // Guards the fetch interval: a negative value throws before the builder is used; 3600
        // seconds is one hour between fetches.
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
            )
        }
        builder.b = minimumFetchInterval
        ya.e_2(builder)
    }
    val tag: String = RemoteConfigManager::class.java.simpleName

    init {
        // Replays the latest mapped project update and subscribes to it right away
        val source = projects.projectsSource.i().k(RemoteConfigMappers.fromProjects).n(MultiTypeFunction(this, 14))
        // Validates that the replay buffer size of 1 is positive; only the latest mapped project
        // update is kept for late subscribers.
        Sb.b_2.a(1, "bufferSize")
        val bufferSupplier = oa.b_2(13)
        val reference = AtomicReference<Any?>()
        val replayed = Xb.S_2(Xb.O_2(reference, bufferSupplier), source, reference, bufferSupplier)
        // Connects immediately with default handlers, so the upstream is subscribed at
        // construction, not on first observer.
        replayed.a(Tb.d_2(Sb.b_2.c, Sb.b_2.d, Sb.b_2.b))
        replayed.t(Logger2(15))
    }

    /**
     * Declared after init, so isFetching and the manager's fields exist before this chain is
     * built.
     */
    val configStream = isFetching.k(RemoteConfigMappers.fromFetching).r(MultiTypeHandler(this, 12))
}
