package app.library.ui

import android.content.res.Configuration
import app.profile.ProfileUpdater
import app.profile.ProfileViewModel
import app.ui.compose.ComposeScreensKt
import app.ui.compose.ComposeHelpers
import app.ui.handlers.StateUpdateLambda
import app.ui.lambdas.ScreenRestartLambda
import app.ui.loans.DispatchingFunction2
import app.ui.loans.DispatchingFunction3
import app.util.ContextUtil
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile

object ProfileScreens {

    @JvmStatic
    fun ProfileScreen(
        viewModel: ProfileViewModel,
        someFunction2: NavigateBackAction,
        constant01: String,
        navigateBack: Function1<*, *>,
        isConnectedState: A0.e0_2<*>,
        scaffoldState: app.animation2.W_2,
        modifier: A0.p_2,
        l: Int
    ) {
        // Opens a replaceable group; its key must stay the same for recomposition to match.
        modifier.W(-175850457)
        val profileState =
            ComposeHelpers.collectAsState(viewModel.profileSource.profile, Profile.fromMap(emptyMap(), ""), modifier)

        val bookCollections =
            ComposeHelpers.collectAsState(viewModel.collectionList, emptyList(), modifier)

        val allowReconnect =
            ComposeHelpers.collectAsState(viewModel.allowReconnect, true, modifier)

        val profile = profileState.value as BaseProfile
        val allowReconnectValue = allowReconnect.value as Boolean

        val updateDisplayName =
            DispatchingFunction2(
                2,
                viewModel.configFlow,
                ProfileUpdater::class.java,
                "updateDisplayName",
                "updateDisplayName(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                17
            )

        val updateEmail =
            DispatchingFunction3(
                3,
                viewModel.configFlow,
                ProfileUpdater::class.java,
                "updateEmail",
                "updateEmail(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                4
            )
        val updateBirthdayString =
            DispatchingFunction2(
                2,
                viewModel.configFlow,
                ProfileUpdater::class.java,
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
                ProfileUpdater::class.java,
                "updateGender",
                "updateGender(Lcom/dorbelia/core/models/CustomGender;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                19
            )

        val collections = bookCollections.value as List<*>
        // Caller bits are repacked into the positions ProfileContent expects; for example, l = 1
        // gives 8 from (l shl 3) and 0x380.
        val shifted = l shl 9

        ProfileContent(
            profile,
            allowReconnectValue,
            someFunction2,
            updateDisplayName,
            updateEmail,
            constant01,
            navigateBack,
            updateBirthdayString,
            isConnected,
            updateGender,
            scaffoldState,
            collections,
            modifier,
            ((l shl 3) and 0x380) or 0x41009008 or (0x70000 and shifted) or (shifted and 0x380000),
            ((l shr 15) and 0xe) or 0x40
        )

        // Re-run this screen with the same arguments when it is recomposed.
        val updateScope = modifier.v()
        // A null scope means nothing reads state here, so no restart block is registered.
        if (updateScope != null) {
            updateScope.d = ScreenRestartLambda(
                viewModel,
                someFunction2,
                constant01,
                navigateBack,
                isConnectedState,
                scaffoldState,
                l,
                3
            )
        }
    }

    @JvmStatic
    fun ProfileContent(
        profile: BaseProfile,
        allowReconnect: Boolean,
        someFunction2: NavigateBackAction,
        updateDisplayName: DispatchingFunction2,
        updateEmail: DispatchingFunction3,
        constant01: String,
        navigateBack: Function1<*, *>,
        updateBirthdayString: DispatchingFunction2,
        isConnected: Boolean,
        updateGender: DispatchingFunction2,
        scaffoldState: app.animation2.W_2,
        list: List<*>,
        composer: A0.p_2,
        composer2: Int,
        composer3: Int
    ) {
        // The coroutine scope is created once and reused across recompositions through the
        // remembered slot.
        val remembered = Y2.b_2.m(236677319, 773894976, -492369756, composer)
        val empty = A0.k.a
        val scopeHolder = if (remembered === empty) h0.c.j(A0.r_2.y(composer), composer) else remembered
        composer.r(false)
        val coroutineScope = (scopeHolder as A0.B_2).a

        var textState = com.google.android.gms.internal.mlkit_vision_barcode.b_2.s(composer, false, -1774837976)
        // The query state starts from constant01 only on the first composition; later calls keep
        // what the user typed.
        if (textState === empty) {
            textState = A0.r_2.K(constant01, A0.Z_2.e)
            composer.g0(textState)
        }
        val queryState = textState as A0.e0_2<*>
        composer.r(false)

        val compact = ContextUtil.isCompact(composer.k(androidx.compose.ui.platform.S_2.a) as Configuration)

        composer.V(-1774832865)
        val listChanged = composer.f(list)
        var derived = composer.L()
        // The derived collection state is rebuilt only when the list changes.
        if (listChanged || derived === empty) {
            derived = A0.r_2.C(CollectionStateLambda(1, list))
            composer.g0(derived)
        }
        val collectionState = derived as A0.g1_2<*>
        composer.r(false)

        composer.V(-1774798277)
        // The callback is rebuilt when navigateBack changes or the flags mark it as changed, so a
        // stale navigateBack is never captured.
        val callbackChanged =
            ((composer2 and 0x380000) xor 0x180000) > 1048576 && composer.f(navigateBack) ||
                (composer2 and 0x180000) == 1048576
        var callback = composer.L()
        if (callbackChanged || callback === empty) {
            callback = StateUpdateLambda(1, queryState, navigateBack)
            composer.g0(callback)
        }
        val onQueryChange = callback as Function1<*, *>
        composer.r(false)

        ComposeScreensKt.ComposeScreens(
            constant01,
            onQueryChange,
            scaffoldState,
            coroutineScope,
            I0.f_2.b(
                composer,
                -320977446,
                ProfileContentLambda(
                    someFunction2,
                    list,
                    profile,
                    isConnected,
                    allowReconnect,
                    updateBirthdayString,
                    updateEmail,
                    updateDisplayName,
                    updateGender,
                    compact,
                    coroutineScope,
                    scaffoldState,
                    collectionState,
                    1
                )
            ),
            composer,
            ((composer2 shr 15) and 0xe) or 0x7000 or ((composer3 shl 6) and 0x380)
        )

        // The restart block captures every argument so recomposition can call ProfileContent again
        // unchanged.
        val updateScope = composer.v()
        if (updateScope != null) {
            updateScope.d = ProfileContentRestartLambda(
                profile,
                allowReconnect,
                someFunction2,
                updateDisplayName,
                updateEmail,
                constant01,
                navigateBack,
                updateBirthdayString,
                isConnected,
                updateGender,
                scaffoldState,
                list,
                composer2,
                composer3
            )
        }
    }
}
