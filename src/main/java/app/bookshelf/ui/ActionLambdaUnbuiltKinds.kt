/*
 * Turns one function object into many callbacks by branching on kind. Each branch casts the
 * captured values in field0 to field3 to what it needs, reads its own input from p1, and then acts
 * on it. That input can be a login response, an error, a lazy list scope, an organization, a frame
 * time, a placement scope, a brightness or community settings. The actions are launching
 * coroutines in a captured CoroutineScope, writing MutableState values, calling captured callbacks
 * or adding items to a list scope. The secondary constructors fix the kind and move their
 * arguments into field slots in a different order, so a caller's argument order is not the field
 * order.
 */
package app.bookshelf.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavDestination
import app.cards.CardSelectedLambda
import app.events.ValueEvent
import app.groups.GroupSettingsModel
import app.groupstats.EnableContinuation
import app.groupstats.RefreshOnResumeCoroutine
import app.groupstats.SetGroupEnabledCoroutine
import app.groupstats.UpdateTimePeriodRef
import app.groupstats.UpdateTimePeriodCoroutine
import app.library.ui.RefreshDataContinuation
import app.library.ui.SelectOrganizationCoroutine
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginProvider
import app.login2.NavGraphLambda
import app.login2.ScreenContentLambda
import app.login2.TokenLoginCoroutine
import app.login3.FindActivityCoroutine
import app.profile.ProfileViewModel
import app.reader.CommunityScreenState
import app.animation.ComposeSpacers
import app.reader.ReaderBookmarks
import app.reader.ui.ReaderTextStyles
import app.reader.SettingsCategoryHandler
import app.reader.ui.ItemClickHandler
import app.routes.AppRoutes
import app.signup.LibraryCardList
import app.social.SocialLoginHandler
import app.ui.components.CountryPickerLambda
import app.ui.components.ScrollToPageCoroutine
import app.ui.loans.IndexedItemLambda
import app.ui.loans.OrganizationSelectionListener
import app.ui.loans.SavedLibraryAction
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.library.help.HelpFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import T0.a
import T0.b
import T0.d
import T0.e
import T0.g
import T0.h
import T0.m
import T0.p
import T0.q
import n0.a
import n0.b
import o0.a
import o0.g
import o0.h
import util.delegate.a
import util.delegate.b
import util.delegate.q
import util.delegate.t
import app.animation2.a
import app.animation2.b
import settle.W
import androidx.compose.material.BottomSheetScaffoldState

/**
 * The kinds of the merged ActionLambda class that nothing in the app constructs: Compose, navigation
 * and text-input internals (9, 13-16, 21) and app kinds no caller builds (kind 1: its one caller, LoginScreenContent3, passes a lazy-row body). Split off from
 * ActionLambda.kt, which keeps the kinds the program builds (0, 5, 6, 8); this file stays out of the build.
 */
