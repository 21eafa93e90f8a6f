/*
 * A three-argument function object whose kind picks one of three bodies: organization section
 * content, the profile header layout, or a selection-change callback for a text field. Each
 * constructor fixes the kind and stores its arguments in the shared fields target, enabled, value,
 * handler and state, whose meaning changes with the kind. The two composable kinds take a Composer
 * as the second argument and a changed mask as the third, skip work when the mask and composer
 * allow it, and return Unit. The callback kind takes start, end and an isOriginalRange flag, and
 * returns whether it pushed a new value.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import com.telnetro.readingsystem.base.NavigationAction
import app.account.ProfileActions
import app.account.ProfileTopBar
import app.theme.AppColors
import app.theme.Dimens
import app.avatar.AvatarImage
import app.books.SectionCard
import app.components.InitialsAvatar
import app.components.Space
import androidx.compose.ui.Alignment
import app.input.AlignmentCompanion
import app.input.ModifierCompanion
import composable.ComposableLambdas as ComposableLambdaFactory
import app.layout.BoxConstraintsScope
import app.layout.rememberBoxMeasurePolicy
import app.material.HorizontalDivider
import androidx.compose.ui.layout.materializerOf
import app.node.NodeOperations
import androidx.compose.runtime.Composer
import app.ordering.ComposerHelpers
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.organization.OrganizationViewModel
import androidx.compose.foundation.text.selection.SelectionManager
import app.shape.CornerShape
import app.shape.Shapes
import app.support.GroupListUtils
import androidx.compose.ui.text.input.OffsetMapping
import app.text.TextValue
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.TextFieldState
import app.textlayout.TextRanges
import app.animation.ComposeSpacers
import app.ui.compose.ThemeDimens
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

class ProfileHeaderLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies runs in invoke.
    val kind: Int
    /**
     * By kind, target is the Organization (0), the back action (1) or the OffsetMapping (2); value
     * is the list, the Avatar or the TextValue; handler is the view model, the action callback or
     * the TextFieldState; state is the profile state twice, then the SelectionManager.
     */
    val target: Any?
    val enabled: Boolean
    val value: Any?
    val handler: Any?
    val state: Any?

    constructor(
        onBack: NavigationAction,
        enabled: Boolean,
        avatar: Avatar?,
        onAction: Function1<*, *>,
        profileState: MutableState<*>
    ) : super(3) {
        // Kind 1, the header layout; enabled chooses between the avatar image and the initials
        // below.
        kind = 1
        target = onBack
        this.enabled = enabled
        value = avatar
        handler = onAction
        state = profileState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = ModifierCompanion
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // With changed = 16 and a skipping composer this calls skipToGroupEnd; changed =
                // 18 masks to 16 as well, since 0x51 drops bit 1, so it also skips.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Dimens.spacing
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 0.0f, 2)
                    val organization = target as Organization
                    val viewModel = handler as OrganizationViewModel
                    val enabled = this.enabled
                    val list = value as List<*>
                    val profileState = state as MutableState<*>
                    // The card's content is a composable lambda keyed 1551921833 that wraps
                    // OrganizationCardContent over the stored enabled flag, organization, list,
                    // profile state and view model.
                    SectionCard(
                        paddedModifier,
                        0.0f,
                        ComposableLambdaFactory.composableLambda(
                            composer,
                            1551921833,
                            OrganizationCardContent(enabled, organization, list, profileState, viewModel)
                        ),
                        composer,
                        390,
                        2
                    )
                    HorizontalDivider(
                        0.0f,
                        0.0f,
                        6,
                        14,
                        0L,
                        composer,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, spacing, 1)
                    )
                }
                return Unit
            }

            1 -> {
                val scope = p1 as BoxConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 0xe of changed are clear, composer.changed(scope) decides: 4 if the
                // scope differs from the remembered one, 2 if not; for example, changed 0 with an
                // unchanged scope gives 2.
                val flags = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skipping needs flags masked by 0x5b to equal 18, as with flags 18; flags 2 alone
                // masks to 2, so the body recomposes.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    val background = AppColors.background
                    val startColor = ThemeDimens(background)
                    val transparent = ThemeDimens.Transparent
                    // The gradient lists the theme background and then transparent, and passes
                    // twice the box's maximum height, 600 for a 300-high box.
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        fillModifier,
                        ComposeSpacers.gradient(
                            listOf(startColor, ThemeDimens(transparent)),
                            0.0f,
                            scope.maxHeight() * 2,
                            8
                        ),
                        null,
                        6
                    )
                    val padding = 20f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(
                        backgroundModifier,
                        padding,
                        padding,
                        padding,
                        0
                    )
                    val alignment: Alignment = AlignmentCompanion.TopStart
                    // Groups 733328855, -1323940314 and 2058660585 and the reusable node have no
                    // matching end call here other than GroupListUtils.endGroups, so adding or
                    // removing a start call leaves the composer's groups unbalanced.
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = NodeOperations.Constructor
                    val content = materializerOf(paddedModifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on recomposition the existing
                    // node is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.set(composer, measurePolicy, NodeOperations.SetMeasurePolicy)
                    ComposerHelpers.set(composer, localMap, NodeOperations.SetCompositionLocalMap)
                    val setKeyHash = NodeOperations.SetCompositeKeyHash
                    // The compound key hash is applied only when inserting or when it differs from
                    // the value remembered last time, which avoids a redundant node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Children run top to bottom: the top bar with the back action, a 50-unit
                    // space, the avatar or initials, another 50-unit space, then the action row.
                    ProfileTopBar(target as NavigationAction, composer, 0)
                    val spaceHeight = 50f
                    Space(composer, androidx.compose.foundation.layout.c.u(modifier, spaceHeight))
                    if (enabled) {
                        // Each avatar branch sits in its own keyed group, so toggling enabled
                        // replaces one subtree with the other instead of mixing their slots.
                        composer.startReplaceableGroup(383508285)
                        val shape: CornerShape = Shapes.Circle
                        AvatarImage(false, value as Avatar?, 100, true, false, shape, composer, 28096, 1)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(383766143)
                        val profile: State<*> = state as MutableState<*>
                        // The disabled branch builds initials from the profile state, whose value
                        // must be a non-null BaseProfile or the cast throws; a null name becomes
                        // an empty string.
                        val name = (profile.value as BaseProfile).name
                        InitialsAvatar(
                            name ?: "",
                            (profile.value as BaseProfile).displayName,
                            100,
                            true,
                            false,
                            null,
                            composer,
                            28032,
                            32
                        )
                        composer.endReplaceableGroup()
                    }
                    Space(composer, androidx.compose.foundation.layout.c.u(modifier, spaceHeight))
                    ProfileActions(handler as Function1<*, *>, enabled, composer, 0)
                    GroupListUtils.endGroups(composer, false, true, false, false)
                }
                return Unit
            }

            else -> {
                var handled = false
                // Kind 2: p1 and p2 are the new start and end, and p3 says whether they are
                // already in original text coordinates.
                var start = (p1 as Number).toInt()
                var end = (p2 as Number).toInt()
                val isOriginalRange = p3 as Boolean
                val offsetMapping = target as OffsetMapping
                // Transformed offsets are mapped back through the OffsetMapping, so every
                // comparison below uses original text positions.
                if (!isOriginalRange) {
                    start = offsetMapping.transformedToOriginal(start)
                }
                if (!isOriginalRange) {
                    end = offsetMapping.transformedToOriginal(end)
                }
                // When disabled, or when the range equals the current selection, nothing is
                // touched and false is returned.
                if (enabled) {
                    val textValue = value as TextValue
                    val selection = textValue.selection
                    // The selection range is packed as start in the high and end in the low 32 bits.
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        // Bounds use the smaller and larger end so that a reversed range is
                        // checked too: start 5, end 2 on a 10-character text gives min 2 and max
                        // 5, which passes.
                        val min = if (start > end) end else start
                        val manager = state as SelectionManager
                        val none = HandleState.None
                        // A negative minimum, or a maximum past the text's length, hides the
                        // selection and resets the handles, returning false; end 12 on a
                        // 10-character text fails here.
                        if (min >= 0) {
                            val max = if (start < end) end else start
                            val text = textValue.text
                            if (max <= text.text.length) {
                                // A non-empty range from transformed coordinates updates the
                                // selection display; an empty range, or one given in original
                                // coordinates, hides the selection and handles before the value is
                                // sent.
                                if (!isOriginalRange && start != end) {
                                    manager.updateSelection(true)
                                } else {
                                    manager.setSelectionVisible(false)
                                    manager.setHandleState(none)
                                }
                                val fieldState = handler as TextFieldState
                                // The packed range keeps the given order, so start 5, end 2 stays
                                // reversed in the new value, which keeps the same text and has
                                // null as its third argument.
                                val range = TextRanges.pack(start, end)
                                val newValue = TextValue(text, range, null)
                                // The new value goes to the field's onValueChange, and true
                                // reports that the selection was applied.
                                fieldState.onValueChange.invoke(newValue)
                                handled = true
                            } else {
                                manager.setSelectionVisible(false)
                                manager.setHandleState(none)
                            }
                        } else {
                            manager.setSelectionVisible(false)
                            manager.setHandleState(none)
                        }
                    }
                }
                return handled
            }
        }
    }

    constructor(
        offsetMapping: OffsetMapping,
        enabled: Boolean,
        textValue: TextValue,
        manager: SelectionManager,
        fieldState: TextFieldState
    ) : super(3) {
        kind = 2
        target = offsetMapping
        this.enabled = enabled
        value = textValue
        state = manager
        handler = fieldState
    }

    constructor(
        enabled: Boolean,
        organization: Organization,
        list: List<*>,
        profileState: MutableState<*>,
        viewModel: OrganizationViewModel
    ) : super(3) {
        kind = 0
        this.enabled = enabled
        target = organization
        value = list
        state = profileState
        handler = viewModel
    }
}
