/*
 * Packs a call to one of nine composables into a single function object with fixed slots: a
 * variant number, one Boolean, five untyped values and two Ints. When Compose invokes it with a
 * Composer, invoke picks the target by variant, casts the untyped slots to that target's parameter
 * types, and forwards them along with the Composer. The incoming changed argument is not used; one
 * of the stored Ints is passed through updateChangedFlags with its lowest bit set instead.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.groupstats.bookcaseBooksSection
import app.ui.components.MainScreenContent
import checkout.CheckoutDialog
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.DownloadStatus
import app.util5.CollectionsHelper
import app.dorbelia.ui2.JsonFieldReader
import sections.SectionLayouts
import androidx.compose.material.SnackbarHostState

// Each variant renders a different composable from the captured arguments.
class DispatchingComposable(
    val variant: Int,
    val param0: Boolean,
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val param5: Any?,
    val param6: Int,
    val param7: Int,
) : (Composer, Int) -> Unit {
    /**
     * Which stored Int becomes the flags depends on the branch. Variants 0 and 2 use param7 as the
     * flags and pass param6 as an ordinary argument. Every other branch uses param6 as the flags
     * and passes param7 last.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any variant outside 0 through 7, including a negative one, falls to the else branch. A
        // slot holding the wrong type throws ClassCastException when invoke runs, not when the
        // object is built. Because of erasure, casts to function and generic types check only the
        // raw type.
        when (variant) {
            // Example: with variant 0, param6 = 3 and param7 = 4, DevicesContent gets 3 as its Int
            // argument and updateChangedFlags(5) as its flags, because 4 or 1 is 5.
            0 -> CheckoutDialog.DevicesContent(
                param1 as String,
                param2 as String,
                param3 as DevicesData,
                param6,
                param0,
                param4 as suspend (String) -> Unit,
                param5 as GoBackAction,
                composer,
                updateChangedFlags(param7 or 1),
            )
            // param3 may hold null here because it is cast to Int?. Every other slot in this file
            // is cast to a non-null type, so a null in any of them makes invoke throw.
            1 -> JsonFieldReader.SectionCard(
                param2 as Modifier,
                param0,
                param3 as Int?,
                param1 as String,
                param4 as Function3<*, *, *, *>,
                param5 as ComposableLambda,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            2 -> CheckoutDialog.ActionRow(
                param3 as Modifier,
                param4 as () -> Unit,
                param6,
                param1 as String,
                param2 as String,
                param0,
                param5 as () -> Unit,
                composer,
                updateChangedFlags(param7 or 1),
            )
            3 -> SectionLayouts.ExpandableSection(
                param1 as Modifier,
                param2 as ModalBottomSheetState,
                param3 as SnackbarHostState,
                param0,
                param4 as ComposableLambda,
                param5 as ComposableLambda,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            4 -> MainScreenContent.HeaderAvatar(
                param1 as Modifier,
                param2 as Avatar,
                param3 as BaseProfile,
                param0,
                param4 as () -> Unit,
                param5 as () -> Unit,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            5 -> AnimatedVisibility(
                param0,
                param2 as Modifier,
                param3 as EnterTransition,
                param4 as ExitTransition,
                param1 as String,
                param5 as ComposableLambda,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            6 -> CollectionsHelper.DownloadStatusButton(
                param1 as DownloadStatus,
                param2 as (String) -> Unit,
                param3 as () -> Unit,
                param4 as () -> Unit,
                param5 as () -> Unit,
                param0,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            7 -> bookcaseBooksSection(
                param1 as List<*>,
                param2 as (Int) -> Unit,
                param3 as (Int) -> Unit,
                param4 as () -> Unit,
                param5 as () -> Unit,
                param0,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
            else -> y0.u0_2.g(
                param1 as () -> Unit,
                param2 as Modifier,
                param0,
                param3 as PaddingValues,
                param4 as MutableInteractionSource,
                param5 as ComposableLambda,
                composer,
                updateChangedFlags(param6 or 1),
                param7,
            )
        }
    }
}