class ActionLambdaUnbuiltKinds(
    val field2: Any?,
    val field0: Any?,
    val field1: Any?,
    val field3: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds kind 14. Because of the reordering, toolingOverride goes to field0, transition to
     * field1, durationScale to field2 and scope to field3, which are exactly the slots kind 14
     * casts.
     */
    constructor(
        toolingOverride: MutableState<*>,
        transition: app.ui.actions.L_2,
        durationScale: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(durationScale, toolingOverride, transition, scope, 14)

    /**
     * Builds kind 18, putting state in field0, onItemClick in field1, options in field2 and
     * results in field3.
     */
    constructor(
        results: State<*>,
        options: List<*>,
        state: MutableState<*>,
        onItemClick: ItemClickHandler,
    ) : this(options, state, onItemClick, results, 18)

    /**
     * Builds kind 24, putting onSelect in field0, selected in field1, items in field2 and onToggle
     * in field3.
     */
    constructor(
        items: List<*>,
        onSelect: (Any?) -> Any?,
        selected: List<*>,
        onToggle: (Any?) -> Any?,
    ) : this(items, onSelect, selected, onToggle, 24)

    /**
     * Builds kind 15. targetValue goes to field0, scrollScope to field1, previousValue to field2
     * and scrollSettings to field3.
     */
    constructor(
        previousValue: Ref.FloatRef,
        scrollScope: k0.g1_2,
        targetValue: Ref.FloatRef,
        scrollSettings: k0.O_2,
    ) : this(previousValue, targetValue, scrollScope, scrollSettings, 15)

    /**
     * Any kind without its own branch below falls into the else branch, which registers the Help
     * destination. A wrong kind therefore fails on a cast there and not on a missing case.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 1 handles a nullable login response. A null or unsuccessful response calls the
            // provider in field2. Only a successful response with a non-null token launches the
            // token login. A successful response whose token is null does neither.
            1 -> {
                val res = p1 as CustomTokenLoginResponse?
                if (res == null || !res.success) (field2 as LoginFragmentProvider).invoke()
                // The login job gets the view model, the response and the field3 callback, and it
                // runs in field0's scope, so nothing here waits for it.
                if (res != null && res.success && res.token != null) {
                    val viewModel = field1 as LibraryAccountViewModel
                    val onLoggedIn = field3 as () -> Any?
                    val loginJob = TokenLoginCoroutine(viewModel, res, onLoggedIn, null)
                    (field0 as CoroutineScope).launch(block = loginJob)
                }
            }
            // Kind 2 reports an error. The exception's message is used, or field0's string when
            // the message is null. It is written to the state before the provider is called and
            // the back stack is popped.
            2 -> {
                val exception = p1 as Throwable
                val error = exception.message ?: field0 as String
                (field2 as ObservableStateWrapper<String>).value = error
                (field1 as LoginFragmentProvider).invoke()
                (field3 as NavHostController).popBackStack()
            }
            // Kind 3 adds one lazy item per organization. Each is keyed through IndexedItemLambda
            // kind 13 and drawn by ScreenContentLambda kind 3, which shares the three states from
            // field0, field1 and field3.
            3 -> {
                val listState = p1 as LazyListScope
                val organizations = field2 as List<*>
                val itemCount2 = organizations.size
                val itemKey2 = IndexedItemLambda(13, organizations)
                val itemContent2 = ScreenContentLambda(
                    organizations,
                    field0 as MutableState<*>,
                    field1 as MutableState<*>,
                    field3 as MutableState<*>,
                    3,
                )
                // The same content key, -632812321, with tracking on is used by each list-building
                // kind here (3, 12, 18, 19, 24).
                listState.W(itemCount2, null, itemKey2, composableLambdaInstance(-632812321, true, itemContent2))
            }
            // Kind 4 only launches SelectOrganizationCoroutine in field2's scope. Selecting the
            // organization and updating the searching and library-card states happen inside that
            // job, after this call returns.
            4 -> {
                val org = p1 as Organization
                val selectionListener = field0 as OrganizationSelectionListener
                val libraryCardState = field3 as MutableState<*>
                val searchingState = field1 as MutableState<*>
                val selectJob = SelectOrganizationCoroutine(selectionListener, org, searchingState, libraryCardState, null)
                (field2 as CoroutineScope).launch(block = selectJob)
            }
            // Kind 7 hides the keyboard first, if there is one, then asks the saved-library action
            // for its result with null and false.
            7 -> {
                val keyboardController = field2 as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as SoftwareKeyboardController).hide()
                }
                // The result is wrapped in a new ValueEvent before being stored in field3's state.
                // The optional field1 callback runs last.
                val savedLibrary = (field0 as SavedLibraryAction).invoke(null, false)
                (field3 as MutableState<Any?>).value = ValueEvent(savedLibrary)
                val onShouldPush = field1 as (() -> Any?)?
                onShouldPush?.invoke()
            }
            // Kind 9 sets the shared flag to true before calling the controller with the
            // destination, the optional Bundle, the found entry and an empty list.
            9 -> {
                val found = p1 as NavBackStackEntry
                (field2 as Ref.BooleanRef).element = true
                (field0 as NavHostController).a(field1 as NavDestination, field3 as Bundle?, found, emptyList<Any?>())
            }
            // Kind 10 passes the chosen card list to its callback first, then launches a scroll of
            // the pager over the page list in field0's scope.
            10 -> {
                val cardList = p1 as LibraryCardList
                (field2 as CardSelectedLambda).invoke(cardList)
                val pages = field3 as List<*>
                val scope = field0 as CoroutineScope
                val pagerState = field1 as PagerState
                (scope).launch(block = ScrollToPageCoroutine(pagerState, pages, null))
            }
            // Kind 11 follows the same order as kind 10 with a country: callback first, then the
            // scroll job.
            11 -> {
                val country = p1 as Country
                (field2 as CountryPickerLambda).invoke(country)
                val pages = field3 as List<*>
                val scope = field0 as CoroutineScope
                val pagerState = field1 as PagerState
                (scope).launch(block = ScrollToPageCoroutine(pagerState, pages, null))
            }
            // Kind 12 adds one lazy item per form field, keyed through IndexedItemLambda kind 22.
            12 -> {
                val listState = p1 as LazyListScope
                val formFields = field2 as List<*>
                val itemCount2 = formFields.size
                val itemKey2 = IndexedItemLambda(22, formFields)
                val fieldValues = field1 as Map<*, *>
                val usernameError = field3 as String?
                val onValidationStateChange = field0 as (Any?) -> Any?
                val itemContent2 = NavGraphLambda(formFields, onValidationStateChange, fieldValues, usernameError, formFields, 2)
                listState.W(itemCount2, null, itemKey2, composableLambdaInstance(-632812321, true, itemContent2))
            }
            13 -> {
                // Keeps the animated value inside the animatable's bounds.
                val animationScope = p1 as i0.k
                val animatable = field2 as i0.d_2
                // The clamp is computed from the scope's current value. Equality is checked with
                // ==, so equal boxed values count as unchanged.
                i0.e_2.t(animationScope, animatable.c)
                val currentValue = animationScope.e
                val clamped = i0.d_2.a(animatable, currentValue.value)
                val unchanged = clamped == currentValue.value
                val block = field1 as ((Any?) -> Any?)?
                if (!unchanged) {
                    animatable.c.b.value = clamped
                    (field0 as i0.m_2).b.value = clamped
                    block?.invoke(animatable)
                    animationScope.a()
                    (field3 as Ref.BooleanRef).element = true
                } else {
                    block?.invoke(animatable)
                }
            }
            14 -> {
                // Frame callback: restarts or advances every animation of the transition.
                val frameTime = p1 as Long
                // If the override state holds a State, that number is used as the play time in
                // place of the frame time.
                val override = (field0 as MutableState<*>).value as State<*>?
                val playTime = if (override != null) (override.value as Number).toLong() else frameTime
                val transition = field1 as app.ui.actions.L_2
                val startTime = transition.c_2
                val animations = transition.a
                val scope = field3 as CoroutineScope
                val durationScale = field2 as Ref.FloatRef
                // Restarts when no start time exists yet (Long.MIN_VALUE) or the scale read from
                // the coroutine context changed. The start moves to this frame, every animation is
                // flagged by setting X, and the new scale is stored.
                if (startTime == Long.MIN_VALUE || durationScale.element != i0.e_2.o(scope.coroutineContext)) {
                    transition.c_2 = frameTime
                    val count = animations.c
                    if (count > 0) {
                        val content = animations.a
                        var index = 0
                        do {
                            (content[index] as app.ui.actions.H_2).X = true
                        } while (++index < count)
                    }
                    durationScale.element = i0.e_2.o(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A zero scale skips the timing below, including its division, and sets each
                // animation's d straight to e.d.
                if (scale == 0f) {
                    val count = animations.c
                    if (count > 0) {
                        val content = animations.a
                        var index = 0
                        do {
                            val animation = content[index] as app.ui.actions.H_2
                            animation.d.value = animation.e.d
                            animation.X = true
                        } while (++index < count)
                    }
                } else {
                    // Play time is elapsed time divided by the scale. For example, a 1,000,000 ns
                    // gap at scale 0.5 gives 2,000,000 ns.
                    val playTimeNanos = ((playTime - transition.c_2) / scale).toLong()
                    val count = animations.c
                    var allFinished: Boolean
                    if (count > 0) {
                        val content = animations.a
                        var index = 0
                        allFinished = true
                        do {
                            val animation = content[index] as app.ui.actions.H_2
                            if (!animation.f) {
                                animation.Z.b.value = false
                                // A flagged animation restarts here. Its offset Y takes the
                                // current play time, so its own time starts at 0.
                                if (animation.X) {
                                    animation.X = false
                                    animation.Y = playTimeNanos
                                }
                                // For example, with playTimeNanos at 5,000,000 and Y at 3,000,000,
                                // the animation is sampled at 2,000,000 ns.
                                val animTime = playTimeNanos - animation.Y
                                animation.d.value = animation.e.f(animTime)
                                animation.f = animation.e.isFinishedFromNanos(animTime)
                            }
                            // An animation finished on an earlier frame is skipped, but each
                            // unfinished one keeps allFinished false.
                            if (!animation.f) {
                                allFinished = false
                            }
                        } while (++index < count)
                    } else {
                        // An empty list counts as finished, so the running state below becomes
                        // false.
                        allFinished = true
                    }
                    // The transition's state is true while at least one animation still runs.
                    transition.d.value = !allFinished
                }
            }
            // Kind 15 passes the change since the last frame to the scroll scope and gets back the
            // amount used. For example, with current 30 and previous 20 the delta is 10.
            15 -> {
                val animationScope = p1 as i0.k
                val current = (animationScope.e.value as Number).toFloat()
                val previous = field2 as Ref.FloatRef
                val delta = current - previous.element
                val consumed = (field1 as k0.g1_2).a(delta)
                // The previous value is updated from the scope every frame, so the next delta is
                // measured from here.
                previous.element = (animationScope.e.value as Number).toFloat()
                (field0 as Ref.FloatRef).element = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()
                // If the delta and the amount used differ by more than 0.5, for example 10 against
                // 9, the scope's a() is called.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
            }
            // Kind 16 places each child at the offset with the same index. The IntArray in field1
            // needs at least as many entries as there are children.
            16 -> {
                val placementScope = p1 as Placeable.PlacementScope
                val placeableChildren = (field2 as D6.b_2).d as C0.h_2
                val size = placeableChildren.c
                if (size > 0) {
                    val content = placeableChildren.a
                    var index = 0
                    do {
                        val child = content[index] as n0.W_2
                        val offset = (field1 as IntArray)[index]
                        val layoutDirection = (field3 as util.delegate.K_2).layoutDirection
                        (field0 as n0.Y_2).c(placementScope, child, offset, layoutDirection)
                    } while (++index < size)
                }
            }
            // Kind 17 applies a brightness value. On API 23 and above without write-settings
            // permission, it only sets field3's state to true and changes nothing.
            17 -> {
                val brightness = p1 as Float
                val context = field2 as Context
                if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
                    (field3 as MutableState<Any?>).value = true
                } else {
                    (field0 as MutableState<Any?>).value = brightness
                    val applied = try {
                        // toInt truncates, so 127.8 is written as 127.
                        val intValue = brightness.toInt()
                        // Manual brightness mode is required before a fixed value can be written.
                        val isManualMode = try {
                            Settings.System.getInt(context.contentResolver, "screen_brightness_mode") == 0
                        } catch (e: Exception) {
                            // If the mode cannot be read, it is treated as not manual, so the mode
                            // is written.
                            false
                        }
                        if (!isManualMode) {
                            Settings.System.putInt(context.contentResolver, "screen_brightness_mode", 0)
                        }
                        Settings.System.putInt(context.contentResolver, "screen_brightness", intValue)
                        true
                    } catch (e: Exception) {
                        // Any exception from either write turns into false, and that is reported
                        // by setting field1's state to false.
                        false
                    }
                    if (!applied) {
                        (field1 as MutableState<Any?>).value = false
                    }
                }
            }
            // Kind 18 brackets the results with a leading and a trailing spacer item, each added
            // through o0.q_2.g.
            18 -> {
                val listState = p1 as LazyListScope
                o0.q_2.g(listState, null, ComposeSpacers.leadingItem, 3)
                val spacing = ReaderTextStyles.spacing
                val results = field3 as State<*>
                // When there are no results, the options' empty content (ExploreNavigationJob kind
                // 12) is added before the zero result items.
                if ((results.value as List<*>).isEmpty()) {
                    val options = field2 as List<*>
                    val emptyContent = ExploreNavigationJob(options, 12)
                    o0.q_2.g(listState, null, composableLambdaInstance(1236506378, true, emptyContent), 3)
                }
                // results.value is read again here. Items are keyed through ReaderBookmarks kind 0
                // and drawn by ScreenContentLambda kind 8.
                val items = results.value as List<*>
                val itemCount2 = items.size
                val itemKey2 = ReaderBookmarks(0, items)
                val onItemClick = field1 as ItemClickHandler
                val state = field0 as MutableState<*>
                val itemContent2 = ScreenContentLambda(items, results, state, onItemClick, 8)
                listState.W(itemCount2, null, itemKey2, composableLambdaInstance(-632812321, true, itemContent2))
                o0.q_2.g(listState, null, ComposeSpacers.trailingItem, 3)
            }
            // Kind 19 adds one item per setting, keyed through ReaderBookmarks kind 2. field3 is
            // passed to NavGraphLambda without a cast.
            19 -> {
                val listState = p1 as LazyListScope
                val settingsList = field2 as List<*>
                val itemCount2 = settingsList.size
                val itemKey2 = ReaderBookmarks(2, settingsList)
                val categoryHandler = field1 as SettingsCategoryHandler
                val entries = field0 as List<*>
                val itemContent2 = NavGraphLambda(settingsList, entries, categoryHandler, field3, settingsList, 3)
                listState.W(itemCount2, null, itemKey2, composableLambdaInstance(-632812321, true, itemContent2))
            }
            // Kind 20 handles a newly picked organization. It clears field0's text and sets field1
            // to false only when the organization differs from the one already selected.
            20 -> {
                val organization = p1 as Organization
                val selectedOrg = field2 as MutableState<Any?>
                if (organization != selectedOrg.value as Organization?) {
                    selectedOrg.value = organization
                    (field0 as MutableState<Any?>).value = ""
                    (field1 as MutableState<Any?>).value = false
                }
                (field3 as MutableState<Any?>).value = false
            }
            21 -> {
                // Starts a text input session when the field is focused.
                val inputService = field2 as v1.w_2?
                if (inputService != null) {
                    // A session starts only when the service exists and fieldState.b() is true.
                    val fieldState = field0 as v0.n0_2
                    if (fieldState.b()) {
                        // The ref is handed to the edit-command callback before the session
                        // exists, and it is filled once the session is built.
                        val sessionRef = Ref.ObjectRef<Any?>()
                        val editProcessor = fieldState.d
                        val onValueChange = fieldState.t
                        val onEditCommand = h0.x_2(editProcessor, onValueChange, sessionRef, 16)
                        val platformService = inputService.a
                        // The platform service's fields are all set before StartInput is sent.
                        platformService.d = true
                        platformService.g = field1 as TextFieldValue
                        platformService.h = field3 as v1.n
                        platformService.e = onEditCommand
                        platformService.f = fieldState.u
                        platformService.a(v1.x_2.StartInput)
                        // The new session is stored in the input service, the ref and the field
                        // state.
                        val session = v1.z_2(inputService, platformService)
                        inputService.b.set(session)
                        sessionRef.element = session
                        fieldState.e = session
                    }
                }
                // Unlike the other kinds, this branch returns its own value, even when no input
                // service is present.
                return v0.o_2()
            }
            // Kind 22 launches RefreshOnResumeCoroutine whether or not settings arrived. The
            // time-period callback runs only for non-null settings.
            22 -> {
                val settings = p1 as CommunitySettings?
                val screenState = field0 as CommunityScreenState
                val sheetState = field1 as BottomSheetScaffoldState
                val settingsJob = RefreshOnResumeCoroutine(screenState, sheetState, null)
                (field2 as CoroutineScope).launch(block = settingsJob)
                if (settings != null) {
                    (field3 as UpdateTimePeriodRef).invoke(settings)
                }
            }
            // Kind 24 adds one item per entry, keyed through ReaderBookmarks kind 15, drawing each
            // with the selected list and both callbacks.
            24 -> {
                val listState = p1 as LazyListScope
                val entries = field2 as List<*>
                val itemCount2 = entries.size
                val itemKey2 = ReaderBookmarks(15, entries)
                val onToggle = field3 as (Any?) -> Any?
                val selected = field1 as List<*>
                val itemContent2 = ScreenContentLambda(entries, field0 as (Any?) -> Any?, selected, onToggle)
                listState.W(itemCount2, null, itemKey2, composableLambdaInstance(-632812321, true, itemContent2))
            }
            // Kind 25 matches kind 22 but launches EnableContinuation.
            25 -> {
                val settings = p1 as CommunitySettings?
                val screenState = field0 as CommunityScreenState
                val sheetState = field1 as BottomSheetScaffoldState
                val settingsJob = EnableContinuation(screenState, sheetState, null)
                (field2 as CoroutineScope).launch(block = settingsJob)
                if (settings != null) {
                    (field3 as UpdateTimePeriodRef).invoke(settings)
                }
            }
            // Kind 26 matches kind 22 but launches UpdateTimePeriodCoroutine.
            26 -> {
                val settings = p1 as CommunitySettings?
                val screenState = field0 as CommunityScreenState
                val sheetState = field1 as BottomSheetScaffoldState
                val settingsJob = UpdateTimePeriodCoroutine(screenState, sheetState, null)
                (field2 as CoroutineScope).launch(block = settingsJob)
                if (settings != null) {
                    (field3 as UpdateTimePeriodRef).invoke(settings)
                }
            }
            else -> {
                // This branch adds the "Help" destination to the graph. Its content is
                // ScreenContentLambda kind 11, built from both keyboard states, the help fragment
                // and the context.
                val navGraph = p1 as NavGraphBuilder
                val keyboardClosingState = field1 as MutableState<*>
                val context = field3 as Context
                val keyboardVisibleState = field2 as MutableState<*>
                val helpFragment = field0 as HelpFragment
                val helpContent = ScreenContentLambda(keyboardVisibleState, helpFragment, keyboardClosingState, context, 11)
                Ya.b_2.u(navGraph, "Help", composableLambdaInstance(-1603653084, true, helpContent))
            }
        }
        // Every kind except 21 ends here with Unit.
        return Unit
    }
}
