package app.library2

import android.content.Context
import app.books.repo.ConnectivityMonitor
import app.books.repo.NetworkStateObserver
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument lambda class serving many call sites; kind selects the body and fixes the
 * runtime type that target must have. Kind 0 is GroupCardsSource's CardsInitializer, kind 22 ConnectivityMonitor's legacy source; the other kinds
 * are in LambdaDispatcherUnbuiltKinds.kt.
 */
class LambdaDispatcher(val target: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Join codes live in their own private preferences file, apart from the "dorbelia" file
        // used in kind 23.
        0 -> (target as GroupCardsSource).appContext.getSharedPreferences(
            "join_codes",
            Context.MODE_PRIVATE
        )
        22 -> {
            val monitor = target as ConnectivityMonitor
            val observer = NetworkStateObserver(monitor, 1)
            Xb.h_2(observer, 0)
        }
        else -> throw IllegalStateException("LambdaDispatcher kind $kind")
    }
}
