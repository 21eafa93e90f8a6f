package app.ui.components

import android.content.Context
import app.audio.CallbackDispatcher
import app.bookshelf.ui.BookshelfContent2
import app.groups.GroupEventHandler
import app.library3.IsbnScanAnalyzer
import app.search.ui.SearchScreenContent
import app.ui.actions.DialogDismissAction
import app.ui.cards.contentCard
import app.ui.common.iconDialog
import app.ui.common.offsetOf
import app.ui.groups.groupCard
import app.ui.shared.localizedString
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import java.io.Serializable

/**
 * Content chosen by [kind]: 0 shows a dropdown menu, 1 a card with an optional
 * dialog, 2 a group card that falls back to a placeholder organization.
 */
@Suppress("UNCHECKED_CAST")
class GroupSectionContent : (A0.p_2, Int) -> Unit {
    /**
     * Selects which branch of invoke runs; each constructor fixes it, and the shared fields below
     * hold different values for each kind.
     */
    private val kind: Int
    /**
     * The state read first in every branch: expansion flag for kind 0, an optional index pair for
     * kind 1, the current organization for kind 2.
     */
    private val dialog: A0.g1_2<*>
    private val organization: Any?
    private val title: Serializable?
    private val content: Any?
    private val enabled: Boolean
    /**
     * Fields are untyped because each kind stores a different type in them; the casts in invoke
     * must match the constructor that set kind.
     */
    private val groupState: Serializable?
    private val pair: Any?
    private val environment: Any?
    private val onShowEndSheet: Function<*>

    constructor(
        dialog: A0.e0_2<*>,
        selectedTypeState: A0.e0_2<*>,
        scope: Hc.D_2,
        bookType: BookType,
        title: String,
        summary: String,
        onConfirm: (Any?, Any?) -> Any?,
        onReviewComplete: (Any?, Any?) -> Any?,
        enabled: Boolean
    ) {
        this.kind = 0
        this.dialog = dialog
        this.organization = onConfirm
        this.title = title
        this.content = summary
        this.enabled = enabled
        this.groupState = bookType
        this.pair = selectedTypeState
        this.environment = scope
        this.onShowEndSheet = onReviewComplete
    }

    constructor(
        dialog: A0.e0_2<*>,
        selectedTypeState: A0.e0_2<*>,
        analyzer: IsbnScanAnalyzer,
        enabled: Boolean,
        onConfirm: () -> Unit,
        expandedState: A0.e0_2<*>,
        title: String,
        onDismiss: () -> Unit,
        context: Context
    ) {
        this.kind = 1
        this.dialog = dialog
        this.pair = selectedTypeState
        this.organization = analyzer
        this.enabled = enabled
        this.onShowEndSheet = onConfirm
        this.content = expandedState
        this.title = title
        // Kept as a lambda object because this field's declared type is Serializable, which a
        // plain function type does not satisfy.
        this.groupState = onDismiss as kotlin.jvm.internal.Lambda<*>
        this.environment = context
    }

    constructor(
        itemScope: androidx.compose.foundation.lazy.b_2,
        organizationState: A0.g1_2<*>,
        group: Group,
        primaryHandler: GroupEventHandler,
        secondaryHandler: GroupEventHandler,
        enabled: Boolean,
        labelHandler: GroupEventHandler,
        contentDispatcher: CallbackDispatcher,
        optionDispatcher: CallbackDispatcher,
        roleState: A0.g1_2<*>
    ) {
        this.kind = 2
        this.dialog = organizationState
        this.pair = group
        this.organization = primaryHandler
        this.onShowEndSheet = secondaryHandler
        this.enabled = enabled
        this.title = labelHandler
        this.content = contentDispatcher
        this.groupState = optionDispatcher
        this.environment = roleState
    }

