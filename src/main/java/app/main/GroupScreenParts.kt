package app.main

import androidx.compose.runtime.MutableState

// The pieces that the group screens' content (GroupScreenContent) calls and that stand nowhere else,
// written from those calls.

/** What the group overview's refresh reaches besides the screen's own refresh ([GroupActionLambda]). */
fun interface GroupScreenHandler {
    fun onRefresh()
}

/** The group overview's remembered refresh (R8 lambda class, kind 1): [onRefresh], then [handler]; [statsState] is held. */
class GroupActionLambda(
    val onRefresh: Function0<*>,
    val statsState: MutableState<Any?>,
    val handler: GroupScreenHandler,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onRefresh.invoke()
        handler.onRefresh()
    }
}

/** Singletons of the group screens: the header band's pager has one page. */
object GroupScreenSingletons {
    @JvmField
    val defaultContent: () -> Int = { 1 }
}
