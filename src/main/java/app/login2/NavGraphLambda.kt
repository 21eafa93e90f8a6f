/*
 * Holds the bodies of several composable lambdas behind one Function4, chosen by kind: kinds 0 and
 * 1 show the login and settings screens, kind 2 a selectable text row, kind 3 a reader navigation
 * entry with its nesting depth, kind 4 a library book card in a grid cell, and every other kind
 * the group list. Each constructor stores its arguments in the five generic fields in its own
 * order, and invoke casts them back by kind, so one field means different things per kind and a
 * wrong pairing fails with ClassCastException. The item kinds read scope, index, composer and
 * changed flags and may skip unchanged items; the screen kinds read only the composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dorbelia.ui.BookScreens
import app.compose.ComposeExtensions
import app.catalog.ActionDispatcher
import app.groups.GroupOverviewViewModel
import app.library3.ObservableStateWrapper
import app.reader.ui.ActionDispatchLambda
import app.reader.ui.BookClickLambda
import app.reader.ui.ItemClickHandler
import app.screens.SettingsNavigationAction
import com.dorbelia.core.models.User
import com.google.firebase.crashlytics.internal.settings.SettingsController
import app.text.TextHelpers
import app.ui.components.InvokeWithStringLambda
import app.ui.compose.ComposeScreens
import app.ui.library.LibraryScreens
import app.ui.library.settingsScreen
import app.ui.login.LoginScreens
import app.ui.rx.BoundFunctionReference
import app.ui.widgets.Dividers
import app.ui3.LoginViewState
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.UserRole
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.downloads.Result

/**
 * Composable content shared by several navigation destinations and lazy list items;
 * [kind] selects which body runs.
 */
class NavGraphLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val content: Any?,
    @JvmField val sharedState: Any?,
    @JvmField val navigator: Any?,
    @JvmField val detail: Any?,
    @JvmField val selection: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 renders the settings screen (add affiliations); the dispatcher goes into sharedState and
     * the settings controller into detail, which is where invoke reads them back; loginState holds the
     * selected organization's Result.
     */
    constructor(
        scanner: ObservableStateWrapper,
        dispatcher: app.profile.ProfileViewModel,
        navController: NavController,
        settingsController: ActionDispatcher,
        loginState: MutableState<*>,
    ) : this(1, scanner, dispatcher, navController, settingsController, loginState)

    /**
     * Kind 0 (login screen): loginState goes to sharedState, viewState to detail and loadingState
     * to selection; invoke reads them back as the User, the LoginViewState that supplies the
     * selected country, and the Boolean loading flag.
     */
    constructor(
        scanner: ObservableStateWrapper,
        navController: NavController,
        loadingState: MutableState<Any?>,
        viewState: MutableState<Any?>,
        loginState: MutableState<Any?>,
    ) : this(0, scanner, loginState, navController, viewState, loadingState)

    /**
     * Kind 4 (book grid): firstReference goes to navigator and secondReference to sharedState, so
     * the card receives firstReference first; the dispatcher goes to detail and enabledState to
     * selection.
     */
    constructor(
        books: List<*>,
        firstReference: BoundFunctionReference,
        secondReference: BoundFunctionReference,
        enabledState: MutableState<Any?>,
        dispatch: ActionDispatchLambda,
    ) : this(4, books, secondReference, firstReference, dispatch, enabledState)

    /**
     * Meant for kinds 2 and 3, with the kind taken from the caller: first goes to navigator,
     * second to selection, third to sharedState and allItems to detail. For kind 2 first is the
     * select callback, second the key-to-label map and third the selected key; for kind 3 first is
     * the list of selected ids, second the ItemClickHandler and third a two-argument callback.
     */
    constructor(
        items: List<*>,
        first: Any?,
        second: Any?,
        third: Any?,
        allItems: List<*>,
        kind: Int,
    ) : this(kind, items, third, first, allItems, second)

    /**
     * Kind 5 (group list): roleState goes to sharedState, reference to detail and groupsState to
     * selection; navController must really be a NavHostController, because invoke casts it to one.
     */
    constructor(
        viewModel: GroupOverviewViewModel,
        reference: BoundFunctionReference,
        groupsState: MutableState<Any?>,
        navController: NavController,
        roleState: MutableState<Any?>,
    ) : this(5, viewModel, roleState, navController, reference, groupsState)

    /**
     * For the item kinds p1 to p4 are the item scope, index, composer and changed flags; the
     * screen kinds use only p3 as the composer and ignore the rest.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // Both screen kinds first run the composable returned by errorMessageContent for
                // content, with zero change flags.
                val composer = p3 as Composer
                (errorMessageContent(content as ObservableStateWrapper) as (Composer, Int) -> Unit)(composer, 0)
                // The casts require loadingState to hold a Boolean and viewState a LoginViewState;
                // the user may be null.
                val isLoading = (selection as MutableState<Any?>).value as Boolean
                val loginState = (sharedState as MutableState<Any?>).value as User?
                val country = ((detail as MutableState<Any?>).value as LoginViewState).selectedCountry
                LoginScreens.loginScreen(navigator as NavController, isLoading, loginState, country, composer, 8)
                return Unit
            }
            1 -> {
                // The settings screen gets the profile view model from sharedState and a
                // navigation callback built from the NavController and the settings controller.
                val composer = p3 as Composer
                (errorMessageContent(content as ObservableStateWrapper) as (Composer, Int) -> Unit)(composer, 0)
                val settingsController = detail as ActionDispatcher
                val navController = navigator as NavController
                val onNavigate = SettingsNavigationAction(navController, settingsController, 1)
                // The settings graph hands the selected organization's Result here (null until it loads).
                val loginState = (selection as MutableState<Any?>).value as Result<*>?
                LibraryScreens.settingsScreen(sharedState as app.profile.ProfileViewModel, onNavigate, loginState, composer, 8)
                return Unit
            }
            2 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // When the caller's flags carry nothing for the item scope, the composer is asked
                // whether it changed and the answer is merged into dirty; the next test does the
                // same for index.
                val dirty = if ((changed and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                // The row is skipped only when the composer is skipping and the masked flags equal
                // the fixed value tested here; otherwise it is composed again.
                if (((if ((changed and 0x70) == 0) (dirty or (if (composer.changed(index)) 32 else 16)) else dirty) and 0x2db) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // content holds the row keys, and index must lie within its bounds.
                    val key = (content as List<*>)[index] as String
                    composer.startReplaceableGroup(-574671289)
                    composer.startReplaceableGroup(-434178732)
                    val onSelect = navigator as Function1<Any?, Unit>
                    // The non-short-circuit or makes both changed calls run every time, since each
                    // records its value in the composer; the click lambda is rebuilt when either
                    // the callback or the key differs from the last composition.
                    val needsUpdate = composer.changed(onSelect) or composer.changed(key)
                    var remembered = composer.rememberedValue()
                    if (needsUpdate || remembered === Composer.Empty) {
                        remembered = InvokeWithStringLambda(onSelect, key, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.endReplaceableGroup()
                    val modifier = androidx.compose.foundation.layout.c.f(Modifier, 1.0f)
                    // A key absent from selection's map shows as empty text, and the row counts as
                    // selected when the key equals the selected key held in sharedState.
                    val label = (selection as Map<*, *>)[key] as String?
                    ComposeScreens.selectableRow(
                        onClick, modifier, TextHelpers.plainText(label ?: ""), key == sharedState as String?,
                        null, false, false, composer, 48, 112,
                    )
                    // Only the last element of detail is compared: with detail [a, b, c] the row
                    // for c has no divider while a and b get one, and an empty detail yields null,
                    // so every row gets one.
                    composer.startReplaceableGroup(-434170263)
                    // No divider after the last entry
                    if ((detail as List<*>).lastOrNull() != key) {
                        Dividers.divider(null, 0L, composer, 0, 3)
                    }
                    composer.endReplaceableGroup()
                    // Closes the outer group opened before the click lambda, keeping the groups
                    // balanced.
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            3 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x70) == 0) (dirty or (if (composer.changed(index)) 32 else 16)) else dirty) and 0x2db) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val data = (content as List<*>)[index] as ReaderPublicationNavigationItemData
                    composer.startReplaceableGroup(-1006886439)
                    // The entry is selected when its id appears in the id list held in navigator.
                    val selected = (navigator as List<*>).contains(data.id)
                    val parentId = data.parentId
                    // 0: top level, 1: parent or entry not found among its children, 2: nested entry
                    val depth: Int
                    // Example: an entry with id 7 and parentId 3 gets depth 2 only if detail holds
                    // an entry with id 3 whose children include id 7; if no such parent exists or
                    // its children lack id 7, depth is 1.
                    if (parentId != null) {
                        val parentIdValue = parentId.toInt()
                        val parent = (detail as List<*>).firstOrNull {
                            (it as ReaderPublicationNavigationItemData).id == parentIdValue
                        } as ReaderPublicationNavigationItemData?
                        val child = parent?.children?.firstOrNull { it.id == data.id }
                        depth = if (child == null) 1 else 2
                    } else {
                        depth = 0
                    }
                    // sharedState must be a two-argument callback and selection an
                    // ItemClickHandler; both go to the row along with the computed depth.
                    ComposeExtensions.navigationItem(
                        data, selected, selection as ItemClickHandler, null, null,
                        sharedState as Function2<Any?, Any?, Unit>, depth, composer, 262152, 24,
                    )
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            4 -> {
                val itemScope = p1 as LazyGridItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x70) == 0) (dirty or (if (composer.changed(index)) 32 else 16)) else dirty) and 0x2db) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val book = (content as List<*>)[index] as BookcaseBook
                    composer.startReplaceableGroup(381384394)
                    // Full-width column holding the book card
                    val modifier = androidx.compose.foundation.layout.c.f(Modifier, 1.0f)
                    val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
                    // The groups and the node below build a layout node whose measure policy is
                    // computed by n0.t_2.a from Arrangement.Top and the centered alignment.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy: MeasurePolicy = n0.t_2.a(Arrangement.Top, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val nodeConstructor: () -> ComposeUiNode = ComposeUiNode.Constructor
                    val skippableContent = materializerOf(modifier) as ComposableLambda
                    // A node is created only while the composer is inserting; on recomposition the
                    // existing node is reused, and its measure policy and composition locals are
                    // set through Updater.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is remembered and applied to the node only when
                    // inserting or when it differs from the remembered value, so an unchanged hash
                    // triggers no update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // Runs the content materialized from the modifier inside the node before the
                    // card is added.
                    skippableContent(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val materialId = book.materialId
                    val title = book.title
                    val type = book.type
                    // selection holds the enabled flag and detail the dispatcher from which this
                    // book's click lambda is built; navigator and sharedState are the two bound
                    // references passed to the card.
                    val enabled = (selection as MutableState<Any?>).value as Boolean
                    val dispatch = detail as ActionDispatchLambda
                    val onBookClick = BookClickLambda(19, dispatch, book)
                    BookScreens.showLibraryBookCard(
                        null, materialId, title, type, 0.0f, null, null, null,
                        navigator as BoundFunctionReference, sharedState as BoundFunctionReference,
                        null, null, false, false, null, 0.0f, null, null, false, enabled, onBookClick, false, null,
                        null, null, null, false, null, null, null, false, null, false, false, composer, 0, 0, 0, 0,
                        2145910001, 7,
                    )
                    // Groups and node close in reverse order of opening: the inner group, the
                    // node, then the three groups opened before it; dropping or reordering any of
                    // these calls leaves the composer unbalanced.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                return Unit
            }
            else -> {
                val composer = p3 as Composer
                // A null group list is shown as an empty one.
                val groups = (selection as MutableState<Any?>).value as List<*>?
                val list = groups ?: emptyList<Any?>()
                val viewModel = content as GroupOverviewViewModel
                // Cover URLs come from the view model's getCoverUrl, which maps a String to a
                // String.
                val coverUrl = BoundFunctionReference(
                    1, viewModel, GroupOverviewViewModel::class.java, "getCoverUrl",
                    "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;", 0, 26,
                )
                val onGroupAction = ActionDispatchLambda(viewModel, kind = 18)
                val navController = navigator as androidx.navigation.NavHostController
                val onNavigate = androidx.navigation.compose.o_2(navController, 14)
                // Compares the current role with UserRole.Teacher through compareTo; the flag is
                // true when the role is Teacher or orders before it.
                val isTeacherOrAbove = ((sharedState as MutableState<Any?>).value as UserRole) <= UserRole.Teacher
                ComposeScreens.groupList(
                    list, coverUrl, detail as BoundFunctionReference, onGroupAction, onNavigate,
                    isTeacherOrAbove, composer, 8,
                )
                return Unit
            }
        }
    }
}