    override fun invoke(composer: A0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val expandedState = dialog as A0.e0_2<*>
                    val expanded = expandedState.value as Boolean
                    composer.V(697967592)
                    // The dismiss action is created once and kept by the composer; the empty
                    // marker means nothing has been remembered yet.
                    var remembered = composer.L()
                    if (remembered == A0.k.a) {
                        remembered = StateAction(5, expandedState)
                        composer.g0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.r(false)
                    // The menu is shifted by these fixed amounts from its anchor.
                    val offset = offsetOf(-25, 5)
                    y0.u0_2.f(
                        expanded,
                        onDismiss,
                        null,
                        offset,
                        null,
                        null,
                        I0.f_2.b(
                            composer,
                            -608586562,
                            BookshelfContent2(
                                expandedState,
                                pair as A0.e0_2<*>,
                                environment as Hc.D_2,
                                groupState as BookType,
                                title as String,
                                content as String,
                                organization as (Any?, Any?) -> Any?,
                                onShowEndSheet as (Any?, Any?) -> Any?,
                                enabled
                            )
                        ),
                        composer,
                        1575984,
                        52
                    )
                }
            }

            1 -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val selectionState = dialog as A0.e0_2<*>
                    // A null value means no dialog; otherwise first and second are read as
                    // numbers, so other numeric types still convert to Int.
                    val second = selectionState.value as Pair<*, *>?
                    composer.V(226591469)
                    if (second != null) {
                        val largestIndex = (second.first as Number).toInt()
                        val itemCount = (second.second as Number).toInt()
                        composer.V(344706268)
                        val otherState = pair as A0.e0_2<*>
                        // The dismiss action is rebuilt when the other state object changes
                        // identity, since the remembered one would still point at the old state.
                        val otherChanged = composer.f(otherState)
                        var remembered = composer.L()
                        if (otherChanged || remembered == A0.k.a) {
                            remembered = DialogDismissAction(selectionState, otherState, 7)
                            composer.g0(remembered)
                        }
                        val onDismiss = remembered as () -> Unit
                        composer.r(false)
                        iconDialog(onDismiss, largestIndex, itemCount, null, null, false, 2131231196, composer, 0, 56)
                    }
                    // Closes the group opened before the null check, so it must run whether or not
                    // the dialog was shown.
                    composer.r(false)
                    // The card fills the full available width.
                    val modifier = androidx.compose.foundation.layout.c.d(N0.j_2.a, 1.0f)
                    contentCard(
                        modifier,
                        null,
                        false,
                        I0.f_2.b(
                            composer,
                            -1502534520,
                            SearchScreenContent(
                                organization as IsbnScanAnalyzer,
                                enabled,
                                onShowEndSheet as () -> Unit,
                                content as A0.e0_2<*>,
                                title as String,
                                groupState as () -> Unit,
                                environment as Context
                            )
                        ),
                        composer,
                        3078,
                        6
                    )
                }
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    // A null organization falls through to the placeholder card below, so exactly
                    // one card is drawn.
                    val currentOrganization = dialog.value as Organization?
                    composer.V(-1031195326)
                    val optionDispatcher = groupState as CallbackDispatcher
                    val contentDispatcher = content as CallbackDispatcher
                    val labelHandler = title as GroupEventHandler
                    val secondaryHandler = onShowEndSheet as GroupEventHandler
                    val primaryHandler = organization as GroupEventHandler
                    if (currentOrganization != null) {
                        val role = (environment as A0.g1_2<*>).value as UserRole?
                        groupCard(
                            pair as Group,
                            currentOrganization,
                            primaryHandler,
                            secondaryHandler,
                            role,
                            enabled,
                            labelHandler,
                            contentDispatcher,
                            optionDispatcher,
                            true,
                            true,
                            composer,
                            805306440,
                            6,
                            0
                        )
                    }
                    // Closes the group opened above; it runs before the placeholder branch so that
                    // branch sits outside the group.
                    composer.r(false)
                    if (currentOrganization == null) {
                        // Placeholder organization shown when none is available
                        val stringResource = localizedString(2131887309, composer)
                        // With no organization the group is shown under a placeholder named
                        // "Other" with a localized label, and the role is fixed to Student instead
                        // of read from state.
                        val organization = Organization("Other", stringResource)
                        val role = UserRole.Student
                        groupCard(
                            pair as Group,
                            organization,
                            primaryHandler,
                            secondaryHandler,
                            role,
                            enabled,
                            labelHandler,
                            contentDispatcher,
                            optionDispatcher,
                            true,
                            true,
                            composer,
                            805331016,
                            6,
                            0
                        )
                    }
                }
            }
        }
    }
}
