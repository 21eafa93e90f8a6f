/*
 * Builds a download menu as a Compose lambda with two variants chosen by the variant field. A
 * nonzero variant builds a new variant-0 instance from the same onRetry, status, holder and
 * onClick, wraps it in composableLambda and passes it to y0.u0_2.l with a 200 by 240 modifier and
 * a white color. Variant 0 emits its content by hand through the Composer: a column holding a
 * retry row, a call given AppColors.divider, and a download row whose icon, progress and label
 * follow status.state. Every group or node that is started is closed in reverse order, which keeps
 * the slot table balanced.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.reader.ui

import actions.StateAwareCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import app.audio.DownloadStatusCallback
import app.theme.AppColors
import app.theme.Dimens as Dimensions
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import T0.g
import T0.h
import app.animation2.c
import y0.g
import com.dorbelia.library.R

/**
 * The arity-2 Lambda base and the function type make instances callable as (Composer, Int)
 * content; variant 0 is the content itself, and any other value is the container around it.
 */
class DownloadStatusContent(
    onRetry: () -> Unit,
    status: DownloadStatus?,
    holder: MutableState<Any?>,
    onClick: (DownloadStatus?) -> Unit,
    variant: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    @JvmField
    val variant: Int = variant

    @JvmField
    val onRetry: () -> Unit = onRetry

    @JvmField
    val status: DownloadStatus? = status

    @JvmField
    val holder: MutableState<Any?> = holder

    /**
     * Kept as Any and cast back to (DownloadStatus?) -> Unit at each use, both when building the
     * inner instance and when building DownloadStatusCallback.
     */
    @JvmField
    val onClick: Any = onClick

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (variant != 0) {
            // Container that hosts the menu content (variant 0) of this class.
            if ((changed and 11) != 2 || !composer.skipping) {
                val containerColor = Color.White
                val containerModifier = androidx.compose.foundation.layout.c.v(Modifier, 200f, 240f)
                val shape = (composer.consume(app.animation2.Y1_2.a) as Shapes).c
                // composableLambda remembers the wrapper under key 1880897694, so each
                // recomposition reuses the same slot even though a new variant-0 instance is
                // created every time.
                y0.u0_2.l(
                    containerModifier,
                    shape,
                    containerColor,
                    0L,
                    null,
                    8f,
                    composableLambda(composer, 1880897694, true, DownloadStatusContent(this.onRetry, status, holder, onClick as (DownloadStatus?) -> Unit, 0)),
                    composer,
                    1769862,
                    24
                )
                return
            }
            composer.skipToGroupEnd()
            return
        }
        if ((changed and 11) != 2 || !composer.skipping) {
            // Opens the column's outer group; it stays open until the very last
            // endReplaceableGroup, after the download row.
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = materializerOf(modifier)
            // On first insertion a layout node is created from ComposeUiNode.Constructor; on
            // recomposition useNode reuses the existing node. Each row and the box below repeat
            // this pattern.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes the measure policy and then the composition locals, and it only
            // applies a value that is new or has changed.
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash follows the same rule by hand: it is written only while
            // inserting or when it differs from the remembered hash.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Group around the column's children; it is closed only after the download row is
            // finished.
            composer.startReplaceableGroup(2058660585)

            // Retry row
            val spacing = Dimensions.standard.spacing
            val retryRowModifier = androidx.compose.foundation.layout.c.f(
                androidx.compose.foundation.layout.a_2.n(modifier, 0f, spacing, 1), 1f
            )
            // Wraps onRetry in a StateAwareCallback together with holder and remembers it. A new
            // one is built only on the first composition, when the slot is Composer.Empty, or when
            // composer.changed reports a different onRetry.
            composer.startReplaceableGroup(-690098849)
            val retry = this.onRetry
            val retryChanged = composer.changed(retry)
            var rememberedRetry = composer.rememberedValue()
            if (retryChanged || rememberedRetry == Composer.Empty) {
                rememberedRetry = StateAwareCallback(retry, this.holder, 2)
                composer.updateRememberedValue(rememberedRetry)
            }
            val onRetryClick = rememberedRetry as () -> Unit
            composer.endReplaceableGroup()
            // The retry row modifier gets false and the remembered callback; the trailing 7 is
            // passed as given.
            val retryRow = androidx.compose.foundation.a_2.g(retryRowModifier, false, null, onRetryClick, 7)
            val centerVertically = Alignment.CenterVertically
            composer.startReplaceableGroup(693286680)
            val start = Arrangement.Start
            val retryRowPolicy = n0.a0_2.a(start, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val retryRowHash = composer.compoundKeyHash
            val retryRowLocals = composer.currentCompositionLocalMap
            val retryRowContent = materializerOf(retryRow)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(retryRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(retryRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != retryRowHash) {
                composer.updateRememberedValue(retryRowHash)
                composer.apply(retryRowHash, setHash)
            }
            (retryRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val retryIcon = W.e_2.y0(R.drawable.img_info, composer)
            val localColorScheme = y0.g0_2.a
            val retryTint = (composer.consume(localColorScheme) as Colors).g()
            val retryIconPadding = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 0f, 2)
            // The same 44f is used for the info icon, the status icon and the progress call.
            val iconSize = 44f
            app.animation2.V0_2.a(
                retryIcon, null, androidx.compose.foundation.layout.c.q(retryIconPadding, iconSize),
                retryTint, composer, 440, 0
            )
            val retryText = X8.r_2.I(R.string.download_retry, composer)
            val localTypography = v3_2.b
            val retryStyle = (composer.consume(localTypography) as Typography).subtitle2
            t3_2.b(
                retryText, null, (composer.consume(localColorScheme) as Colors).g(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, retryStyle, composer, 0, 0, 65530
            )
            // Closes, in reverse order, the row's content group, its node, its -1323940314 group
            // and its 693286680 group.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Separates the retry row from the download row.
            y0.u0_2.e(0f, 0f, 48, 13, AppColors.divider, composer, null)

            // Download row: status icon with progress overlay and status text
            val downloadRowModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c.f(modifier, 1f), 0f, spacing, 1
            )
            val downloadStatus = status
            val currentState = downloadStatus?.state
            val downloading = DownloadState.Downloading
            // The second argument is false only while the status is Downloading; a null status
            // gives true, because null != Downloading. The click callback captures onClick and the
            // status as they are at this composition.
            val downloadRow = androidx.compose.foundation.a_2.g(
                downloadRowModifier, currentState != downloading, null,
                DownloadStatusCallback(this.onClick as (DownloadStatus?) -> Unit, downloadStatus, 1), 6
            )
            composer.startReplaceableGroup(693286680)
            val downloadRowPolicy = n0.a0_2.a(start, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val downloadRowHash = composer.compoundKeyHash
            val downloadRowLocals = composer.currentCompositionLocalMap
            val downloadRowContent = materializerOf(downloadRow)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(downloadRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(downloadRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != downloadRowHash) {
                composer.updateRememberedValue(downloadRowHash)
                composer.apply(downloadRowHash, setHash)
            }
            (downloadRowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val boxModifier = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 0f, 2)
            // Box group with TopStart alignment, so the progress call can overlay the status icon.
            composer.startReplaceableGroup(733328855)
            val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = materializerOf(boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash)
                composer.apply(boxHash, setHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val iconState = if (downloadStatus != null) downloadStatus.state else null
            // Downloaded shows ic_delete; Downloading, any other state and a null status show
            // ic_overlay_download.
            val statusIcon = W.e_2.y0(
                when (iconState) {
                    DownloadState.Downloaded -> R.drawable.ic_delete
                    else -> R.drawable.ic_overlay_download
                },
                composer
            )
            val statusTint = (composer.consume(localColorScheme) as Colors).g()
            app.animation2.V0_2.a(
                statusIcon, null, androidx.compose.foundation.layout.c.q(modifier, iconSize),
                statusTint, composer, 440, 0
            )
            // The conditional sits in its own group, so the slot table stays consistent whether or
            // not the progress call is emitted.
            composer.startReplaceableGroup(1269266798)
            if (downloadStatus != null && downloadStatus.state == downloading) {
                // Converting to Float before dividing keeps the fraction: a progress of 42 gives
                // 0.42f and 100 gives 1.0f.
                val progress = downloadStatus.progress.toFloat() / 100
                sd.a_2.a(null, progress, iconSize, 2f, 0L, 0L, composer, 3456, 49)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val labelState = downloadStatus?.state
            // Downloaded and Downloading have their own strings; a null status and every other
            // state fall back to download_label.
            val statusText = X8.r_2.I(
                when (labelState) {
                    DownloadState.Downloaded -> R.string.downloaded
                    DownloadState.Downloading -> R.string.downloading
                    else -> R.string.download_label
                },
                composer
            )
            val statusStyle = (composer.consume(localTypography) as Typography).subtitle2
            t3_2.b(
                statusText, null, (composer.consume(localColorScheme) as Colors).g(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530
            )
            // Unwinds the download row (content group, node, two groups), then the column (content
            // group, node, two groups), mirroring the starts above.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return
        }
        // Nothing changed and skipping is allowed, so the previous output is kept.
        composer.skipToGroupEnd()
    }
}
