/*
 * A two-argument composable lambda that stores two untyped parameters, a Boolean and a flags word.
 * On invoke it casts the parameters to the types that the composable chosen by switchCase expects,
 * then calls that composable. The flags are computed once before the switch, and the changed
 * argument is never read. Any switchCase outside 0 to 9 falls through to BookmarkButton.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.librarycard

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.profile.BookActionHandler
import app.bookmarks.LibraryCardItem
import app.checkout.CheckoutDialog
import app.checkout.ui2.CommunityScreensKt
import app.credential.GroupListState
import app.profile.UserRow
import app.screens.NavUiHelper
import app.status.StatusIcon
import app.theme.AppThemeOption
import app.ui.components.BookmarkButton
import app.elridex.BookLoanScreens
import app.ui.library.LibraryScreens
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.User
import kotlin.jvm.internal.Lambda

/**
 * A parameter of the wrong type fails with ClassCastException when invoke runs, not at
 * construction; casts to function types check only the function interface, not its argument types.
 */
class ParamComposableLambda(
    val param1: Any?,
    val param2: Any?,
    val container: Boolean,
    val value: Int,
    val switchCase: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The secondary constructors only reorder their arguments into the primary order, so all three
     * constructors build the same kind of object.
     */
    constructor(param1: Any?, container: Boolean, param2: Function<*>, value: Int, switchCase: Int) :
        this(param1, param2, container, value, switchCase)

    /**
     * Here container comes first, while param1 and param2 keep their relative order.
     */
    constructor(container: Boolean, param1: Any?, param2: Any?, value: Int, switchCase: Int) :
        this(param1, param2, container, value, switchCase)

    override fun invoke(composer: Composer, changed: Int) {
        // Every branch gets the same flags: value with bit 0 set, passed through
        // updateChangedFlags.
        val newValue = updateChangedFlags(value or 1)
        when (switchCase) {
            // Argument order differs from callee to callee, with container first, second or third,
            // so each branch lists its arguments by hand.
            0 -> LibraryCardItem(param1 as LibraryCard, container, param2 as Function1<*, *>, composer, newValue)
            1 -> UserRow(param1 as User, container, param2 as BookActionHandler, composer, newValue)
            2 -> LibraryScreens(param1 as MutableState<*>, param2 as () -> Unit, container, composer, newValue)
            3 -> AppThemeOption(param1 as AppThemeData, container, param2 as ComposableLambda, composer, newValue)
            4 -> com.bumptech.glide.d_2.g(param1 as BookmarkColor, param2 as Modifier, container, composer, newValue)
            5 -> CheckoutDialog(param1 as Modifier, container, param2 as ComposableLambda, composer, newValue)
            6 -> StatusIcon(container, param1 as Modifier, param2 as PagerState, composer, newValue)
            7 -> CommunityScreensKt(param1 as GroupListState, param2 as () -> Unit, container, composer, newValue)
            8 -> NavUiHelper(param1 as Modifier, param2 as app.home.compose.V_2, container, composer, newValue)
            9 -> BookLoanScreens(container, param1 as A1.h_2, param2 as x0.C_2, composer, newValue)
            else -> BookmarkButton(
                param1 as RtdbGroupStatsPerson,
                container,
                param2 as () -> Unit,
                composer,
                newValue
            )
        }
    }

}
