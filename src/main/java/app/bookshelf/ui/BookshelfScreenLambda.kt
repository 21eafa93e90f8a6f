/*
 * Replays one of four screen composables when Compose asks for a restart. Each of the four
 * constructors fixes kind to 0, 1, 2 or 3 and spreads its thirteen arguments across the same
 * twelve shared fields in its own order. invoke reads kind and casts those fields back in the
 * matching order. The generic slot fields therefore mean different things per kind, and each
 * constructor must stay in step with its branch in invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bookshelf.ui

import A0.D0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.analytics.UiScreens
import app.library3.ObservableStateWrapper
import app.login.LoginScreenModel
import app.login.LoginScreenState
import app.login2.SheetActionLauncher
import app.signup.AccountSetupFlow
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.ui.loans.NavActionLambda
import app.util3.LocatorParser
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ThemeBookshelf
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Recomposes one of four composables with its captured arguments; [kind] tells which one.
 */
class BookshelfScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3. invoke sends 0, 1 and 2 to their own
     * branches, and any other value to the else branch.
     */
    val kind: Int
    /**
     * Captured at construction and re-passed on every invoke. The changed argument given to invoke
     * is not used.
     */
    val changedFlags: Int
    val defaultFlags: Int
    /**
     * The slot and callback fields are untyped storage. What each one holds depends on kind; for
     * example, thirdSlot is a List for kinds 0 and 1 and a CoroutineScope for kinds 2 and 3.
     */
    val firstSlot: Any
    val secondSlot: Any
    val thirdSlot: Any
    /**
     * Holds isEnabled for kinds 2 and 3 and showLix for kinds 0 and 1. It is the only typed
     * Boolean slot, so every kind passes it without a cast.
     */
    val enabled: Boolean
    val modifierSource: Function<*>
    val firstCallback: Function<*>
    val secondCallback: Any
    val thirdCallback: Any
    val fourthLambda: Any
    val firstLambda: Any
    val secondLambda: Any

    /**
     * Constructor for the LoginContent branch.
     */
    constructor(
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        platformController: SoftwareKeyboardController,
        isEnabled: Boolean,
        scope: CoroutineScope,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        firstValueChange: Function1<*, *>,
        secondValueChange: Function1<*, *>,
        thirdAction: Function0<*>,
        thirdValueChange: Function1<*, *>,
        changed: Int,
        defaultChanged: Int,
    ) {
        kind = 2
        // firstState goes to thirdCallback and secondState to firstSlot. Branch 2 passes
        // thirdCallback before firstSlot, so the original argument order is preserved.
        thirdCallback = firstState
        firstSlot = secondState
        secondSlot = platformController
        enabled = isEnabled
        thirdSlot = scope
        firstCallback = firstAction
        secondCallback = secondAction
        firstLambda = firstValueChange
        secondLambda = secondValueChange
        modifierSource = thirdAction
        fourthLambda = thirdValueChange
        changedFlags = changed
        defaultFlags = defaultChanged
    }

    /** Dispatches to the composable selected by [kind], passing updated change flags. */
    override fun invoke(composer: Composer, changed: Int) {
        // Each cast must match what the matching constructor stored. Storing a different type in a
        // slot fails with ClassCastException only when the restart runs, not at construction.
        when (kind) {
            // The captured changed flags get bit 1 set before updateChangedFlags; for example,
            // changedFlags 6 becomes 7. The default flags pass through without that bit.
            0 -> LocatorParser.bookshelfSection(
                firstSlot as ThemeBookshelf,
                secondSlot as Flow<*>,
                thirdSlot as List<*>,
                thirdCallback as MutableState<Any?>,
                firstCallback as AccountSetupCallbacks,
                secondCallback as DispatchingFunction2,
                firstLambda as ObservableStateWrapper,
                enabled,
                secondLambda as AccountSetupCallbacks,
                modifierSource as NavActionLambda,
                fourthLambda as Map<*, *>,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(defaultFlags),
            )
            // Kind 1 passes enabled second, right after the organization, in line with where its
            // constructor took showLix.
            1 -> AccountSetupFlow.organizationOverview(
                firstSlot as Organization,
                enabled,
                secondSlot as ActionLambda,
                thirdCallback as SheetActionLauncher,
                firstCallback as Function1<*, *>,
                secondCallback as SheetActionLauncher,
                thirdSlot as List<*>,
                firstLambda as LoanQuotas,
                secondLambda as List<*>,
                modifierSource as D0_2,
                fourthLambda as A0.f_2,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(defaultFlags),
            )
            // Kind 2 is the only branch that reads thirdCallback first, because its constructor
            // stored the first state there.
            2 -> UiScreens.LoginContent(
                thirdCallback as MutableState<Any?>,
                firstSlot as MutableState<Any?>,
                secondSlot as SoftwareKeyboardController,
                enabled,
                thirdSlot as CoroutineScope,
                firstCallback as Function0<*>,
                secondCallback as Function0<*>,
                firstLambda as Function1<*, *>,
                secondLambda as Function1<*, *>,
                modifierSource as Function0<*>,
                fourthLambda as Function1<*, *>,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(defaultFlags),
            )
            else -> UiScreens.LoginScreenContent(
                firstSlot as MutableState<Any?>,
                secondSlot as SoftwareKeyboardController,
                enabled,
                thirdSlot as CoroutineScope,
                thirdCallback as LoginScreenState,
                firstCallback as NavActionLambda,
                secondCallback as AccountSetupCallbacks,
                firstLambda as LoginScreenModel,
                secondLambda as Function0<*>,
                modifierSource as Function1<*, *>,
                fourthLambda as Function0<*>,
                composer,
                updateChangedFlags(changedFlags or 1),
                updateChangedFlags(defaultFlags),
            )
        }
    }

    /**
     * Constructor for the LoginScreenContent branch. Its kind 3 reaches the else branch of invoke.
     */
    constructor(
        stateSource: MutableState<Any?>,
        platformController: SoftwareKeyboardController,
        isEnabled: Boolean,
        scope: CoroutineScope,
        screenState: LoginScreenState,
        navAction: NavActionLambda,
        callbacks: AccountSetupCallbacks,
        screenModel: LoginScreenModel,
        firstAction: Function0<*>,
        valueChange: Function1<*, *>,
        secondAction: Function0<*>,
        changed: Int,
        defaultChanged: Int,
    ) {
        // Only this constructor sets 3. Any future kind added without its own branch would also
        // fall into LoginScreenContent.
        kind = 3
        firstSlot = stateSource
        secondSlot = platformController
        enabled = isEnabled
        thirdSlot = scope
        thirdCallback = screenState
        firstCallback = navAction
        secondCallback = callbacks
        firstLambda = screenModel
        secondLambda = firstAction
        modifierSource = valueChange
        fourthLambda = secondAction
        changedFlags = changed
        defaultFlags = defaultChanged
    }

    /**
     * Constructor for the organization overview branch. onGroupClick is stored in the
     * Function-typed firstCallback slot, and branch 1 casts it back to Function1.
     */
    constructor(
        organization: Organization,
        showLix: Boolean,
        loanStatuses: ActionLambda,
        sheetState: SheetActionLauncher,
        onGroupClick: Function1<*, *>,
        sheetVariant: SheetActionLauncher,
        allGroups: List<*>,
        quotas: LoanQuotas,
        books: List<*>,
        tabState: D0_2,
        flowSource: A0.f_2,
        changed: Int,
        defaultChanged: Int,
    ) {
        // The two SheetActionLauncher arguments land in thirdCallback and secondCallback. Branch 1
        // reads them in that order, so swapping these assignments would swap the two sheets.
        kind = 1
        firstSlot = organization
        enabled = showLix
        secondSlot = loanStatuses
        thirdCallback = sheetState
        firstCallback = onGroupClick
        secondCallback = sheetVariant
        thirdSlot = allGroups
        firstLambda = quotas
        secondLambda = books
        modifierSource = tabState
        fourthLambda = flowSource
        changedFlags = changed
        defaultFlags = defaultChanged
    }

    /**
     * Constructor for the bookshelf section branch.
     */
    constructor(
        bookshelf: ThemeBookshelf,
        selectedState: Flow<*>,
        items: List<*>,
        gridState: MutableState<Any?>,
        stateHolder: AccountSetupCallbacks,
        dispatcher: DispatchingFunction2,
        source: ObservableStateWrapper,
        showLix: Boolean,
        onHome: AccountSetupCallbacks,
        navController: NavActionLambda,
        bookCovers: Map<*, *>,
        changed: Int,
        defaultChanged: Int,
    ) {
        // bookCovers is stored in fourthLambda even though it is a Map; branch 0 casts it back to
        // Map.
        kind = 0
        firstSlot = bookshelf
        secondSlot = selectedState
        thirdSlot = items
        thirdCallback = gridState
        firstCallback = stateHolder
        secondCallback = dispatcher
        firstLambda = source
        enabled = showLix
        secondLambda = onHome
        modifierSource = navController
        fourthLambda = bookCovers
        changedFlags = changed
        defaultFlags = defaultChanged
    }
}
