/*
 * Bundles two zero-argument UI actions in one class. The private constructor stores a case index
 * and four captured values, and invoke switches on the index. Case 1 searches books using a
 * shelf's query and the filter map currently held in a state, then stores the result in another
 * state. Case 15 sets a state to false and passes two strings to an optional callback. Any other
 * index does nothing and returns Unit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui

import androidx.compose.animation.core.TransitionState
import app.closeactions.CloseAction
import app.catalog.SearchViewModel
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.login.SignUpStep
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.navigation.Navigator
import app.ordering.CapturedLambda
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.pager.PagerState
import app.routes.AppRoutes
import app.signup.SignUpMethod
import app.ui.loans.AccountSetupCallbacks
import app.ui3.LoginViewState
import android.widget.PopupWindow
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.JoinCode
import kotlin.jvm.internal.Lambda

/**
 * Lambda used by the UI; the `caseIndex` selects the body to run.
 */
class ActionLambda private constructor(
    private val caseIndex: Int,
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Both secondary constructors put the MutableState into captured3, the slot every case writes;
     * they differ only in where the state sits among the parameters.
     */
    constructor(first: Any?, state: MutableState<*>, second: Any?, third: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, state)

    constructor(first: Any?, second: Any?, state: MutableState<*>, third: Any?, caseIndex: Int) :
        this(caseIndex, first, second, third, state)

    override fun invoke(): Any? {
        return when (caseIndex) {
            1 -> {
                val appSearchQuery = (captured1 as GenreShelf).appSearchQuery
                // The filter map is read when the action runs, not when it is built, so later
                // changes to that state are picked up.
                val filters = (captured2 as MutableState<*>).value as Map<*, *>
                val results = (captured0 as SearchViewModel).searchBooks(appSearchQuery, filters as Map<FilterType, Any>)
                (captured3 as MutableState<Any?>).value = results
                Unit
            }
            15 -> {
                (captured3 as MutableState<Any?>).value = false
                // The state is set to false before the null checks, so it is cleared even when the
                // callback or the second string is null.
                val onResult = captured0 as ((Any?, Any?) -> Any?)?
                if (onResult != null) {
                    val second = captured1 as String?
                    if (second != null) {
                        // Arguments go in the order captured2, captured1: built as (cb, "a",
                        // state, "b", 15), the call is cb("b", "a").
                        onResult.invoke(captured2 as String?, second)
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
