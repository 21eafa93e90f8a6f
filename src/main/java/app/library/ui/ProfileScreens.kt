/*
 * Builds the profile screen from the profile view model in two Compose steps. ProfileScreen
 * collects the profile, the collection list and the reconnect flag as state, wraps four suspend
 * methods bound to viewModel.configFlow as function objects, repacks its change mask and calls
 * ProfileContent. ProfileContent keeps a coroutine scope, a query text state, a state derived from
 * the collection list and a query callback in remembered slots across recompositions. It passes
 * them, with a composable LoginScreenBody lambda, to ComposeScreens. Both functions register a
 * restart lambda carrying their current arguments, and each startReplaceableGroup must stay paired
 * with the endReplaceableGroup after it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.profile.HistoryConsentManager
import app.profile.ProfileViewModel
import app.ui.shared.UiComposables
import app.ui.JoinComposableLambda
import app.ui.loans.DispatchingFunction2
import app.ui.loans.DispatchingFunction3
import app.util.ContextUtil
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlin.coroutines.EmptyCoroutineContext
import app.animation2.a
import androidx.compose.material.BottomSheetScaffoldState

object ProfileScreens {

    @JvmStatic
    fun ProfileScreen(
        viewModel: ProfileViewModel,
        topBarAction: NavigateBackAction,
        language: String,
        navigateBack: Function1<*, *>,
        isConnectedState: MutableState<*>,
        scaffoldState: BottomSheetScaffoldState,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-175850457)
        // Each flow is shown through a State whose initial value is used until the flow emits: a
        // profile built from an empty map, an empty collection list, and allowReconnect set to
        // true.
        val profileState =
            UiComposables.collectAsState(viewModel.profileSource.profile, Profile.fromMap(emptyMap(), ""), composer)

        val bookCollections =
            UiComposables.collectAsState(viewModel.collectionList, emptyList<Any?>(), composer)

        val allowReconnect =
            UiComposables.collectAsState(viewModel.allowReconnect, true, composer)

        // These reads happen inside the restart group, so a new emission on any of the three flows
        // recomposes this screen.
        val profile = profileState.value as BaseProfile
        val allowReconnectValue = allowReconnect.value as Boolean

        // Each wrapper is built from its arity, viewModel.configFlow as receiver,
        // HistoryConsentManager's class, a method name and that method's JVM descriptor; the
        // descriptors show suspend methods taking a String, two Strings for updateEmail and a
        // CustomGender for updateGender.
        val updateDisplayName =
            DispatchingFunction2(
                2,
                viewModel.configFlow,
                HistoryConsentManager::class.java,
                "updateDisplayName",
                "updateDisplayName(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                17
            )

        val updateEmail =
            DispatchingFunction3(
                3,
                viewModel.configFlow,
                HistoryConsentManager::class.java,
                "updateEmail",
                "updateEmail(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                4
            )
        val updateBirthdayString =
            DispatchingFunction2(
                2,
                viewModel.configFlow,
                HistoryConsentManager::class.java,
                "updateBirthdayString",
                "updateBirthdayString(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                18
            )

        val isConnected = isConnectedState.value as Boolean

        val updateGender =
            DispatchingFunction2(
                2,
                viewModel.configFlow,
                HistoryConsentManager::class.java,
                "updateGender",
                "updateGender(Lcom/dorbelia/core/models/CustomGender;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                19
            )

        val collections = bookCollections.value as List<*>
        // Caller bits are repacked into the positions ProfileContent expects; for example, changed = 1
        // gives 8 from (changed shl 3) and 0x380.
        val shifted = changed shl 9

        // Each parameter owns three bits of a Compose change mask, so the caller's bits move to
        // the slots of the same arguments in ProfileContent: topBarAction from bits 4-6 to 7-9,
        // language from 7-9 to 16-18 and navigateBack from 10-12 to 19-21, while scaffoldState's
        // bits 16-18 go to bits 1-3 of the second mask. For changed = 0x100, language's bit lands
        // at 0x20000, giving 0x41029008.
        ProfileContent(
            profile,
            allowReconnectValue,
            topBarAction,
            updateDisplayName,
            updateEmail,
            language,
            navigateBack,
            updateBirthdayString,
            isConnected,
            updateGender,
            scaffoldState,
            collections,
            composer,
            ((changed shl 3) and 0x380) or 0x41009008 or (0x70000 and shifted) or (shifted and 0x380000),
            ((changed shr 15) and 0xe) or 0x40
        )

        // Re-run this screen with the same arguments when it is recomposed.
        val updateScope = composer.endRestartGroup()
        // endRestartGroup returns null when nothing read in this group can trigger a restart, and
        // then no lambda is registered.
        if (updateScope != null) {
            updateScope.updateScope(JoinComposableLambda(
                3,
                viewModel,
                topBarAction,
                language,
                navigateBack,
                isConnectedState,
                scaffoldState,
                changed
            ))
        }
    }

    @JvmStatic
    fun ProfileContent(
        profile: BaseProfile,
        allowReconnect: Boolean,
        topBarAction: NavigateBackAction,
        updateDisplayName: DispatchingFunction2,
        updateEmail: DispatchingFunction3,
        language: String,
        navigateBack: Function1<*, *>,
        updateBirthdayString: DispatchingFunction2,
        isConnected: Boolean,
        updateGender: DispatchingFunction2,
        scaffoldState: BottomSheetScaffoldState,
        list: List<*>,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val remembered = Y2.b_2.m(236677319, 773894976, -492369756, composer)
        val empty = Composer.Empty
        // On the first composition the remembered slot is Composer.Empty and a new composition
        // coroutine scope is created; afterwards the remembered holder is reused, so the same
        // scope lives across recompositions.
        val scopeHolder = if (remembered === empty) h0.c.j(createCompositionCoroutineScope(EmptyCoroutineContext, composer), composer) else remembered
        composer.endReplaceableGroup()
        val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope

        var textState = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -1774837976)
        // The query state starts from language only on the first composition; later calls keep
        // what the user typed.
        if (textState === empty) {
            textState = mutableStateOf(language)
            composer.updateRememberedValue(textState)
        }
        val queryState = textState as MutableState<*>
        composer.endReplaceableGroup()

        // Reading LocalConfiguration subscribes this call to configuration changes, so a rotation
        // or size change recomputes compact.
        val compact = ContextUtil.isCompact(composer.consume(LocalConfiguration) as Configuration)

        composer.startReplaceableGroup(-1774832865)
        val listChanged = composer.changed(list)
        var derived = composer.rememberedValue()
        // composer.changed compares list with the value recorded on the last pass, so the derived
        // state, with list captured in CollectionStateLambda, is rebuilt only for a different
        // list.
        if (listChanged || derived === empty) {
            derived = derivedStateOf(CollectionStateLambda(1, list))
            composer.updateRememberedValue(derived)
        }
        val collectionState = derived as State<*>
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1774798277)
        // Checks navigateBack's bits 19-21. If they are 0, the value is compared with
        // composer.changed; if they are 0x100000, the callback is always rebuilt; 0x80000 or
        // 0x180000 keep the remembered one. For example, bits 0x100000 give 0x080000 after the
        // xor, which fails the first test but matches the second.
        val callbackChanged =
            ((changed and 0x380000) xor 0x180000) > 1048576 && composer.changed(navigateBack) ||
                (changed and 0x180000) == 1048576
        var callback = composer.rememberedValue()
        if (callbackChanged || callback === empty) {
            // The callback captures queryState and navigateBack; a change in the query text alone
            // does not rebuild it, because the same remembered state object is passed each time.
            callback = LocaleStateUpdate(1, queryState, navigateBack)
            composer.updateRememberedValue(callback)
        }
        val onQueryChange = callback as Function1<*, *>
        composer.endReplaceableGroup()

        // The last argument moves language's bits 16-18 to bits 1-3 and scaffoldState's bits 1-3
        // of changed1 to bits 7-9, matching ComposeScreens' first and third parameters.
        ComposeScreensKt.ComposeScreens(
            language,
            onQueryChange,
            scaffoldState,
            coroutineScope,
            // A fresh lambda each pass: the remembered one (composableLambda) kept drawing the first, empty profile.
            androidx.compose.runtime.internal.composableLambdaInstance(-320977446, true, @Composable { LoginScreenBody(
                    topBarAction,
                    list as List<BaseProfile>,
                    profile,
                    isConnected,
                    allowReconnect,
                    updateBirthdayString as suspend (String) -> Unit,
                    updateEmail as suspend (String, String) -> Unit,
                    updateDisplayName as suspend (String) -> Unit,
                    updateGender as suspend (String) -> Unit,
                    compact,
                    coroutineScope,
                    scaffoldState,
                    collectionState as State<List<Pair<BaseProfile, ProfileStatus>>>,
                    1
                ).invoke() }),
            composer,
            ((changed shr 15) and 0xe) or 0x7000 or ((changed1 shl 6) and 0x380)
        )

        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            // Registers StatsContentLambda, built from every argument and both original masks, as
            // the way Compose restarts this scope.
            updateScope.updateScope(StatsContentLambda(
                profile,
                allowReconnect,
                topBarAction,
                updateDisplayName,
                updateEmail,
                language,
                navigateBack,
                updateBirthdayString,
                isConnected,
                updateGender,
                scaffoldState,
                list,
                changed,
                changed1
            ) as (Composer, Int) -> Unit)
        }
    }
}
