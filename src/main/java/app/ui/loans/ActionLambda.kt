/*
 * Defers one of six composable calls behind Function2<Composer, Int, Unit>, so Compose can re-run
 * it with only a Composer. Each typed constructor stores its arguments in six shared Any? slots
 * and fixes kind, while the general constructor takes any kind. invoke picks the branch by kind,
 * casts the slots back to the types that callee expects and passes the stored flags. A slot
 * holding the wrong type therefore fails with ClassCastException only when the call runs, not when
 * the object is built.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.banners.BannerState
import app.dialogs.DialogScreens
import app.entries.EntryAction
import androidx.media3.common.MediaItem
import app.promo.PromoScreens
import app.terms.TermsScreens
import app.ui.util.LocatorScreens
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.TermsConfig
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

class ActionLambda : Function2<Composer, Int, Unit> {

    /**
     * Selects the branch in invoke. The typed constructors fix 4, 2, 5 and 0; kind 5 and every
     * value other than 0 to 4 go to the else branch.
     */
    private val kind: Int
    private val source: Any?
    private val state: Any?
    private val extra: Any?
    private val trailing: Any?
    private val text: Any?
    private val leading: Any?
    private val changedFlags: Int
    /**
     * Passed unchanged as the last argument of every branch, unlike changedFlags, which gets bit 0
     * set first.
     */
    private val defaultFlags: Int

    constructor(
        banner: BannerState,
        bannerState: MutableState<Any?>,
        media: MediaItem,
        onAction: Function0<*>,
        title: String,
        onDismiss: Function0<*>,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        // PromoBanner reads source first and leading last, so banner goes in source and onDismiss
        // in leading to reach it in constructor order.
        this.kind = 4
        this.source = banner
        this.state = bannerState
        this.extra = media
        this.trailing = onAction
        this.text = title
        this.leading = onDismiss
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        scope: Transition<*>,
        modifier: Modifier,
        onFirst: Function1<*, *>,
        alignment: N0.d_2,
        onSecond: Function1<*, *>,
        content: ComposableLambda,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        // The alignment lands in text, which the kind 2 branch casts back to N0.d_2.
        this.kind = 2
        this.leading = scope
        this.source = modifier
        this.state = onFirst
        this.text = alignment
        this.extra = onSecond
        this.trailing = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * This is the only constructor that can set kinds 1 and 3. Each argument must go in the slot
     * that branch reads; kind 1 expects CoroutineScope in source and TermsConfig in trailing. text is
     * typed String, so kinds 2 and 5 would fail their casts if built here.
     */
    constructor(
        leading: Any?,
        source: Any?,
        state: Any?,
        extra: Any?,
        text: String,
        trailing: Any?,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.leading = leading
        this.source = source
        this.state = state
        this.extra = extra
        this.text = text
        this.trailing = trailing
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        onClose: Function0<*>,
        organization: Organization,
        sheetState: ModalBottomSheetState,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        onThird: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        // The first Function1 goes in text, and the else branch casts text back to Function1.
        this.kind = 5
        this.leading = onClose
        this.source = organization
        this.state = sheetState
        this.text = onFirst
        this.extra = onSecond
        this.trailing = onThird
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        onConfirm: Function0<*>,
        onCancel: Function0<*>,
        onChange: Function1<*, *>,
        title: String,
        dialogAction: DialogLambda,
        entryAction: EntryAction,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        // The slots follow LoanDialog's argument order: leading, source, state, text, extra,
        // trailing.
        this.kind = 0
        this.leading = onConfirm
        this.source = onCancel
        this.state = onChange
        this.text = title
        this.extra = dialogAction
        this.trailing = entryAction
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The changed argument is ignored; every call rebuilds its flags from the stored values.
     */
    override operator fun invoke(composer: Composer, changed: Int) {

        // Setting bit 0 asks Compose to run the callee instead of skipping it; for example, stored
        // flags 6 become 7 before updateChangedFlags.
        val flags = updateChangedFlags(changedFlags or 1)

        when (kind) {

            0 -> DialogScreens.LoanDialog(
                leading as Function0<*>, source as Function0<*>, state as Function1<*, *>,
                text as String, extra as DialogLambda, trailing as EntryAction,
                composer, flags, defaultFlags
            )

            // When built through the general constructor, this branch needs Function0 in leading,
            // Function1 in state and SnackbarHostState in extra; extra is read before text here.
            1 -> TermsScreens.TermsDialog(
                leading as Function0<*>, source as CoroutineScope, state as Function1<*, *>,
                extra as SnackbarHostState, text as String, trailing as TermsConfig,
                composer, flags, defaultFlags
            )

            2 -> LocatorScreens.ContentBox(
                leading as Transition<*>, source as Modifier, state as Function1<*, *>,
                text as N0.d_2, extra as Function1<*, *>, trailing as ComposableLambda,
                composer, flags, defaultFlags
            )

            // Only the general constructor reaches this branch; it needs app.ui.actions.P in
            // leading, EnterTransition in state, ExitTransition in extra and ComposableLambda in
            // trailing.
            3 -> androidx.compose.animation.a_2.d(
                leading as app.ui.actions.P, source as Modifier, state as EnterTransition,
                extra as ExitTransition, text as String, trailing as ComposableLambda,
                composer, flags, defaultFlags
            )

            4 -> PromoScreens.PromoBanner(
                source as BannerState, state as MutableState<Any?>, extra as MediaItem,
                trailing as Function0<*>, text as String, leading as Function0<*>,
                composer, flags, defaultFlags
            )

            else -> com.bumptech.glide.d_2.m(
                leading as Function0<*>, source as Organization, state as ModalBottomSheetState,
                text as Function1<*, *>, extra as Function1<*, *>, trailing as Function1<*, *>,
                composer, flags, defaultFlags
            )
        }
    }
}
