/*
 * Builds the account screen from a profile view model with two composable functions. LoginContent
 * reads the view model's auth state, profile, stats period and signed-in lists through the
 * composer, and builds navigation and unlink action objects around a coroutine scope kept for the
 * composition. When no user is present it registers its restart lambda and returns without
 * emitting anything; otherwise it hands the values to ProfileContent. ProfileContent emits an
 * outer column node holding a header and an inner column node holding the account sections, with
 * optional banners for UNILogin and Skolon providers. Both functions finish by registering a
 * restart lambda that carries their arguments, so the composer can call them again.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.login2.Z
import app.ui.loans.NavActionLambda
import app.ui.loans.MultiStepLambda
import app.library.ui.authStateFlow
import app.library.ui.statsPeriodState
import app.library.ui.isSignedInFlow
import app.credential.Content
import app.analytics.ProfileLoginBanner
import app.support.SkolonBanner
import app.ui.library.LibrarySection
import app.ui.loans.DispatchingFunction2
import app.bookshelf.ui.ActionLambda
import app.profile.ProfileViewModel
import app.profile.BookActionHandler
import app.credential.BookmarkList
import app.analytics.UiScreens
import app.support.GroupListUtils
import app.support.LinkedProviderActions
import app.support.LinkedProviderSection
import app.ui.library.LibraryScreens
import app.ui.components.SimpleHeader
import app.ui.profile.ProfileLoginSectionRow
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.User
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.coroutines.EmptyCoroutineContext
import com.dorbelia.library.R

fun LoginContent(
    navigationController: NavController,
    viewModel: ProfileViewModel,
    navAction: NavActionLambda,
    isConnectedState: MutableState<Boolean>,
    actionLambda: ActionLambda,
    bookActionHandler: BookActionHandler,
    loginProviders: List<BaseProfile>,
    composer: Composer,
    changed: Int
) {
    // Remembered coroutine scope bound to this composition
    val remembered = Y2.b_2.m(282756079, 773894976, -492369756, composer)
    // On the first composition the slot holds Composer.Empty, so a new composition-bound scope is
    // created and passed to h0.c.j; on later recompositions the remembered object is used as is.
    val scope = if (remembered === Composer.Empty) h0.c.j(createCompositionCoroutineScope(EmptyCoroutineContext, composer), composer) else remembered
    composer.endReplaceableGroup()
    // The cast expects the remembered object to be the canceller wrapper. Its inner coroutineScope
    // is given to MultiStepLambda and ActionLambda below.
    val coroutineScope = (scope as CompositionScopedCoroutineScopeCanceller).coroutineScope
    composer.endReplaceableGroup()
    val context = composer.consume(LocalContext)

    val userFlow = i4.a_2.V(viewModel.authStateFlow, null, composer)

    val profileState = i4.a_2.V(viewModel.authRepository.profile, Profile.Companion.fromMap(emptyMap(), ""), composer)

    val emptyDefault = emptyList<Any>()
    val flowStateVal = i4.a_2.V(viewModel.statsPeriodState, emptyDefault, composer)

    val isSignedInFlow = i4.a_2.V(viewModel.isSignedInFlow, emptyDefault, composer)

    val invokeFlow = MultiStepLambda(coroutineScope, viewModel, context, 16)

    // authProv comes from the Microsoft auth state combined with invokeFlow. It is used only by
    // unlinkAction.
    val authProv = h8.e_2.N(viewModel.microsoftAuthState, invokeFlow, composer)

    // With no user, nothing is emitted. The restart group is closed, a restart lambda with final
    // argument 0 is registered instead of the 1 used at the normal exit, and the function returns
    // early.
    if ((userFlow.value as User?) == null) {
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope(LoginContentRestartLambda(
                navigationController,
                viewModel,
                navAction,
                isConnectedState,
                actionLambda,
                bookActionHandler,
                loginProviders,
                changed,
                0
            ))
        }
        return
    }

    val profile = profileState.value as BaseProfile

    // Both navigation actions wrap the same controller and differ only in their last argument, 22
    // or 23. They reach ProfileContent as onAddEmail and onChangePassword.
    val openAddEmail = NavActionLambda(navigationController, 22)

    val openChangePassword = NavActionLambda(navigationController, 23)

    val isConnected = isConnectedState.value

    val user = (userFlow.value as User?)!!

    val unlinkAction = ActionLambda(
        authProv,
        coroutineScope,
        context,
        viewModel,
        6,
    )
    // Wraps a reference to the suspend method ProfileViewModel.oauth2Unlink(AuthProvider),
    // identified by name and JVM signature. ProfileContent passes it as dispatch to both
    // linked-provider composables.
    val oauth2Unlink = DispatchingFunction2(
        2,
        viewModel,
        ProfileViewModel::class.java,
        "oauth2Unlink",
        "oauth2Unlink(Lcom/dorbelia/core/models/AuthProvider;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        24
    )

    val flowStateVal2 = flowStateVal.value as List<BaseProfile>

    val isSignedInValue = isSignedInFlow.value as List<ProviderData>

    // Bits of changed are moved and masked for ProfileContent, and fixed bits are ORed in. For
    // example, bit 7 of changed becomes bit 10 after shl 3, and the 0x1C00 mask (bits 10 to 12)
    // keeps it.
    val shifted = changed shl 12
    ProfileContent(
        profile,
        openAddEmail,
        openChangePassword,
        navAction,
        isConnected,
        user,
        unlinkAction,
        oauth2Unlink,
        actionLambda,
        bookActionHandler,
        loginProviders,
        flowStateVal2,
        isSignedInValue,
        composer,
        (changed shl 3 and 0x1C00) or 0x1040008 or (0xE000000 and shifted) or (shifted and 0x70000000),
        584
    )
    // This is the normal exit. It registers the restart lambda with final argument 1.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(LoginContentRestartLambda(
            navigationController,
            viewModel,
            navAction,
            isConnectedState,
            actionLambda,
            bookActionHandler,
            loginProviders,
            changed,
            1
        ))
    }
}

fun ProfileContent(
    profile: BaseProfile,
    onAddEmail: NavActionLambda,
    onChangePassword: NavActionLambda,
    navigateBack: NavActionLambda,
    isConnected: Boolean,
    user: User,
    unlinkAction: ActionLambda,
    dispatch: DispatchingFunction2,
    linkAction: ActionLambda,
    bookActionHandler: BookActionHandler,
    loginProviders: List<BaseProfile>,
    providers1: List<BaseProfile>,
    providers2: List<ProviderData>,
    composer: Composer,
    changed: Int,
    changed2: Int
) {
    composer.startRestartGroup(-2111363268)
    val baseModifier = Modifier
    val modifier = zc.a_2.Z(baseModifier)
    // Outer column: header followed by the account sections
    composer.startReplaceableGroup(-483455358)
    val spaceColumnCapture = Arrangement.Top
    val spaceColumnAlign = Alignment.Start
    val policy = n0.t_2.a(spaceColumnCapture, spaceColumnAlign, composer)
    composer.startReplaceableGroup(-1323940314)
    val hash = composer.compoundKeyHash
    val scope = composer.currentCompositionLocalMap
    val constructor = ComposeUiNode.Constructor
    val composeBlock = materializerOf(modifier)
    composer.startReusableNode()
    // During insertion a new layout node is created; otherwise the node already at this position
    // is reused.
    if (composer.inserting) {
        composer.createNode(constructor)
    } else {
        composer.useNode()
    }
    val setPolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(composer).set(policy, setPolicy)
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(composer).set(scope, setLocals)
    val setHash = ComposeUiNode.SetCompositeKeyHash
    // The key hash is applied only for a new node or when it differs from the remembered hash, so
    // unchanged nodes skip this update.
    if (composer.inserting || composer.rememberedValue() != hash) {
        composer.updateRememberedValue(hash)
        composer.apply(hash, setHash)
    }
    (composeBlock as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    // The header title comes from R.string.my_account, and navigateBack becomes the action of the
    // back icon.
    val resId = X8.r_2.I(R.string.my_account, composer)
    SimpleHeader.Header(
        null,
        resId,
        null,
        false,
        false,
        R.drawable.ic_back,
        null,
        navigateBack,
        null,
        composer,
        changed shl 12 and 0x1C00000,
        349
    )
    // Inner column with the account sections
    composer.startReplaceableGroup(-483455358)
    val boxPolicy = n0.t_2.a(spaceColumnCapture, spaceColumnAlign, composer)
    composer.startReplaceableGroup(-1323940314)
    val boxHash = composer.compoundKeyHash
    val boxScope = composer.currentCompositionLocalMap
    val boxCompose = materializerOf(baseModifier)
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(constructor)
    } else {
        composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
    Updater<ComposeUiNode>(composer).set(boxScope, setLocals)
    if (composer.inserting || composer.rememberedValue() != boxHash) {
        composer.updateRememberedValue(boxHash)
        composer.apply(boxHash, setHash)
    }
    (boxCompose as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    y0.u0_2.e(0.0f, 0.0f, 0, 15, 0L, composer, null)
    // The login row gets onChangePassword before onAddEmail, the reverse of ProfileContent's own
    // parameter order.
    ProfileLoginSectionRow.Content(
        profile,
        user,
        onChangePassword,
        onAddEmail,
        isConnected,
        composer,
        (changed and 0x380) or 0x48 or ((changed shl 6) and 0x1C00) or (0xE000 and changed)
    )
    // userFlags is shared by the bookmark list, the UNILogin banner and the library section.
    // changed shr 9 masked with 0x70 moves bits 13 to 15 down to bits 4 to 6, and bit 3 is always
    // set.
    val userFlags = (changed shr 9 and 0x70) or 8
    BookmarkList.Content(user, isConnected, composer, userFlags)
    // find returns the first provider with UNILogin origin. The replaceable group around the
    // conditional keeps the slot table aligned whether or not the banner is emitted.
    val unilogin = providers1.find { it.origin == ProviderOrigin.UNILogin }
    composer.startReplaceableGroup(-1530468277)
    if (unilogin != null) {
        UiScreens.ProfileLoginBanner(unilogin, isConnected, composer, userFlags)
    }
    composer.endReplaceableGroup()
    // The Skolon banner is shown under the same rule, but the matched provider is not passed to
    // it.
    val skolon = providers1.find { it.origin == ProviderOrigin.Skolon }
    composer.startReplaceableGroup(-1530462782)
    if (skolon != null) {
        GroupListUtils.SkolonBanner(0, composer)
    }
    composer.endReplaceableGroup()
    // The library section also gets changed shr 21 masked with 0x380, which moves bits 28 to 30 of
    // changed down to bits 7 to 9.
    LibraryScreens.LibrarySection(user, isConnected, bookActionHandler, composer, userFlags or (changed shr 21 and 0x380))
    // Both linked-provider composables get the same flags, providers2 and dispatch.
    val providerFlags = (changed shr 3 and 0x1C00) or 0x8248
    LinkedProviderSection.Content(user, profile, providers2, isConnected, dispatch, composer, providerFlags)
    LinkedProviderActions.Content(user, profile, providers2, isConnected, dispatch, composer, providerFlags)
    composer.startReplaceableGroup(-1530441220)
    composer.endReplaceableGroup()
    // Closes the inner node's groups and node, then the outer node's, in reverse order of opening.
    // Each end must pair with a start above.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart lambda captures every parameter except composer, so a re-run gets the same
        // inputs.
        restartScope.updateScope(ProfileContentRestartLambda(
            profile,
            onAddEmail,
            onChangePassword,
            navigateBack,
            isConnected,
            user,
            unlinkAction,
            dispatch,
            linkAction,
            bookActionHandler,
            loginProviders,
            providers1,
            providers2,
            changed,
            changed2
        ))
    }
}
