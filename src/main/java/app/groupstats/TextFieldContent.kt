/*
 * Composable body that turns a dimension into bottom padding and renders a sheet scaffold whose
 * sheet content and body are remembered lambdas built from the captured state. Of its arguments,
 * only the third (the dimension), the fourth (the composer) and the fifth (the flags) are read. It
 * first records whether the dimension changed, then skips the whole group when nothing relevant
 * did and the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import app.reader.ui.ActionDispatchLambda
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.audio.CallbackDispatcher
import composable.ComposableLambdas
import androidx.compose.ui.graphics.Color
import app.groups.LoadingState
import kotlin.jvm.internal.Lambda
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import material.ShapeTheme
import material.SheetScaffold
import material.ThemeLocals
import app.layout.Arrangements
import navigation.NavigationState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import scaffold.ScaffoldBody
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.shape.CornerSize
import androidx.compose.foundation.layout.PaddingValues
import app.login2.ScreenContentLambda
import sheet.SheetContent
import units.Dimension
import util.AudioPlayer

/**
 * The sheet content and the scaffold body both receive formState, validator, resources, scope,
 * theme, the keyboard controller and store, so they act on the same state.
 */
internal class TextFieldContent(
    private val store: ScreenModifier,
    private val navigator: ScreenContentLambda,
    private val formState: MutableState<*>,
    private val viewModel: LoadingState,
    private val validator: MutableState<*>,
    private val onValueChange: (Any?) -> Unit,
    private val scope: ScopeHolder,
    private val theme: ActionDispatchLambda,
    private val focusManager: SoftwareKeyboardController,
    private val resources: MutableState<*>,
    private val keyboard: CallbackDispatcher,
    private val onFocus: AudioPlayer,
    private val navController: () -> Unit,
    private val onSubmit: CallbackDispatcher,
    private val navigatorValue: NavigationState,
    private val state: LoadingState,
    private val scrollState: MutableState<*>
) : Lambda<Unit>(5), Function5<Any?, Any?, Any?, Any?, Int, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Int) {
        val it = p3 as Dimension
        val composer = p4 as Composer
        val flags = p5
        val bottomInset = it.value
        var using = flags
        // When the caller's bits for the dimension (mask 896) are empty, 256 is recorded if the
        // composer reports a change and 128 if it does not.
        if ((flags and 896) == 0) {
            using = using or (if (composer.changed(bottomInset)) 256 else 128)
        }
        // Nothing relevant changed: skip the whole group
        if ((using and 5761) == 1152 && composer.skipping) {
            // For example, flags 1024 with an unchanged dimension give 1152, which passes the mask
            // test, so drawing is skipped if the composer is skipping. A changed dimension gives
            // 1280, whose masked value is 1024, so the sheet is drawn.
            composer.skipToGroupEnd()
        } else {
            // The dimension's value becomes the bottom padding in dp.
            val composed = Arrangements.empty.padding(bottom = bottomInset.dp)
            // The base shape from the current ThemeLocals.shapes value is the starting point for
            // the copy below.
            val next = (composer.consume(ThemeLocals.shapes) as ShapeTheme).baseShape
            val cornerRadius = 0f
            val formFontSize = CornerSize(cornerRadius)
            val innerPaddingModifier = PaddingValues.copy(next, null, null, CornerSize(cornerRadius), formFontSize, 3)
            val containerColor = Color.defaultColor
            // Fixed remember key for the sheet content; the scaffold body uses its own fixed key.
            val sheetKey = 18985858
            val constraints = ComposableLambdas.remember(composer, sheetKey, SheetContent(
                navigator,
                formState,
                viewModel,
                validator,
                onValueChange,
                scope,
                theme,
                focusManager,
                store,
                resources
            ))
            val focus = focusManager
            val sheetState = store
            SheetScaffold.render(constraints, composed, sheetState, null, null, null, 0, false, innerPaddingModifier, 0.0f, 0L, 0L, cornerRadius, containerColor, 0L, ComposableLambdas.remember(composer, 182992747,
                ScaffoldBody(
                sheetState,
                keyboard,
                onFocus,
                navController,
                onSubmit,
                navigatorValue,
                state,
                formState,
                scrollState,
                scope,
                theme,
                validator,
                resources,
                focus
            ))
            , composer, 6, 200064, 20216)
        }
    }
}
