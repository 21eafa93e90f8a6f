/*
 * Draws the organization picker as one full-size box with two children: a body placed at the box's
 * top center and built by o0.i_2.a around an OrganizationLazyContent, and a close control pinned
 * to the top end corner. The box node is created or reused by hand through the Composer, and its
 * measure policy, composition locals and key hash are written before its content runs. Almost
 * every constructor value is handed on unchanged to OrganizationLazyContent. keyboardController
 * and onClose also build the remembered dismiss callback for the close control.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui2

import androidx.compose.foundation.layout.fillMaxSize

import androidx.compose.ui.Alignment

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

import androidx.compose.ui.Modifier

import actions.DismissAction

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task

import y0.U0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input of the picker as a property so the Composer can call an instance as a
 * (Composer, Int) content lambda; the MutableState and State holders are the caller's own objects,
 * not copies.
 */
class OrganizationPickerContent(
    val keyboardController: SoftwareKeyboardController?,
    val onClose: () -> Unit,
    val organization: Organization?,
    val timestamp: Long,
    val searchQuery: MutableState<String>,
    val searchActive: MutableState<Int?>,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val organizationsState: MutableState<Boolean>,
    val loadingState: MutableState<String>,
    val selectedIndex: State<Any?>,
    val errorState: MutableState<Boolean>,
    val onOrganizationSelected: (Group) -> Task<String>,
    val onSearchChanged: (String) -> Task<JoinCode>,
    val onConfirm: (JoinCode) -> Unit,
    val focusState: MutableState<String?>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked change flags equal 2 and the composer reports it is skipping, nothing is
        // emitted and the content from the previous pass is kept; otherwise the whole box is
        // rebuilt.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fillModifier = modifier.fillMaxSize()
            // Opens the outer box group; the measure policy from n0.p_2.c with TopStart and false
            // is written into the node further down.
            composer.startReplaceableGroup(733328855)
            val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val boxContent = materializerOf(fillModifier)
            composer.startReusableNode()
            // On the first pass a new node is made from ComposeUiNode.Constructor; on later passes
            // the node already at this slot is reused, so the node identity survives
            // recomposition.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when inserting or when it differs from the
            // value remembered on the last pass, so an unchanged hash is not rewritten on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The body modifier gets TopCenter alignment from the box scope on top of the sizing
            // helpers applied to the plain Modifier.
            val listModifier = boxScope.a(
                androidx.compose.foundation.layout.c.d(
                    androidx.compose.foundation.layout.c.w(modifier, 0.0f, 500f, 1),
                    1.0f
                ),
                Alignment.TopCenter
            )
            // OrganizationLazyContent receives the same state objects held by this class, so a
            // write made through any of them is seen by every other holder of that object.
            o0.i_2.a(
                listModifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                OrganizationLazyContent(
                    organization,
                    keyboardController,
                    timestamp,
                    searchQuery,
                    searchActive,
                    coroutineScope,
                    sheetState,
                    organizationsState,
                    loadingState,
                    selectedIndex,
                    errorState,
                    onOrganizationSelected,
                    onSearchChanged,
                    onConfirm,
                    focusState
                ),
                composer,
                0,
                254
            )
            // Close button in the top end corner
            val closeAlignment = boxScope.a(modifier, Alignment.TopEnd)
            // One value gives the close control equal insets: 20 dp from the top edge and 20 dp
            // from the end edge.
            val padding = 20f
            val closeModifier = closeAlignment.padding(top = padding.dp, end = padding.dp)
            // The dismiss callback is remembered until its inputs change
            composer.startReplaceableGroup(1077352680)
            // Both changed calls run because Kotlin's or does not short-circuit, which keeps the
            // composer's slot reads in step; invalid is true if either captured value differs from
            // the last pass.
            val invalid = composer.changed(keyboardController) or composer.changed(onClose)
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing was stored yet, as on the first pass; only then or on a
            // changed input is a new DismissAction built, otherwise the earlier instance is reused
            // and the close control keeps a stable callback.
            if (invalid || onClick === Composer.Empty) {
                onClick = DismissAction(keyboardController, onClose)
                composer.updateRememberedValue(onClick)
            }
            val dismiss = onClick as () -> Unit
            composer.endReplaceableGroup()
            // Passes the remembered dismiss callback, the padded TopEnd modifier and
            // GroupContentLambda.BadgeIcon as the content to U0_2.a.
            U0_2.a(
                dismiss,
                closeModifier,
                false,
                null,
                GroupContentLambda.BadgeIcon,
                composer,
                24576,
                12
            )
            // Closes, innermost first, the content group, the box node and the two groups opened
            // at the start; dropping or reordering any of these four calls would leave the
            // composer's groups unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
