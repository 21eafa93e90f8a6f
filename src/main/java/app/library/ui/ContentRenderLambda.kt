/*
 * A two-argument function object that renders one of three screens, using the Composer passed as
 * its first argument. A constructor stores eleven untyped arguments, two changed masks and a kind.
 * invoke then casts each stored field back to the type the chosen screen expects and forwards the
 * composer and the updated masks. The first constructor fixes kind 0, the settings scaffold; the
 * second takes kind from its caller, where 1 selects BookActionsScreen and any other value selects
 * EvmeRiaScreen. The second argument of invoke is ignored, and every branch returns Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import elridex.ElriDexActionLambda
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexViewModel
import com.telnetro.readingsystem.base.NavigationAction
import app.books.EvmeRiaScreen
import app.elridex.ActionFunctionRef
import app.bookshelf.ui.BookActionsScreen
import app.catalog.ActionDispatcher
import androidx.compose.runtime.Composer
import app.ordering.ComposerHelpers
import androidx.compose.runtime.MutableIntState as MutableValue
import app.ui.components.invokeComposable
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler
import app.animation.DispatchLambda
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.FunctionReferenceImpl as j_2

/**
 * Declared field types are the common supertypes of what the kinds store, so a field's real type
 * depends on kind; a kind paired with the wrong argument set fails with ClassCastException in
 * invoke.
 */
class ContentRenderLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies runs in invoke.
    val kind: Int
    /**
     * model, action and state may be null only for the EvmeRiaScreen kind, whose casts target
     * nullable types, as does secondProvider's; the other kinds cast to non-null types.
     */
    val model: Any?
    val action: Any?
    val title: Serializable
    val firstHandler: Any
    val secondHandler: Any
    val state: Any?
    val secondAction: Any
    val firstProvider: Any
    val thirdAction: Any
    /**
     * title and subtitle are Serializable because they hold a String in kind 0 and lambdas or
     * function references in the other kinds.
     */
    val subtitle: Serializable
    val secondProvider: Any?
    val changed: Int
    val changed1: Int

    constructor(
        model: ProfileViewModel,
        action: ActionDispatcher,
        title: String,
        firstHandler: SettingsResultHandler,
        secondHandler: SettingsResultHandler,
        state: MutableValue,
        secondAction: ActionDispatcher,
        firstProvider: SettingsFragmentProvider,
        thirdAction: ActionDispatcher,
        subtitle: String,
        secondProvider: SettingsFragmentProvider,
        changed: Int,
        changed1: Int
    ) : super(2) {
        kind = 0
        this.model = model
        this.action = action
        this.title = title
        this.firstHandler = firstHandler
        this.secondHandler = secondHandler
        this.state = state
        this.secondAction = secondAction
        this.firstProvider = firstProvider
        this.thirdAction = thirdAction
        this.subtitle = subtitle
        this.secondProvider = secondProvider
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A first argument that is not a Composer throws ClassCastException before any branch
        // runs.
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                // Each branch ORs 1 into changed before ComposerHelpers.updateChangedFlags, while
                // changed1 goes in unchanged; with changed = 6, the value passed is 7.
                val updatedChanged = ComposerHelpers.updateChangedFlags(changed or 1)
                val updatedChanged1 = ComposerHelpers.updateChangedFlags(changed1)
                // This branch hands composer and updatedChanged to invokeComposable, which
                // receives SettingsScaffold as a lambda over the eleven cast fields.
                invokeComposable(composer, updatedChanged) { SettingsScaffold(
                    model as ProfileViewModel,
                    action as ActionDispatcher,
                    title as String,
                    firstHandler as SettingsResultHandler,
                    secondHandler as SettingsResultHandler,
                    state as MutableValue,
                    secondAction as ActionDispatcher,
                    firstProvider as SettingsFragmentProvider,
                    thirdAction as ActionDispatcher,
                    subtitle as String,
                    secondProvider as SettingsFragmentProvider,
                ) }
                return Unit
            }

            1 -> {
                val updatedChanged = ComposerHelpers.updateChangedFlags(changed or 1)
                val updatedChanged1 = ComposerHelpers.updateChangedFlags(changed1)
                // Argument order differs from field order: subtitle is passed fourth, right after
                // title, and secondProvider comes last before the composer.
                BookActionsScreen(
                    model as ElriDexViewModel,
                    action as BookActionHandler,
                    title as ElriDexFragmentAccessor,
                    subtitle as DispatchingFunction2,
                    firstHandler as BookActionHandler,
                    secondHandler as BookActionHandler,
                    state as ElriDexActionLambda,
                    secondAction as BookActionHandler,
                    firstProvider as BookActionHandler,
                    thirdAction as ActionDispatcher,
                    secondProvider as NavigationAction,
                    composer,
                    updatedChanged,
                    updatedChanged1
                )
                return Unit
            }

            else -> {
                val updatedChanged = ComposerHelpers.updateChangedFlags(changed or 1)
                val updatedChanged1 = ComposerHelpers.updateChangedFlags(changed1)
                // Reached for every kind other than 0 and 1; the nullable casts here let a null
                // model, action, state or secondProvider pass through to EvmeRiaScreen.
                EvmeRiaScreen(
                    model as EvmeRiaSearchResult?,
                    action as EvmeRia?,
                    title as DispatchLambda,
                    subtitle as BookActionHandler,
                    firstHandler as ActionFunctionRef,
                    secondHandler as BookActionHandler,
                    state as EvmeRiaCheckout?,
                    secondAction as BookActionHandler,
                    firstProvider as BookActionHandler,
                    thirdAction as BookActionHandler,
                    secondProvider as MyListBook?,
                    composer,
                    updatedChanged,
                    updatedChanged1
                )
                return Unit
            }
        }
    }

    /**
     * With kind 0 the settings branch would cast title, a Lambda here, to String and throw, so
     * this constructor's arguments only fit the other two branches.
     */
    constructor(
        model: Any?,
        action: Any?,
        title: Lambda<*>,
        subtitle: j_2,
        firstHandler: j_2,
        secondHandler: j_2,
        state: Any?,
        secondAction: j_2,
        firstProvider: j_2,
        thirdAction: j_2,
        secondProvider: Any?,
        changed: Int,
        changed1: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.model = model
        this.action = action
        this.title = title
        this.subtitle = subtitle
        this.firstHandler = firstHandler
        this.secondHandler = secondHandler
        this.state = state
        this.secondAction = secondAction
        this.firstProvider = firstProvider
        this.thirdAction = thirdAction
        this.secondProvider = secondProvider
        this.changed = changed
        this.changed1 = changed1
    }
}
