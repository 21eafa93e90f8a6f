/*
 * Renders one of three screen bodies as a Compose function that takes a composer and change flags
 * and always returns Unit; the compose value picks the body: 0 a code entry screen, 1 a full-size
 * column with an e-mail login form, 2 a full-size column holding a titled section. Each
 * constructor fixes compose and fills five untyped slots, which invoke casts back to the types its
 * branch expects. A slot holding the wrong type fails with a ClassCastException only when invoke
 * runs, not at construction.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui

import android.content.Context
import app.bookshelf.ui.ActionLambda
import app.main.MultiActionLambda
import app.main.StateUpdaterLambda
import androidx.compose.runtime.internal.ComposableLambda
import app.composing.GroupEnds
import kotlinx.coroutines.CoroutineScope
import app.designsystem.DesignComponents
import app.designsystem.Sections
import app.garrario.GarraRioViewModel
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import app.login.LibraryAccountViewModel
import app.loginform.LoginForms
import app.material.IconButtons
import androidx.compose.material3.SheetState
import app.material.TextComponents
import app.layoutnodes.LayoutMaterializer
import ui.Alignments
import androidx.compose.ui.Modifier
import app.modifier.ModifierCompanion
import androidx.navigation.NavController
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeOps
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import app.ordering.ComposerUpdater
import androidx.compose.runtime.SkippableUpdater
import app.checkout.ui2.StateSetterLambda
import androidx.compose.runtime.State
import app.codeentry.CodeEntryScreen
import app.ui.NavigationLambda
import app.profile.ProfileViewModel
import app.reader.ReaderBookmarks
import app.reader.ReaderViewState
import app.ui.components.IconContent
import androidx.activity.result.ActivityResultLauncher
import app.screens.ScreenBodyLambda
import spacing.Spacers
import com.dorbelia.core.models.User
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.help.HelpFragment
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KFunction
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp

// Composable bodies of several screens; [compose] selects which one runs.
class ScreenContent private constructor(
    val compose: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Keeps the same slot order as the primary constructor but takes compose last; any compose
     * other than 0, 1 or 2 makes invoke draw nothing.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        compose: Int,
    ) : this(compose, first, second, third, fourth, fifth)

    /**
     * Builds branch 2: navigator goes to first, scope to second, loginViewModel to third, onDone
     * to fourth and state to fifth, whose value is later read as a User.
     */
    constructor(
        state: State<Any?>?,
        navigator: LoginFragmentProvider?,
        scope: CoroutineScope?,
        loginViewModel: LibraryAccountViewModel?,
        onDone: Function0<*>?,
    ) : this(2, navigator, scope, loginViewModel, onDone, state)

    /**
     * Builds branch 1: loginViewModel goes to first, emailState to second, screenState to third,
     * navController to fourth and providers to fifth, whose value is later read as a list of
     * provider values.
     */
    constructor(
        loginViewModel: LibraryAccountViewModel?,
        emailState: androidx.compose.runtime.MutableState<Any?>?,
        providers: State<Any?>?,
        navController: NavController?,
        screenState: State<Any?>?,
        resultHandler: LoginResultHandler?,
        launcher: ActivityResultLauncher<Unit>?,
        context: Context?,
        scope: CoroutineScope?,
    ) : this(1, loginViewModel, emailState, screenState, navController, providers)

    /**
     * composerArg must be a Composer and changedArg a Number in every branch, because each branch
     * casts both before doing anything else.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val empty = ComposerCompanion.Empty
        val modifier = ModifierCompanion.INSTANCE
        val unit = Unit
        when (compose) {
            0 -> {
                val composer = composerArg as Composer
                // Skips the body only when the masked flags equal 2 and the composer allows
                // skipping: changed = 2 gives 2 and 11 = 2, so it skips; changed = 3 gives 3, so
                // the body recomposes.
                if (((changedArg as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Needs first to be a GarraRioViewModel and fourth a NavController; fifth must
                    // be a State whose value is a Boolean or null, second a scope or null and
                    // third a String or null.
                    val garraRioViewModel = first as GarraRioViewModel
                    val getCode = garraRioViewModel::getCode
                    val navController = fourth as NavController
                    CodeEntryScreen.content(
                        getCode,
                        NavigationLambda(navController, 0),
                        (fifth as State<Any?>).value as Boolean?,
                        second as CoroutineScope?,
                        third as String?,
                        composer,
                        4096,
                        0,
                    )
                }
            }

            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column takes all available space, centers children horizontally and
                    // pushes them apart vertically with SpaceBetween.
                    val fillSize = modifier.fillMaxSize(1.0f)
                    val horizontalAlignment = Alignments.CenterHorizontally
                    val arrangement = Arrangements.SpaceBetween
                    // Every group started in this branch is ended below in reverse order, so the
                    // composer's group structure stays balanced.
                    composer.startReplaceableGroup(-483_455_358)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    val materializer = LayoutMaterializer.materializerOf(fillSize)
                    composer.startReusableNode()
                    // A new layout node is created only on first insertion; on recomposition the
                    // existing node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and composition locals are pushed to the node on each pass
                    // through this branch.
                    ComposerUpdater.set(composer, measurePolicy, NodeOps.SetMeasurePolicy)
                    ComposerUpdater.set(composer, localMap, NodeOps.SetResolvedCompositionLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    // The key hash is written to the node only when inserting or when it differs
                    // from the remembered one, so an unchanged hash causes no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2_058_660_585)
                    composer.startReplaceableGroup(559_773_450)
                    // The e-mail form is only shown when e-mail login is an enabled provider
                    if (((fifth as State<Any?>).value as List<*>).contains(AuthProvider.Email.value)) {
                        val loginViewModel = first as LibraryAccountViewModel
                        composer.startReplaceableGroup(559_779_694)
                        // The method reference is rebuilt only when the view model instance
                        // changed or nothing is remembered yet (the Empty marker), so
                        // recompositions reuse the same reference object.
                        val accountChanged = composer.changed(loginViewModel)
                        var signInReference = composer.rememberedValue()
                        if (accountChanged || signInReference === empty) {
                            signInReference = loginViewModel::signIn
                            composer.updateRememberedValue(signInReference)
                        }
                        val signIn = signInReference as KFunction<*>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(559_782_206)
                        // Same remember pattern as above, kept in its own group so each reference
                        // has its own slot.
                        val resetChanged = composer.changed(loginViewModel)
                        var resetReference = composer.rememberedValue()
                        if (resetChanged || resetReference === empty) {
                            resetReference = loginViewModel::sendPasswordResetEmail
                            composer.updateRememberedValue(resetReference)
                        }
                        val sendPasswordReset = resetReference as KFunction<*>
                        composer.endReplaceableGroup()
                        // The casts require signIn to be callable with no arguments and
                        // sendPasswordResetEmail with exactly one.
                        val onSignIn = signIn as Function0<*>
                        val navController = fourth as NavController?
                        val screenState = third as State<Any?>?
                        val onNavigate = NavStateAction(navController, screenState, 1)
                        val onResetPassword = sendPasswordReset as Function1<*, *>
                        // The mutable e-mail state from the second slot is handed to the form,
                        // which can read and write it.
                        LoginForms.emailLogin(second as androidx.compose.runtime.MutableState<Any?>?, onSignIn, onNavigate, onResetPassword, composer, 0)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(559_796_086)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }

            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0b1011) == 0b10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds the same full-size, horizontally centered, SpaceBetween column as
                    // branch 1, with the same node create-or-reuse steps.
                    val fillSize = modifier.fillMaxSize(1.0f)
                    val horizontalAlignment = Alignments.CenterHorizontally
                    val arrangement = Arrangements.SpaceBetween
                    composer.startReplaceableGroup(-483_455_358)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1_323_940_314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = NodeOps.Constructor
                    val materializer = LayoutMaterializer.materializerOf(fillSize)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, measurePolicy, NodeOps.SetMeasurePolicy)
                    ComposerUpdater.set(composer, localMap, NodeOps.SetResolvedCompositionLocals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2_058_660_585)
                    // The fifth slot must hold a non-null User, whose name becomes the
                    // section title.
                    val title = ((fifth as State<Any?>).value as User).displayName
                    // The remaining four slots are passed unchanged into the section body, with
                    // mode 1 selecting its content.
                    val navigator = first as LoginFragmentProvider?
                    val scope = second as CoroutineScope?
                    val loginViewModel = third as LibraryAccountViewModel?
                    val onDone = fourth as Function0<*>?
                    Sections.section(title, ScreenBodyLambda(navigator, scope, loginViewModel, onDone, 1), composer, 0)
                    // Unlike branch 1, this branch does not end its groups or node itself before
                    // this call; they are left open for it, with the flags as given.
                    GroupEnds.close(composer, false, true, false, false)
                }
            }

        }
        // Returns Unit for every compose value, including ones that match no branch.
        return unit
    }
}
