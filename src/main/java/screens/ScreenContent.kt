/*
 * Renders one of ten Compose screen fragments from a single Function2<Composer, Int, Unit> object.
 * The integer variant chooses the branch in invoke, and six untyped slots carry that branch's
 * inputs. Each branch casts the slots to the types it needs, so a caller must pair a variant with
 * slots of matching types; a mismatch fails the cast during composition. The typed constructors
 * fix variants 0, 2 and 3, and the generic constructor accepts any variant. Inside invoke, layout
 * branches emit nodes straight through the composer and cache callbacks with rememberedValue,
 * rebuilding a callback only when the composer reports one of its inputs as changed.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package screens

import A0.U0_2
import account.AccountFormState
import actions.CallbackAction
import androidx.compose.animation.core.Transition
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.IBaseBook
import common.AnimatedPageContent
import common.SnackbarHostContent
import common.StateResetAction
import components.Components
import components.GenderPicker
import countries.CountryPicker
import app.common.BookCover
import details.DetailsModel
import inputs.FormTextField
import kotlin.jvm.internal.Lambda
import app.ui.components.ContentSlot
import layouts.TitledLayout
import library.LibraryController
import library.LibraryOptions
import lists.ListController
import loanables.LoanableList
import loanables.SelectionLambda
import materials.MaterialsViewModel
import measure.PositionLambda
import references.MethodReference
import scaffold.AppScaffold
import sheets.SheetModel
import signup.FocusRequestLambda
import signup.LoginSubmitAction
import signup.SignupStep
import signup.SignupStepMappings
import signup.SnackbarLambda
import singletons.IconContents
import slots.ConfirmAction
import slots.SheetContent
import status.LoadState
import steps.TextInputStep
import theme.AppSpacing
import theme.AppText
import toolbar.ToolbarState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Typography
import y0.t3_2
import y0.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.signup.StateUpdateLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import T0.a
import T0.b
import T0.h
import androidx.compose.foundation.layout.a
import n0.a
import n0.b
import y0.b
import y0.c
import y0.f
import y0.g
import T0.g
import h0.b
import com.dorbelia.library.R
import androidx.compose.animation.ExitTransition

/**
 * A lambda of arity 2, set by super(2), so the runtime can call it as a composable body with the
 * composer and the change flags. All behaviour lives in invoke; the fields only carry inputs and
 * never change after construction.
 */
class ScreenContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Branch selector read once per invoke. Values 0 to 8 pick their own branch, and any other
     * value falls through to the book dialog in the else branch. The typed constructors set 3, 2
     * and 0; only the generic constructor takes a variant argument.
     */
    @JvmField val variant: Int
    /**
     * The six slots below have no fixed meaning; each branch reads them as different types. For
     * example, state is a Function1 in the remove-book dialog, a MutableState of AccountFormState
     * in the login form, a BaseProfile in the gender picker and a Transition in the animated item.
     */
    @JvmField val state: Any?
    @JvmField val callback: Any?
    @JvmField val target: Any?
    @JvmField val source: Any?
    @JvmField val sixth: Any?
    @JvmField val extra: Any?

    constructor(
        state: MutableState<Any?>,
        callback: LibraryController,
        target: CoroutineScope,
        source: LibraryOptions,
        sixth: NavHostController,
        extra: Function0<*>
    ) : super(2) {
        // Variant 3, the titled library layout. Its branch reads state as a MutableState holding a
        // ToolbarState and hands the other five slots to ContentSlot.
        this.variant = 3
        this.state = state
        this.callback = callback
        this.target = target
        this.source = source
        this.sixth = sixth
        this.extra = extra
    }

    constructor(
        state: MutableState<Any?>,
        callback: R0.n,
        target: SoftwareKeyboardController,
        extra: Function0<*>,
        source: MutableState<Any?>,
        sixth: MutableState<Any?>
    ) : super(2) {
        // Variant 2, the login form. State must hold an AccountFormState and source a Boolean for
        // password visibility. Callback (an R0.n) is handed both to FocusRequestLambda and to the
        // password field's modifier, so the two fields share one object.
        this.variant = 2
        this.state = state
        this.callback = callback
        this.target = target
        this.extra = extra
        this.source = source
        this.sixth = sixth
    }

    constructor(
        state: Any?,
        callback: Any?,
        target: Any?,
        source: Any?,
        extra: Any?,
        sixth: Any?,
        variant: Int
    ) : super(2) {
        // No type checks happen here, so a variant paired with the wrong slot types surfaces only
        // as a failed cast inside invoke. Note that the parameter order puts extra before sixth,
        // unlike the library constructor.
        this.variant = variant
        this.state = state
        this.callback = callback
        this.target = target
        this.source = source
        this.extra = extra
        this.sixth = sixth
    }

    constructor(
        state: Function1<*, *>,
        callback: String,
        target: RemoveBookDialogType,
        source: LoadState,
        extra: Function0<*>,
        sixth: Function0<*>
    ) : super(2) {
        // Variant 0, the remove-book dialog. Target must be a RemoveBookDialogType, source the
        // current LoadState (nullable), extra the confirm callback and sixth the dismiss callback.
        this.variant = 0
        this.state = state
        this.callback = callback
        this.target = target
        this.source = source
        this.extra = extra
        this.sixth = sixth
    }

    /**
     * The runtime calls this on every composition and recomposition. The composer records groups,
     * nodes and remembered values by slot position, so each branch must open and close its groups
     * in the same sequence every time, or later slots misalign.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Remove-book confirmation dialog: cover, title and confirm/cancel buttons
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val painter = r7.c.a((state as Function1<String, Any?>).invoke(callback as String), composer, 0)
                    val baseModifier = Modifier
                    // A full-size, white, rectangle-shaped background for the column. Its children
                    // are centered both horizontally and vertically.
                    val columnModifier = androidx.compose.foundation.a_2.c(
                        baseModifier.fillMaxSize(1.0f),
                        Color.White, RectangleShape
                    )
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val verticalArrangement = Arrangement.Center
                    // Column emission starts here: open the column group, compute the measure
                    // policy, open the layout group, capture the key hash and composition locals,
                    // then create or reuse the node. The closing calls at the bottom of this
                    // branch undo these in reverse.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnSkippable = materializerOf(columnModifier)
                    composer.startReusableNode()
                    // Inserting is true only when this position is composed for the first time.
                    // Afterwards useNode attaches to the existing node, so createNode must not run
                    // again for the same slot.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered one, which avoids a redundant node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val type = target as RemoveBookDialogType
                    // Maps the dialog type's ordinal to a title string; for example, ordinal 1
                    // gives remove_book_title_loan and ordinal 5 the default title. Any ordinal
                    // above 5 throws NoWhenBranchMatchedException, so reordering or adding
                    // constants changes this mapping.
                    val titleRes = when (type.ordinal) {
                        0 -> R.string.remove_book_title_download
                        1 -> R.string.remove_book_title_loan
                        2 -> R.string.remove_book_title_reservation
                        3 -> R.string.remove_book_title_my_list
                        4 -> R.string.remove_book_title_wish
                        5 -> R.string.remove_book_title_default
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val title = Components.string(titleRes, composer)
                    val titleStyle = AppText.current.heading
                    // The title is drawn by t3_2.b with AppText's heading style. A1.i_2(3) is
                    // passed in the same position the description uses in the book dialog below.
                    t3_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65022
                    )
                    // A height of 35 dp passed to sd.a_2.i, separating the title from the cover
                    // box.
                    sd.a_2.i(composer, baseModifier.height(35f.dp))
                    val boxAlignment = Alignment.Center
                    val coverWidthModifier = baseModifier.width(140f.dp)
                    val buttonWidth = 200f
                    // The cover box is 140 dp wide and 200 high, with its content centered. The
                    // value named buttonWidth is reused here as the height.
                    val boxModifier = coverWidthModifier.height(buttonWidth)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(boxAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxSkippable = materializerOf(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Inside the box, painter.g() and a composable built from
                    // CoverPainterContent(painter, 0) under key 1537368861 are passed to sd.a_2.c.
                    sd.a_2.c(
                        painter.g(), null, null, null,
                        composableLambda(composer, 1537368861, true, CoverPainterContent(painter, 0)), composer, 24576, 14
                    )
                    // Closes the content group, the node, the layout group and the box group, in
                    // reverse of opening. Dropping any one would shift every slot after it.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    sd.a_2.i(composer, baseModifier.height(25f.dp))
                    // Chooses the confirm label by ordinal: 2 gives remove_confirm_return, 3 gives
                    // return_book, 4 gives remove_confirm_wish, and every other value gives
                    // delete. For example, ordinal 0, the download type, shows delete.
                    val confirmRes = when (type.ordinal) {
                        2 -> R.string.remove_confirm_return
                        3 -> R.string.return_book
                        4 -> R.string.remove_confirm_wish
                        else -> R.string.delete
                    }
                    val confirmText = Components.string(confirmRes, composer)
                    val confirmModifier = baseModifier.width(buttonWidth).testTag("removeBookDialogRemoveBook")
                    val loading = LoadState.Loading
                    val status = source as LoadState?
                    val isLoading = status == loading
                    composer.startReplaceableGroup(2025021471)
                    val onConfirm = extra as Function0<*>?
                    val confirmInputsChanged = composer.changed(onConfirm) or composer.changed(status)
                    val onDismiss = sixth as Function0<*>?
                    val confirmInvalid = confirmInputsChanged or composer.changed(onDismiss)
                    var confirmAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Rebuilt on first composition (Empty) or when the confirm callback, the load
                    // state or the dismiss callback changes. Otherwise the same
                    // RemoveBookConfirmAction instance is reused, keeping the button's click
                    // argument stable between recompositions.
                    if (confirmInvalid || confirmAction === empty) {
                        confirmAction = RemoveBookConfirmAction(onConfirm, status, onDismiss)
                        composer.updateRememberedValue(confirmAction)
                    }
                    val confirmClick = confirmAction as Function0<*>
                    composer.endReplaceableGroup()
                    // Primary button with the 200-wide, test-tagged modifier, the loading flag and
                    // the cached confirm action.
                    Components.primaryButton(
                        confirmText, confirmModifier, null, 0L, null, isLoading, null, null, confirmClick, false, false,
                        null, null, null, false, false, false, null, composer, 48, 0, 261852
                    )
                    sd.a_2.i(composer, baseModifier.height(15f.dp))
                    // The cancel label goes through RemoveBookDialogTypeMappings instead of the
                    // raw ordinal. A mapped value of 3 gives cancel, and every other value gives
                    // no_keep.
                    val cancelRes = when (RemoveBookDialogTypeMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
                        3 -> R.string.cancel
                        else -> R.string.no_keep
                    }
                    val cancelText = Components.string(cancelRes, composer)
                    val cancelModifier = baseModifier.width(buttonWidth).testTag("removeBookDialogCancel")
                    // The colour comes from the Colors composition local through f() and is passed
                    // to the secondary button.
                    val cancelColor = (composer.consume(y0.g0_2.a) as Colors).f()
                    composer.startReplaceableGroup(2025046775)
                    val dismissChanged = composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    // DismissDialogAction(onDismiss, 0) is rebuilt only when onDismiss changes,
                    // since it depends on no other value.
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = DismissDialogAction(onDismiss, 0)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val dismissClick = dismissAction as Function0<*>
                    composer.endReplaceableGroup()
                    Components.secondaryButton(
                        cancelText, cancelModifier, cancelColor, null, false, null, null, dismissClick, false, false,
                        null, null, false, false, false, composer, 48, 0, 32632
                    )
                    // Closes the centered column opened at the top of this branch, mirroring the
                    // order used for the box.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                // Sign-up step: text input, country selection or an empty box
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current step from callback's MutableState. The read happens during
                    // composition, so a step change recomposes this branch.
                    val step = (callback as MutableState<Any?>).value as SignupStep?
                    val stepIndex = if (step == null) {
                        -1
                    } else {
                        SignupStepMappings.`$EnumSwitchMapping$0`[step.ordinal]
                    }
                    val empty = Composer.Empty
                    val scope = source as CoroutineScope?
                    val snackbarHost = extra as ModalBottomSheetState?
                    if (stepIndex != 1) {
                        if (stepIndex != 2) {
                            composer.startReplaceableGroup(2068071937)
                            // The empty box keeps a full-size node in place while showing nothing.
                            // Its group opens and closes exactly like a populated box, so the slot
                            // layout stays consistent.
                            val boxModifier = Modifier.fillMaxSize(1.0f)
                            composer.startReplaceableGroup(733328855)
                            val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val boxHash = composer.compoundKeyHash
                            val boxLocals = composer.currentCompositionLocalMap
                            val nodeFactory = ComposeUiNode.Constructor
                            val boxSkippable = materializerOf(boxModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != boxHash) {
                                composer.updateRememberedValue(boxHash)
                                composer.apply(boxHash, setHash)
                            }
                            (boxSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(2067545216)
                            composer.startReplaceableGroup(-903133921)
                            // Remembered with no change key, so StateUpdateLambda(6, ...) stays
                            // bound to the MutableState it was first built with, even if sixth
                            // later holds a different state.
                            var countryChange = composer.rememberedValue()
                            val countryState = sixth as MutableState<Any?>
                            if (countryChange === empty) {
                                countryChange = StateUpdateLambda(6, countryState)
                                composer.updateRememberedValue(countryChange)
                            }
                            val onCountryChange = countryChange as Function1<*, *>
                            composer.endReplaceableGroup()
                            // A new SnackbarLambda is built on each composition, with the scope
                            // and the ModalBottomSheetState from extra and discriminator 1. The
                            // text step below uses 0.
                            val onNext = SnackbarLambda(scope, snackbarHost, 1)
                            // The picker gets the current Country from sixth's state and the list
                            // from state. The 4102 is passed through unchanged.
                            CountryPicker.show(4102, composer, countryState.value as Country?, state as List<*>?, onNext, onCountryChange)
                            composer.endReplaceableGroup()
                        }
                    } else {
                        composer.startReplaceableGroup(2067048069)
                        // Target holds the entered text. Like the country callback,
                        // StateUpdateLambda(5, ...) is built only once and stays tied to the first
                        // text state.
                        val textState = target as MutableState<Any?>
                        val text = textState.value as String?
                        composer.startReplaceableGroup(-903148354)
                        var textChange = composer.rememberedValue()
                        if (textChange === empty) {
                            textChange = StateUpdateLambda(5, textState)
                            composer.updateRememberedValue(textChange)
                        }
                        val onTextChange = textChange as Function1<*, *>
                        composer.endReplaceableGroup()
                        TextInputStep.show(text, onTextChange, SnackbarLambda(scope, snackbarHost, 0), composer, 48)
                        composer.endReplaceableGroup()
                    }
                }
            }
            2 -> {
                // Login form: e-mail and password fields, login button and a clickable text row
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseModifier = Modifier
                    val spacing = AppSpacing.values
                    // The email field gets bottom padding of spacing.standard, then the layout
                    // call with 300 and flag 2, then the test tag that UI tests look up.
                    val emailPadding = baseModifier.padding(bottom = spacing.standard)
                    val fieldWidth = 300f
                    val emailModifier = androidx.compose.foundation.layout.c.b(emailPadding, fieldWidth, 0.0f, 2).testTag("loginWEmailEmailField")
                    val emailLabel = Components.string(R.string.email_label, composer)
                    val formState = state as MutableState<Any?>
                    val email = (formState.value as AccountFormState).email
                    val colorSchemeLocal = y0.g0_2.a
                    val emailColor = (composer.consume(colorSchemeLocal) as Colors).f()
                    val emailKeyboard = h0.c.s(6, 6, 19, composer, -363722629)
                    var emailNext = composer.rememberedValue()
                    val empty = Composer.Empty
                    val passwordFocus = callback as R0.n
                    // FocusRequestLambda(passwordFocus, 0) is built once and becomes the email
                    // field's action through v0.M_2. The same passwordFocus object is attached to
                    // the password modifier below, linking the two fields.
                    if (emailNext === empty) {
                        emailNext = FocusRequestLambda(passwordFocus, 0)
                        composer.updateRememberedValue(emailNext)
                    }
                    val onEmailNext = emailNext as Function1<*, *>
                    composer.endReplaceableGroup()
                    val emailActions = v0.M_2(null, null, onEmailNext, null, null, 59)
                    composer.startReplaceableGroup(-363735477)
                    val emailStateChanged = composer.changed(formState)
                    var emailChange = composer.rememberedValue()
                    // U0_2(formState, 1) for email, and U0_2(formState, 2) further down for
                    // password, are rebuilt whenever formState changes, so edits always go to the
                    // current state object.
                    if (emailStateChanged || emailChange === empty) {
                        emailChange = U0_2(formState, 1)
                        composer.updateRememberedValue(emailChange)
                    }
                    val onEmailChange = emailChange as Function1<*, *>
                    composer.endReplaceableGroup()
                    FormTextField.show(
                        emailModifier, email, onEmailChange, emailLabel, false, 0, emailColor, false, false,
                        emailKeyboard, emailActions, null, null, null, null, false, composer, 805306374, 0, 63920
                    )
                    val passwordModifier = androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c.b(baseModifier, fieldWidth, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, spacing.fieldBottom, 7
                        ),
                        passwordFocus
                    ).testTag("loginWEmailPasswordField")
                    val passwordLabel = Components.string(R.string.password, composer)
                    // Both fields read formState.value separately. Each read sees the latest
                    // AccountFormState and subscribes this branch to its changes.
                    val password = (formState.value as AccountFormState).password
                    val passwordColor = (composer.consume(colorSchemeLocal) as Colors).f()
                    val passwordVisibility = source as MutableState<Any?>
                    // Passed to the field as its visibility flag. The icon is chosen from the same
                    // Boolean: true gives ic_eye_open, false gives ic_eye_closed.
                    val passwordVisible = passwordVisibility.value as Boolean
                    val passwordKeyboard = h0.c.s(7, 2, 19, composer, -363684728)
                    val keyboard = target as SoftwareKeyboardController?
                    val keyboardChanged = composer.changed(keyboard)
                    val onLogin = extra as Function0<*>?
                    val doneInputsChanged = keyboardChanged or composer.changed(onLogin)
                    var passwordDone = composer.rememberedValue()
                    // The password keyboard action is rebuilt when the keyboard controller or the
                    // login callback changes. A0.f_2(11, ...) receives both values.
                    if (doneInputsChanged || passwordDone === empty) {
                        passwordDone = A0.f_2(11, keyboard, onLogin)
                        composer.updateRememberedValue(passwordDone)
                    }
                    val onPasswordDone = passwordDone as Function1<*, *>
                    composer.endReplaceableGroup()
                    val passwordActions = v0.M_2(null, onPasswordDone, null, null, null, 61)
                    val visibilityIconRes = if (passwordVisibility.value as Boolean) R.drawable.ic_eye_open else R.drawable.ic_eye_closed
                    composer.startReplaceableGroup(-363699161)
                    val passwordStateChanged = composer.changed(formState)
                    var passwordChange = composer.rememberedValue()
                    if (passwordStateChanged || passwordChange === empty) {
                        passwordChange = U0_2(formState, 2)
                        composer.updateRememberedValue(passwordChange)
                    }
                    val onPasswordChange = passwordChange as Function1<*, *>
                    composer.endReplaceableGroup()
                    val visibilityIcon: Int? = visibilityIconRes
                    composer.startReplaceableGroup(-363675074)
                    var visibilityToggle = composer.rememberedValue()
                    if (visibilityToggle === empty) {
                        // StateToggleLambda(14, ...) is built once and bound to the visibility
                        // state from source. It is handed to the field alongside the eye icon.
                        visibilityToggle = StateToggleLambda(14, passwordVisibility)
                        composer.updateRememberedValue(visibilityToggle)
                    }
                    val onToggleVisibility = visibilityToggle as Function0<*>
                    composer.endReplaceableGroup()
                    FormTextField.show(
                        passwordModifier, password, onPasswordChange, passwordLabel, false, 0, passwordColor,
                        passwordVisible, false, passwordKeyboard, passwordActions, null, visibilityIcon, null,
                        onToggleVisibility, false, composer, 805306368, 24576, 43312
                    )
                    // The login button is at least 200 dp wide. The busy flag from
                    // AccountFormState.isBusy goes to the button together with the email icon.
                    val loginModifier = baseModifier.widthIn(min = 200f.dp).testTag("loginWEmailLoginButton")
                    val busy = (formState.value as AccountFormState).isBusy
                    val loginText = Components.string(R.string.login_title, composer)
                    val loginIcon: Int? = R.drawable.ic_email
                    composer.startReplaceableGroup(-363658072)
                    val loginInputsChanged = composer.changed(keyboard) or composer.changed(onLogin)
                    var loginAction = composer.rememberedValue()
                    // LoginSubmitAction gets the same keyboard and login callback as the password
                    // keyboard action and is keyed on the same two values, so both paths use
                    // matching inputs.
                    if (loginInputsChanged || loginAction === empty) {
                        loginAction = LoginSubmitAction(keyboard, onLogin, 0)
                        composer.updateRememberedValue(loginAction)
                    }
                    val loginClick = loginAction as Function0<*>
                    composer.endReplaceableGroup()
                    Components.primaryButton(
                        loginText, loginModifier, null, 0L, null, false, null, loginIcon, loginClick, busy, false,
                        null, null, null, false, false, false, null, composer, 48, 0, 261244
                    )
                    val interactionSource = com.google.android.gms.internal.mlkit_vision_barcode.b_2.x(0, -363646268, composer)
                    var linkAction = composer.rememberedValue()
                    if (linkAction === empty) {
                        val linkState = sixth as MutableState<Any?>
                        // StateToggleLambda(15, ...) is built once from sixth's state and becomes
                        // the click passed to the row modifier.
                        linkAction = StateToggleLambda(15, linkState)
                        composer.updateRememberedValue(linkAction)
                    }
                    val linkClick = linkAction as Function0<*>
                    composer.endReplaceableGroup()
                    // The row modifier receives the interaction source and linkClick, plus
                    // vertical padding of spacing.standard. The centered row holds one underlined
                    // body2 forgot_password text.
                    val rowModifier = androidx.compose.foundation.a_2.g(baseModifier, false, interactionSource, linkClick, 3).padding(vertical = spacing.standard)
                    val rowArrangement = Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = n0.a0_2.a(rowArrangement, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val rowSkippable = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    (rowSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val linkText = Components.string(R.string.forgot_password, composer)
                    val linkStyle = (composer.consume(v3_2.b) as Typography).body2
                    t3_2.b(
                        linkText, null, (composer.consume(colorSchemeLocal) as Colors).f(), 0L, null, null, null, 0L,
                        TextDecoration.Underline, null, 0L, 0, false, 0, 0, null, linkStyle, composer, 100663296, 0, 65274
                    )
                    // Closes the row's content group, node, layout group and row group, in reverse
                    // of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            3 -> {
                // Full-size column hosting the titled library layout
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A full-screen column with SpaceBetween arrangement, whose only child is the
                    // titled layout.
                    val columnModifier = Modifier.fillMaxSize(1.0f)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val verticalArrangement = Arrangement.SpaceBetween
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnSkippable = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The title is read from the ToolbarState inside state's MutableState, so a
                    // toolbar text change recomposes this column.
                    val title = ((state as MutableState<Any?>).value as ToolbarState).text
                    val navigator = sixth as NavHostController?
                    val controller = callback as LibraryController?
                    val scope = target as CoroutineScope?
                    val options = source as LibraryOptions?
                    val onBack = extra as Function0<*>?
                    TitledLayout.show(title, ContentSlot(controller, scope, options, navigator, onBack), composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            4 -> {
                // Gender picker for the given profile
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1345448968)
                    var dismissAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    val visibleState = callback as MutableState<Any?>?
                    if (dismissAction === empty) {
                        // StateResetAction(18, ...) is built once around callback's state, which
                        // may be null, and serves as the picker's dismiss action.
                        dismissAction = StateResetAction(18, visibleState)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as Function0<*>
                    composer.endReplaceableGroup()
                    // State must be a BaseProfile. Its gender supplies the picker's initial type
                    // and custom name.
                    val profile = state as BaseProfile
                    val genderType: Gender = profile.gender.genderType
                    val genderCustomName = profile.gender.genderCustomName
                    val saveFunction = source as ScreenFunction?
                    val updater = extra as A0.f_2?
                    val scope = target as CoroutineScope?
                    val profileState = sixth as MutableState<Any?>?
                    GenderPicker.show(
                        onDismiss, genderType, genderCustomName,
                        ContentSlot(scope, saveFunction, updater, visibleState, profileState, 6), composer, 6
                    )
                }
            }
            5 -> {
                // Loanable materials list backed by the view model's methods
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both references below bind the view model from state and are built fresh on
                    // every composition, so the list receives new callback objects each time.
                    val viewModel = state as MaterialsViewModel?
                    val coverUrl = MethodReference(
                        1, viewModel, MaterialsViewModel::class.java, "getCoverUrl",
                        "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 11
                    )
                    // A reference of arity 2 to the suspending fetchMaterialsLoanableState. Its
                    // descriptor takes a List and a Continuation, which makes it a suspend
                    // function of one List argument.
                    val loanableState = ScreenFunction(
                        2, viewModel, MaterialsViewModel::class.java, "fetchMaterialsLoanableState",
                        "fetchMaterialsLoanableState(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0, 25
                    )
                    // Reads the loanable map from source's MutableState. The !! below requires it
                    // to be non-null; a null map throws NullPointerException during composition.
                    val loanables = (source as MutableState<Any?>).value as Map<*, *>?
                    val showAll = (extra as MutableState<Any?>).value as Boolean
                    val coverReference = sixth as MethodReference?
                    val openMaterial = A0.f_2(28, coverReference, viewModel)
                    val listController = target as ListController?
                    LoanableList.show(
                        callback as MutableState<Any?>?, coverUrl, openMaterial, loanableState, loanables!!, null, showAll,
                        listController, composer, 36870
                    )
                }
            }
            6 -> {
                // Country picker bound to the account form state
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here state is a plain AccountFormState rather than a MutableState. Its
                    // country and countries fill the picker.
                    val formState = state as AccountFormState
                    val countryState = target as A0.B0_2?
                    val scope = source as CoroutineScope?
                    val selectedState = sixth as MutableState<Any?>?
                    val onSelect = callback as Function1<*, *>?
                    val snackbarHost = extra as ModalBottomSheetState?
                    val selection = SelectionLambda(onSelect, formState, countryState, scope, snackbarHost, selectedState, 1)
                    val onNext = SnackbarLambda(scope, snackbarHost, 9)
                    val countries = formState.countries
                    // The picker gets the form's current country and its country list. The 4096
                    // differs from the sign-up branch's 4102 and is passed through unchanged.
                    CountryPicker.show(4096, composer, formState.country, countries, onNext, selection)
                }
            }
            7 -> {
                // Scaffold with snackbar host and bottom sheet content
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = target as CoroutineScope?
                    val sheetVisibility = source as MutableState<Any?>?
                    val snackbarHost = state as ModalBottomSheetState?
                    val snackbarContent = composableLambda(composer, 190164320, true, SnackbarHostContent(scope, snackbarHost, sheetVisibility, 1))
                    val sheetModel = extra as SheetModel?
                    val detailsModel = sixth as DetailsModel?
                    val sheetState = callback as SnackbarHostState?
                    val sheetContent = composableLambda(composer, -513698655, true, SheetContent(sheetModel, scope, sheetState, detailsModel, sheetVisibility, 3))
                    // The scaffold receives the ModalBottomSheetState from state, the
                    // SnackbarHostState from callback and both content lambdas.
                    AppScaffold.show(null, snackbarHost, sheetState, false, snackbarContent, sheetContent, composer, 221248, 9)
                }
            }
            8 -> {
                // Animated content item keyed by the transition's target state
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-492369756)
                    // The content transform is built once by applying target's factory to the
                    // scope in source, then reused on every later composition.
                    var createdTransform = composer.rememberedValue()
                    val empty = Composer.Empty
                    @Suppress("UNCHECKED_CAST")
                    val transformFactory = target as Function1<h0.l_2?, Any?>
                    val scope = source as h0.l_2?
                    if (createdTransform === empty) {
                        createdTransform = transformFactory.invoke(scope) as h0.s_2
                        composer.updateRememberedValue(createdTransform)
                    }
                    composer.endReplaceableGroup()
                    val contentTransform = createdTransform as h0.s_2
                    val transition = state as Transition<*>
                    val currentTarget = transition.c().c()
                    val key = callback
                    // A Boolean telling whether key equals the value read through
                    // transition.c().c(). It is boxed as Any? and used as the change key for the
                    // exit transition.
                    val isCurrent: Any? = currentTarget == key
                    composer.startReplaceableGroup(1157296644)
                    val currentChanged = composer.changed(isCurrent)
                    var exitValue = composer.rememberedValue()
                    // Recomputed only when isCurrent flips. A matching key takes ExitTransition.b;
                    // otherwise the factory runs again and its .b is taken, not the remembered
                    // transform's.
                    if (currentChanged || exitValue === empty) {
                        exitValue = if (transition.c().c() == key) ExitTransition.b else (transformFactory.invoke(scope) as h0.s_2).b
                        composer.updateRememberedValue(exitValue)
                    }
                    composer.endReplaceableGroup()
                    val exitTransition = exitValue as ExitTransition
                    composer.startReplaceableGroup(-492369756)
                    var visibilityValue = composer.rememberedValue()
                    val targetState = transition.c_2
                    // The holder is created once with the initial match against targetState. It is
                    // also overwritten below on every composition, so it follows the target even
                    // though the object itself is remembered.
                    if (visibilityValue === empty) {
                        val matches = key == targetState.value
                        val holder = h0.i_2()
                        visibilityValue = holder
                        holder.a = matches
                        composer.updateRememberedValue(visibilityValue)
                    }
                    composer.endReplaceableGroup()
                    val visibilityHolder = visibilityValue as h0.i_2
                    val enterTransition = contentTransform.a
                    // The modifier comes from androidx.compose.ui.layout.a_2.b with
                    // PositionLambda(contentTransform, 9), then is chained with the visibility
                    // holder.
                    val positionedModifier = androidx.compose.ui.layout.a_2.b(Modifier, PositionLambda(contentTransform, 9))
                    visibilityHolder.a = key == targetState.value
                    val itemModifier = positionedModifier.C(visibilityHolder)
                    // L0.a_2(key, 1) supplies the label passed alongside the transition.
                    val keyLabel = L0.a_2(key, 1)
                    composer.startReplaceableGroup(664245165)
                    val exitChanged = composer.changed(exitTransition)
                    var exitBlock = composer.rememberedValue()
                    // A0.B0_2(exitTransition, 25) is rebuilt only when the exit transition object
                    // changes.
                    if (exitChanged || exitBlock === empty) {
                        exitBlock = A0.B0_2(exitTransition, 25)
                        composer.updateRememberedValue(exitBlock)
                    }
                    val exitSpec = exitBlock as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    val contentScope = extra as L0.u_2?
                    val content = sixth as ComposableLambda?
                    androidx.compose.animation.a_2.a(
                        transition, keyLabel, itemModifier, enterTransition, exitTransition, exitSpec,
                        composableLambda(composer, -616195562, true, AnimatedPageContent(scope, key, contentScope, content, 4)),
                        composer, 12582912
                    )
                }
            }
            else -> {
                // Book dialog: header with close icon, cover, description and confirm/cancel buttons
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseModifier = Modifier
                    // A full-screen column with 40 of top padding, top-aligned and horizontally
                    // centered. SectionSpacing also sets the gap after the header and is passed
                    // into the description call.
                    val fullModifier = baseModifier.fillMaxSize(1.0f)
                    val sectionSpacing = 40f
                    val columnModifier = fullModifier.padding(top = sectionSpacing)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val columnSkippable = materializerOf(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val widthModifier = baseModifier.fillMaxWidth(1.0f)
                    val spacing = AppSpacing.values
                    // The header box spans the width with horizontal padding spacing.standard. The
                    // header text and close icon inside it are placed by alignment, not by order.
                    val headerModifier = widthModifier.padding(horizontal = spacing.standard)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxSkippable = materializerOf(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        composer.updateRememberedValue(boxHash)
                        composer.apply(boxHash, setHash)
                    }
                    (boxSkippable as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The box scope aligns the children: the header is centered with 80 dp of top
                    // padding, and the close icon sits at the top end.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val headerText = Components.string(R.string.loan_returned_header, composer)
                    val typographyLocal = v3_2.b
                    val headerStyle = (composer.consume(typographyLocal) as Typography).h2
                    t3_2.b(
                        headerText,
                        boxScope.a(baseModifier, Alignment.Center).padding(top = 80f.dp),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65532
                    )
                    val closeModifier = boxScope.a(baseModifier, Alignment.TopEnd).padding(end = spacing.standard)
                    composer.startReplaceableGroup(961657928)
                    val onResult = target as Function1<*, *>?
                    val resultChanged = composer.changed(onResult)
                    var closeAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // CallbackAction(4, onResult) for the close icon, and CallbackAction(5,
                    // onResult) for cancel, both forward to target's Function1 and are rebuilt
                    // whenever it changes.
                    if (resultChanged || closeAction === empty) {
                        closeAction = CallbackAction(4, onResult)
                        composer.updateRememberedValue(closeAction)
                    }
                    val onClose = closeAction as Function0<*>
                    composer.endReplaceableGroup()
                    // IconContents.iconContent fills the icon slot; onClose and the top-end
                    // modifier go with it.
                    y0.U0_2.a(onClose, closeModifier, false, null, IconContents.iconContent, composer, 24576, 12)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    sd.a_2.i(composer, baseModifier.height(sectionSpacing))
                    val onBookClick = callback
                    // The cover is 210 by 300 for the IBaseBook in state. Callback, a Function1,
                    // is passed as the cover's click handler.
                    BookCover.show(null, state as IBaseBook?, 210, 300, onBookClick as Function1<*, *>?, composer, 3520, 1)
                    // The description string for loan_ended_notice is produced by b_2.v, which
                    // also receives sectionSpacing and the composer.
                    val description = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(
                        baseModifier, sectionSpacing, composer, R.string.loan_ended_notice, composer
                    )
                    val descriptionStyle = (composer.consume(typographyLocal) as Typography).subtitle2
                    // The description is centered through A1.i_2(3), with horizontal padding of
                    // spacing.textHorizontal and a 340 dp maximum width.
                    t3_2.b(
                        description,
                        baseModifier.padding(horizontal = spacing.textHorizontal).widthIn(max = 340f.dp),
                        0L, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0, null, descriptionStyle,
                        composer, 48, 0, 65020
                    )
                    val confirmText = com.google.android.gms.internal.mlkit_vision_barcode.b_2.v(
                        baseModifier, 20f, composer, R.string.confirm_delete, composer
                    )
                    val loadingState = source as MutableState<Any?>
                    // Source's Boolean drives both buttons: true shows loading on confirm and
                    // disables cancel.
                    val isLoading = loadingState.value as Boolean
                    val buttonWidth = 200f
                    val confirmModifier = baseModifier.widthIn(min = buttonWidth).padding(bottom = spacing.buttonBottom)
                    val confirmIcon: Int? = R.drawable.ic_check_small
                    val scope = extra as CoroutineScope?
                    val request = sixth
                    // ConfirmAction is not remembered, so a new instance reaches the button on
                    // each composition. It receives the scope, onResult, the request from sixth,
                    // the loading state and discriminator 20.
                    Components.primaryButton(
                        confirmText, confirmModifier, null, 0L, null, isLoading, null, confirmIcon,
                        ConfirmAction(scope, onResult, request, loadingState, 20), false, false, null, null, null,
                        false, false, false, null, composer, 48, 0, 261724
                    )
                    val cancelText = Components.string(R.string.not_now, composer)
                    // Cancel is enabled exactly when the loading flag is false, reading the same
                    // state the confirm button uses.
                    val cancelEnabled = !(loadingState.value as Boolean)
                    val cancelModifier = baseModifier.widthIn(min = buttonWidth)
                    composer.startReplaceableGroup(2133252489)
                    val cancelChanged = composer.changed(onResult)
                    var cancelAction = composer.rememberedValue()
                    if (cancelChanged || cancelAction === empty) {
                        cancelAction = CallbackAction(5, onResult)
                        composer.updateRememberedValue(cancelAction)
                    }
                    val onCancel = cancelAction as Function0<*>
                    composer.endReplaceableGroup()
                    Components.secondaryButton(
                        cancelText, cancelModifier, 0L, null, false, null, null, onCancel, cancelEnabled, false,
                        null, null, false, false, false, composer, 48, 0, 32380
                    )
                    // Closes the outer column opened at the start of this branch, mirroring the
                    // box's closing order.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
