/*
 * Stores the arguments for one of two screen calls and forwards them when Compose invokes it with
 * a Composer and changed flags. The first constructor stores a paging flow, a state, callbacks, a
 * map and a composable item body, and sets caseIndex to 0. The second stores a back action, three
 * strings, three ProfileSettingsHandler values and a BookActionHandler, and sets caseIndex to 1.
 * Each field is typed broadly enough to hold either case's value, so invoke casts it back to what
 * the matching constructor stored, and any mismatch throws ClassCastException. The Suppress
 * annotation lets the file call Compose runtime declarations that are otherwise not visible to it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.PagingData
import app.library.ui.NavigateBackAction
import app.library3.ObservableStateWrapper
import app.profile.BookActionHandler
import app.profile.ProfileSettingsHandler
import app.ui.loans.AccountSetupCallbacks
import app.view.ResourceMetadataParser
import com.dorbelia.core.models.Book
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow

/**
 * Screen content lambda. Constructed either for the settings-store case or
 * for the profile-action case, selected by caseIndex.
 */
class ScreenContentLambda : Lambda<Any>, (Any?, Any?) -> Any {

    /**
     * Chooses the branch in invoke. Only 0 and 1 are ever assigned, and every value other than 0
     * takes the else branch.
     */
    val caseIndex: Int
    val target: Any
    val label: Any
    /**
     * Typed Serializable so it can hold a String in case 1 or the cast function in case 0. The
     * cast in the first constructor throws if the function object is not Serializable.
     */
    val subtitle: Serializable
    val startIcon: Any
    val middleIcon: Any
    val endIcon: Any
    val caption: Serializable
    val isDark: Boolean
    /**
     * Holds the ComposableLambda item body in case 0 and the BookActionHandler in case 1.
     */
    val styleParams: Function<*>
    /**
     * The caller's change bits, captured at construction. Both branches build the flags they
     * forward from this value.
     */
    val changedFlags: Int

    constructor(
        flowSource: Flow<PagingData<Book>>,
        state: MutableState<*>,
        subtitleFn: Function1<*, *>,
        accountCallbacks: AccountSetupCallbacks,
        observable: ObservableStateWrapper,
        endMap: Map<*, *>,
        captionFn: Function2<*, *, *>,
        dark: Boolean,
        bookItem: ComposableLambda,
        flags: Int,
    ) : super(2) {
        caseIndex = 0
        target = flowSource
        label = state
        // In this case the slot names do not describe their contents: subtitle holds subtitleFn,
        // startIcon the callbacks, middleIcon the observable, endIcon the map and caption
        // captionFn.
        subtitle = subtitleFn as Serializable
        startIcon = accountCallbacks
        middleIcon = observable
        endIcon = endMap
        caption = captionFn as Serializable
        isDark = dark
        styleParams = bookItem
        changedFlags = flags
    }

    constructor(
        navigateBack: NavigateBackAction,
        first: String,
        second: String,
        third: String,
        viewModel: ProfileSettingsHandler,
        viewModel2: ProfileSettingsHandler,
        viewModel3: ProfileSettingsHandler,
        handler: BookActionHandler,
        dark: Boolean,
        flags: Int,
    ) : super(2) {
        caseIndex = 1
        // Here label, subtitle and caption hold the first, second and third strings in that order,
        // and the three icon slots hold the three ProfileSettingsHandler values.
        target = navigateBack
        label = first
        subtitle = second
        caption = third
        startIcon = viewModel
        middleIcon = viewModel2
        endIcon = viewModel3
        styleParams = handler
        isDark = dark
        changedFlags = flags
    }

    /**
     * Each branch makes one forwarded call and then returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // Bit 1 is always forced on when the stored flags are passed on, whatever changedArg
                // holds. changedArg is cast but its value is ignored.
                val changed = updateChangedFlags(changedFlags or 1)
                val content = styleParams as ComposableLambda
                val subtitleFn = subtitle as Function1<*, *>
                val callbacks = startIcon as AccountSetupCallbacks
                val observable = middleIcon as ObservableStateWrapper
                val captionFn = caption as Function2<*, *, *>
                // Arguments go out in the order the first constructor took them, followed by the
                // composer and the adjusted flags. For example, stored flags of 6 become 6 or 1 =
                // 7 before updateChangedFlags.
                com.bumptech.glide.d_2.h(
                    target as Flow<PagingData<Book>>,
                    label as MutableState<*>,
                    subtitleFn,
                    callbacks,
                    observable,
                    endIcon as Map<*, *>,
                    captionFn,
                    isDark,
                    content,
                    composer,
                    changed,
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // As in branch 0, this forwards the stored flags with bit 1 set and ignores changedArg.
                val changed = updateChangedFlags(changedFlags or 1)
                val handler = styleParams as BookActionHandler
                // The three strings go out in the order the constructor received them, followed by
                // the three handlers in order, the BookActionHandler, isDark, the composer and the
                // adjusted flags.
                ResourceMetadataParser.screen(
                    target as NavigateBackAction,
                    label as String,
                    subtitle as String,
                    caption as String,
                    startIcon as ProfileSettingsHandler,
                    middleIcon as ProfileSettingsHandler,
                    endIcon as ProfileSettingsHandler,
                    handler,
                    isDark,
                    composer,
                    changed,
                )
                return Unit
            }
        }
    }
}
