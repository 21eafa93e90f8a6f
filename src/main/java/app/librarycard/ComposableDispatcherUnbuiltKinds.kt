/*
 * Draws one of nine composables, chosen by an integer kind, as a `(Composer, Int)` lambda. Each
 * public constructor fixes the kind and packs its arguments into four untyped slots (`firstArg` to
 * `fourthArg`), plus `flag`, `enabledFlag` and `changedBits`. Only the pager constructor takes the
 * kind from its caller. The slot order differs from constructor to constructor, and `invoke` casts
 * the slots back in the order its branch expects, so a constructor and its branch must change
 * together.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.librarycard

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import app.config.ProviderConfig
import app.forms.LabeledInputRow
import app.handlers.LinkHandler
import app.items.ItemState
import app.links.ProviderLinkSection
import app.menu.MenuActionReference
import app.library.ui.OrganizationPicker
import app.panels.ActionPanel
import app.panels.AlternateActionPanel
import app.panels.DualActionPanel
import app.providers.ProvidersSection
import app.sheet.SheetActionReference
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.Organization
import app.animation2.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** Kinds 1-9 of ComposableDispatcher, which nothing constructs (their composables stand nowhere); split off from ComposableDispatcher.kt, which keeps kind 0. Stays out of the build. */
class ComposableDispatcherUnbuiltKinds private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val flag: Boolean,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val enabledFlag: Boolean,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 7 stores text, secondText, onValueChange, onClick in slots one to four; LabeledInputRow
     * gets them back as text, onClick, onValueChange, then secondText after flag.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        onValueChange: (String) -> Unit,
        flag: Boolean,
        secondText: String,
        enabledFlag: Boolean,
        changedBits: Int,
    ) : this(7, text, flag, secondText, onValueChange, onClick, enabledFlag, changedBits)

    /**
     * Kind 8 stores organizations, organization, onSelect, onClick in slots one to four.
     */
    constructor(
        organizations: List<Organization>,
        onSelect: (Organization) -> Unit,
        onClick: () -> Unit,
        organization: Organization,
        flag: Boolean,
        enabledFlag: Boolean,
        changedBits: Int,
    ) : this(8, organizations, flag, organization, onSelect, onClick, enabledFlag, changedBits)

    /**
     * The caller picks the kind. Kinds 4 and 6 cast firstArg to SheetActionReference and thirdArg
     * to MenuActionReference, so the references passed here must be of those types for those
     * kinds. The slots are filled as reference, value, secondReference, onClick.
     */
    constructor(
        reference: kotlin.jvm.internal.j_2,
        onClick: () -> Unit,
        value: PagerState,
        secondReference: kotlin.jvm.internal.j_2,
        flag: Boolean,
        enabledFlag: Boolean,
        changedBits: Int,
        kind: Int,
    ) : this(kind, reference, flag, value, secondReference, onClick, enabledFlag, changedBits)

    /**
     * Kind 2 stores the text style, both items and the handler in slots one to four, in parameter
     * order.
     */
    constructor(
        text: TextStyle,
        item: ItemState,
        secondItem: ItemState,
        handler: LinkHandler,
        flag: Boolean,
        enabledFlag: Boolean,
        changedBits: Int,
    ) : this(2, text, flag, item, secondItem, handler, enabledFlag, changedBits)

    /**
     * Kind 5 puts onSecondClick in slot one and onClick in slot four. The branch passes slot four
     * first, so onClick keeps its leading position.
     */
    constructor(
        onClick: () -> Unit,
        onSecondClick: () -> Unit,
        reference: MenuActionReference,
        flag: Boolean,
        enabledFlag: Boolean,
        value: PagerState,
        changedBits: Int,
    ) : this(5, onSecondClick, flag, reference, value, onClick, enabledFlag, changedBits)

    /**
     * Kind 3 stores modifier, enter, exit and content in slots one to four.
     */
    constructor(
        flag: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        enabledFlag: Boolean,
        content: ComposableLambda,
        changedBits: Int,
    ) : this(3, modifier, flag, enter, exit, content, enabledFlag, changedBits)

    /**
     * Kind 9 has no branch of its own and reaches the else branch. The slots hold modifier,
     * source, onCheckedChange, colors.
     */
    constructor(
        flag: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier,
        enabledFlag: Boolean,
        source: MutableInteractionSource,
        colors: s0_2,
        changedBits: Int,
    ) : this(9, modifier, flag, source, onCheckedChange, colors, enabledFlag, changedBits)

    /**
     * Kind 1 stores config, text, onValueChange, onClick in slots one to four.
     */
    constructor(
        flag: Boolean,
        onValueChange: (String) -> Unit,
        onClick: () -> Unit,
        enabledFlag: Boolean,
        config: ProviderConfig,
        text: String,
        changedBits: Int,
    ) : this(1, config, flag, text, onValueChange, onClick, enabledFlag, changedBits)

    /**
     * The `changed` argument is ignored; the flags passed on come only from the `changedBits`
     * stored at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set before conversion, so stored bits 6 become 7 and stored bits 7
        // stay 7.
        val updated = updateChangedFlags(changedBits or 1)
        // Kinds 1 to 8 match their own branches; 9 and any other value fall to the else branch.
        when (kind) {
            // Slot three goes before slot four here, restoring onValueChange before onClick.
            1 -> ProvidersSection(
                flag,
                thirdArg as ((String) -> Unit),
                fourthArg as () -> Unit,
                enabledFlag,
                firstArg as ProviderConfig,
                secondArg as String,
                composer,
                updated,
            )

            2 -> ProviderLinkSection(
                firstArg as TextStyle,
                secondArg as ItemState,
                thirdArg as ItemState,
                fourthArg as LinkHandler,
                flag,
                enabledFlag,
                composer,
                updated,
            )

            3 -> androidx.compose.animation.a_2.f(
                flag,
                firstArg as Modifier,
                secondArg as EnterTransition,
                thirdArg as ExitTransition,
                enabledFlag,
                fourthArg as ComposableLambda,
                composer,
                updated,
            )

            // Kinds 4 and 6 read the slots identically; only the composable called differs.
            4 -> ActionPanel(
                firstArg as SheetActionReference,
                fourthArg as () -> Unit,
                secondArg as PagerState,
                thirdArg as MenuActionReference,
                flag,
                enabledFlag,
                composer,
                updated,
            )

            // The slots are read as four, one, two, then three (the pager state) after both
            // booleans.
            5 -> DualActionPanel(
                fourthArg as () -> Unit,
                firstArg as () -> Unit,
                secondArg as MenuActionReference,
                flag,
                enabledFlag,
                thirdArg as PagerState,
                composer,
                updated,
            )

            6 -> AlternateActionPanel(
                firstArg as SheetActionReference,
                fourthArg as () -> Unit,
                secondArg as PagerState,
                thirdArg as MenuActionReference,
                flag,
                enabledFlag,
                composer,
                updated,
            )

            7 -> LabeledInputRow(
                firstArg as String,
                fourthArg as () -> Unit,
                thirdArg as ((String) -> Unit),
                flag,
                secondArg as String,
                enabledFlag,
                composer,
                updated,
            )

            // The selected organization comes from slot two but is passed after both lambdas.
            8 -> OrganizationPicker(
                firstArg as List<Organization>,
                thirdArg as ((Organization) -> Unit),
                fourthArg as () -> Unit,
                secondArg as Organization,
                flag,
                enabledFlag,
                composer,
                updated,
            )

            else -> y0.d0_2.a(
                flag,
                thirdArg as ((Boolean) -> Unit),
                firstArg as Modifier,
                enabledFlag,
                secondArg as MutableInteractionSource,
                fourthArg as s0_2,
                composer,
                updated,
            )
        }
    }
}
