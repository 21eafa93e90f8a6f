package app.library2

import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument lambda class serving many call sites; kind selects the body and fixes the
 * runtime type that target must have. Kind 0 is GroupCardsSource's CardsInitializer; the other kinds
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
        else -> throw IllegalStateException("LambdaDispatcher kind $kind")
    }
}
