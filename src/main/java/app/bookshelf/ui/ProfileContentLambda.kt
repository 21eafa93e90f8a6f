/*
 * Replays one call to LibraryScreens.profileContent from a two-argument function object that takes
 * a Composer and a changed-flags value. The constructor stores each screen argument in an untyped
 * field, and invoke casts the fields back to their parameter types in the same order. Because
 * label is always set to 0 in the constructor, invoke always takes the label-0 branch. The two
 * stored flag words are passed through updateChangedFlags before the call.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.library3.ObservableStateWrapper
import app.ui.NavigationLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Lambda's super(2) gives this object an arity of two, matching its Function2 role.
 */
class ProfileContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke, and only the label-0 branch renders anything.
     */
    val label: Int
    val content: Any?
    val source: Any?
    val extras: Any?
    val stateC: Any?
    val stateB: Any?
    val stateA: Any?
    val handlerA: Any?
    val handlerB: Any?
    val callback: Any?
    val scrollState: Any?
    val attributes: Any?
    val enabled: Boolean
    /**
     * Typed as Function1 but filled from a NavigationLambda, so invoke casts it back to
     * NavigationLambda before passing it on.
     */
    val extraItems: Function1<*, *>
    val presenterClass: Any?
    val expanded: Boolean
    val theme: Any?
    val options: Any?
    val flags: Int
    val bits: Int

    /**
     * Parameter order must match the field order and the cast order in invoke, or the screen
     * receives arguments in the wrong slots.
     */
    constructor(
        list: List<*>,
        list2: List<*>,
        list3: List<*>,
        accountSetupCallbacks: AccountSetupCallbacks,
        widgetState: AccountSetupCallbacks,
        accountSetupCallbacks2: AccountSetupCallbacks,
        navigationLambda: NavigationLambda,
        navigationLambda2: NavigationLambda,
        profile: BaseProfile?,
        dispatchingFunction2: DispatchingFunction2,
        map: Map<*, *>,
        flag: Boolean,
        navigationLambda4: NavigationLambda,
        list4: List<*>,
        flag2: Boolean,
        encodeSizeRef: ObservableStateWrapper,
        attrs: A0.o0_2,
        changedFlags: Int,
        defaultFlags: Int) : super(2) {
        this.label = 0
        this.content = list
        this.source = list2
        this.extras = list3
        this.stateC = accountSetupCallbacks
        this.stateB = widgetState
        this.stateA = accountSetupCallbacks2
        this.handlerA = navigationLambda
        this.handlerB = navigationLambda2
        // The profile is nullable, and its cast in invoke to BaseProfile? lets null pass through
        // unchanged.
        this.callback = profile
        this.scrollState = dispatchingFunction2
        this.attributes = map
        this.enabled = flag
        this.extraItems = navigationLambda4
        this.presenterClass = list4
        this.expanded = flag2
        this.theme = encodeSizeRef
        this.options = attrs
        // Changed-flags word captured when this object was built, reused on every invoke.
        this.flags = changedFlags
        // Defaults bitmask captured alongside the changed flags.
        this.bits = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (this.label) {
            0 -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // Setting bit 0 marks the call as forced. For example, stored flags of 6 become 7
                // before updateChangedFlags runs.
                val changed = updateChangedFlags(this.flags or 1)
                val defaults = updateChangedFlags(this.bits)
                // Each cast must match the type the constructor received, or a ClassCastException
                // is thrown here.
                LibraryScreens.profileContent(
                    this.content as List<*>,
                    this.source as List<*>,
                    this.extras as List<*>,
                    this.stateC as AccountSetupCallbacks,
                    this.stateB as AccountSetupCallbacks,
                    this.stateA as AccountSetupCallbacks,
                    this.handlerA as NavigationLambda,
                    this.handlerB as NavigationLambda,
                    this.callback as BaseProfile?,
                    this.scrollState as DispatchingFunction2,
                    this.attributes as Map<*, *>,
                    this.enabled,
                    this.extraItems as NavigationLambda,
                    this.presenterClass as List<*>,
                    this.expanded,
                    this.theme as ObservableStateWrapper,
                    this.options as A0.o0_2,
                    composer,
                    changed,
                    defaults)
                return Unit
            }
        }
        // Label 1 (a text field decoration lambda of the library) stands in TextFieldDecorationLambda.
        throw IllegalStateException("ProfileContentLambda label $label")
    }
}
