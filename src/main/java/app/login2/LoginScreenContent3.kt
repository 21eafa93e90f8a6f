/*
 * Composable lazy-list item content that renders the statistic interval selector. The public
 * constructor fixes kind 3 and packs two states, a coroutine scope, a Boolean callback and a
 * bottom sheet scaffold state into untyped fields. Compose calls invoke with the item scope, the
 * composer and the change flags, and invoke casts the fields back to their types. The selector
 * receives a LaunchActionLambda built from the scope, callback and sheet state, so choosing an
 * interval goes through that action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.groupstats.LaunchActionLambda
import app.dorbelia.ui.BookScreens
import app.audio.CallbackDispatcher
import app.animation.ComposeSpacers
import spacing.Spacers
import kotlinx.coroutines.CoroutineScope
import app.design.DesignKit
import app.reader.ui.ActionDispatchLambda
import app.bookshelf.ui.ActionLambda
import app.theme.Spacing
import app.ui.compose.IntervalSelectors
import app.ui.loans.NavigateLambda
import app.bookshelf.ui.ShelfRowLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.EvmeRiaCheckout
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material.BottomSheetScaffoldState

// Its kinds 0-2 stand in LoginScreenContent3OtherKinds.kt, out of the build.
class LoginScreenContent3 private constructor(
    val kind: Int,
    val enabled: Boolean,
    val profile: Any?,
    val state: Any?,
    val payload: Any?,
    val callback: Any?,
    val extra: Any?
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * The arguments fill the generic fields by position: tabTitles becomes profile, availableTabs
     * becomes state, scopeProvider becomes payload, appCallbacks becomes callback and filterTags
     * becomes extra. The casts in invoke depend on this order.
     */
    constructor(
        credentialsController: Boolean,
        tabTitles: MutableState<*>,
        availableTabs: State<*>,
        scopeProvider: CoroutineScope,
        appCallbacks: (Boolean) -> Unit,
        filterTags: BottomSheetScaffoldState
    ) : this(3, credentialsController, tabTitles, availableTabs, scopeProvider, appCallbacks, filterTags)

    /**
     * Any kind other than 3 throws IllegalStateException, so an instance with another kind fails
     * as soon as Compose calls it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            3 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips the item when the masked change bits equal 16 and the composer allows
                // skipping; for example, changed = 0x10 gives 0x10 and 0x51 = 16, so with skipping
                // true the previous output is kept.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading both state values during composition makes this item recompose when
                    // either value changes; a value of the wrong type throws ClassCastException.
                    val community = (profile as MutableState<*>).value as CommunitySettings
                    val type = community.type
                    // The selected value may be null when the state holds no string.
                    val selectedValue = (state as State<*>).value as String?
                    val scope = payload as CoroutineScope
                    val viewModel = callback as (Boolean) -> Unit
                    val hostState = extra as BottomSheetScaffoldState
                    // A new action object is built on every pass that is not skipped, from the
                    // same scope, callback and sheet state.
                    val action = LaunchActionLambda(scope, viewModel, hostState, 1)
                    IntervalSelectors.statIntervalSelector(type, selectedValue, enabled, action, composer, 0)
                }
            }
            else -> throw IllegalStateException()
        }
    }
}
