/*
 * Stores every argument of SignUpSection.SignUpForm plus three changed-flag words, and on invoke
 * calls SignUpForm again with the same values, in the same order, with the composer it receives.
 * Nothing is computed here. The stored references, including the MutableState fields, are handed
 * on as they are, so the form reads their current values when it runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.signup

import androidx.navigation.NavController
import app.lambdas.ClickLambda
import app.lambdas.ToggleLambda
import app.lambdas.ValueChangeLambda
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.screens.SignUpSection
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.TermsConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.downloads.Result

/**
 * Fields are passed to SignUpForm by position. Adding, removing or reordering one needs the same
 * change at the call below, and the types, not the names, show what each field holds.
 */
class FormContentLambda(
    val navController: NavController,
    val layoutState: MutableState<Any?>,
    val titleState: ClickLambda,
    val bodyState: ClickLambda,
    val onSave: Function2<*, *, *>,
    val onSelect: Function3<*, *, *, *>,
    val onCancel: Function2<*, *, *>,
    val listState: ValueChangeLambda,
    val onNavigate: Function2<*, *, *>,
    val onDismiss: Function1<*, *>,
    val checkedState: ClickLambda,
    val onRetry: Function2<*, *, *>,
    val signUpConfig: SignUpConfig,
    val termsConfig: TermsConfig,
    val navigator: ObservableStateWrapper,
    val bannerState: A0.B0_2,
    val pendingValue: MutableState<Any?>,
    val selectedState: ClickLambda,
    val menuAction: ValueChangeLambda,
    val menuState: ClickLambda,
    val buttonStyle: ToggleLambda,
    val viewModel: IsbnScanAnalyzer,
    val analytics: Result<*>,
    val profile: BaseProfile,
    val errorState: MutableState<Any?>,
    val dialogState: ClickLambda,
    val title: String,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first flag word gets bit 0 set. changed1 and changed2 go through
        // updateChangedFlags as stored, and p2 is not used.
        val changed = updateChangedFlags(changedFlags or 0x00000001)
        val changed1 = updateChangedFlags(changedFlags1)
        val changed2 = updateChangedFlags(changedFlags2)
        SignUpSection.SignUpForm(
            navController,
            layoutState,
            titleState,
            bodyState,
            onSave,
            onSelect,
            onCancel,
            listState,
            onNavigate,
            onDismiss,
            checkedState,
            onRetry,
            signUpConfig,
            termsConfig,
            navigator,
            bannerState,
            pendingValue,
            selectedState,
            menuAction,
            menuState,
            buttonStyle,
            viewModel,
            analytics,
            profile,
            errorState,
            dialogState,
            title,
            p1,
            changed,
            changed1,
            changed2
        )
    }
}
