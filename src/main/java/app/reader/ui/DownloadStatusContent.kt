package app.reader.ui

import A0.p_2
import actions.StateAwareCallback
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import downloads.DownloadStatusCallback
import theme.AppColors
import theme.Dimensions
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

class DownloadStatusContent(
    onRetry: () -> Unit,
    status: DownloadStatus?,
    holder: A0.e0_2,
    onClick: (DownloadStatus?) -> Unit,
    variant: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), (p_2, Int) -> Unit {
    @JvmField
    val variant: Int = variant

    @JvmField
    val onRetry: () -> Unit = onRetry

    @JvmField
    val status: DownloadStatus? = status

    @JvmField
    val holder: A0.e0_2 = holder

    /**
     * Stored as Any and cast back to (DownloadStatus?) -> Unit wherever it is used.
     */
    @JvmField
    val onClick: Any = onClick

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: p_2, changed: Int) {
        // Any nonzero variant draws the 200 by 240 surface and places a variant-0 instance of this
        // class inside it as content, so the menu body is always built with variant 0.
        if (variant != 0) {
            // Container that hosts the menu content (variant 0) of this class.
            if ((changed and 11) != 2 || !composer.D()) {
                val containerColor = T0.s_2.c
                val containerModifier = androidx.compose.foundation.layout.c.v(N0.j_2.a, 200f, 240f)
                val shape = (composer.k(app.animation2.Y1_2.a) as app.animation2.X1_2).c
                y0.u0_2.l(
                    containerModifier,
                    shape,
                    containerColor,
                    0L,
                    null,
                    8f,
                    I0.f_2.b(
                        composer,
                        1880897694,
                        DownloadStatusContent(this.onRetry, status, holder, onClick as (DownloadStatus?) -> Unit, 0)
                    ),
                    composer,
                    1769862,
                    24
                )
                return
            }
            composer.P()
            return
        }
        // Here the skip mask is 11 against 2, the two-argument form of the test used in
        // ReaderSettingsLazyItem.
        if ((changed and 11) != 2 || !composer.D()) {
            composer.V(-483455358)
            val modifier = N0.j_2.a
            val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
            composer.V(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val nodeFactory = i1.i_2.b
            val columnContent = util.delegate.W_2.j(modifier)
            composer.Y()
            // When the composer is inserting, the node is created with nodeFactory; otherwise the
            // existing node is reused. The same steps repeat for each row and box below.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = i1.i_2.f
            A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i1.i_2.e
            A0.r_2.T(composer, columnLocals, setLocals)
            val setHash = i1.i_2.h
            // The composite hash is written again only on insert or when the stored value differs
            // from the current one.
            if (composer.O || composer.L() != columnHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)

            // Retry row
            val spacing = Dimensions.standard.spacing
            val retryRowModifier = androidx.compose.foundation.layout.c.f(
                androidx.compose.foundation.layout.a_2.n(modifier, 0f, spacing, 1), 1f
            )
            composer.V(-690098849)
            val retry = this.onRetry
            // The StateAwareCallback is rebuilt only when onRetry changes or nothing is remembered
            // yet, so recompositions reuse one instance.
            val retryChanged = composer.f(retry)
            var rememberedRetry = composer.L()
            if (retryChanged || rememberedRetry == A0.k.a) {
                rememberedRetry = StateAwareCallback(retry, this.holder, 2)
                composer.g0(rememberedRetry)
            }
            val onRetryClick = rememberedRetry as () -> Unit
            composer.r(false)
            // The retry row is always clickable.
            val retryRow = androidx.compose.foundation.a_2.g(retryRowModifier, false, null, onRetryClick, 7)
            val centerVertically = N0.a_2.b0
            composer.V(693286680)
            val start = n0.j_2.a
            val retryRowPolicy = n0.a0_2.a(start, centerVertically, composer)
            composer.V(-1323940314)
            val retryRowHash = composer.P
            val retryRowLocals = composer.n()
            val retryRowContent = util.delegate.W_2.j(retryRow)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, retryRowPolicy, setMeasurePolicy)
            A0.r_2.T(composer, retryRowLocals, setLocals)
            if (composer.O || composer.L() != retryRowHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(retryRowHash, composer, retryRowHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, retryRowContent, A0.K0_2(composer), composer, 2058660585)
            val retryIcon = W.e_2.y0(2131231285, composer)
            val localColorScheme = y0.g0_2.a
            val retryTint = (composer.k(localColorScheme) as y0.e0_2).g()
            val retryIconPadding = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 0f, 2)
            val iconSize = 44f
            app.animation2.V0_2.a(
                retryIcon, null, androidx.compose.foundation.layout.c.q(retryIconPadding, iconSize),
                retryTint, composer, 440, 0
            )
            val retryText = X8.r_2.I(2131886504, composer)
            val localTypography = v3_2.b
            val retryStyle = (composer.k(localTypography) as u3_2).h
            t3_2.b(
                retryText, null, (composer.k(localColorScheme) as y0.e0_2).g(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, retryStyle, composer, 0, 0, 65530
            )
            h0.c.u(composer, false, true, false, false)
            y0.u0_2.e(0f, 0f, 48, 13, AppColors.divider, composer, null)

            // Download row: status icon with progress overlay and status text
            val downloadRowModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.c.f(modifier, 1f), 0f, spacing, 1
            )
            val downloadStatus = status
            val currentState = downloadStatus?.state
            val downloading = DownloadState.Downloading
            // The download row's clickable flag is false only while the state is Downloading. A
            // null status leaves it clickable, and the null is passed through to onClick.
            val downloadRow = androidx.compose.foundation.a_2.g(
                downloadRowModifier, currentState != downloading, null,
                DownloadStatusCallback(this.onClick as (DownloadStatus?) -> Unit, downloadStatus, 1), 6
            )
            composer.V(693286680)
            val downloadRowPolicy = n0.a0_2.a(start, centerVertically, composer)
            composer.V(-1323940314)
            val downloadRowHash = composer.P
            val downloadRowLocals = composer.n()
            val downloadRowContent = util.delegate.W_2.j(downloadRow)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, downloadRowPolicy, setMeasurePolicy)
            A0.r_2.T(composer, downloadRowLocals, setLocals)
            if (composer.O || composer.L() != downloadRowHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(downloadRowHash, composer, downloadRowHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, downloadRowContent, A0.K0_2(composer), composer, 2058660585)
            val boxModifier = androidx.compose.foundation.layout.a_2.n(modifier, spacing, 0f, 2)
            composer.V(733328855)
            val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
            composer.V(-1323940314)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxContent = util.delegate.W_2.j(boxModifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
            A0.r_2.T(composer, boxLocals, setLocals)
            if (composer.O || composer.L() != boxHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxHash, composer, boxHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
            // A null status and every state other than Downloaded share the same icon.
            val iconState = if (downloadStatus != null) downloadStatus.state else null
            val statusIcon = W.e_2.y0(
                when (iconState) {
                    DownloadState.Downloaded -> 2131231493
                    else -> 2131231230
                },
                composer
            )
            val statusTint = (composer.k(localColorScheme) as y0.e0_2).g()
            app.animation2.V0_2.a(
                statusIcon, null, androidx.compose.foundation.layout.c.q(modifier, iconSize),
                statusTint, composer, 440, 0
            )
            composer.V(1269266798)
            // The progress ring is drawn only while downloading. Progress is read as a percent, so
            // 45 gives 0.45.
            if (downloadStatus != null && downloadStatus.state == downloading) {
                val progress = downloadStatus.progress.toFloat() / 100
                sd.a_2.a(null, progress, iconSize, 2f, 0L, 0L, composer, 3456, 49)
            }
            h0.c.u(composer, false, false, true, false)
            composer.r(false)
            val labelState = downloadStatus?.state
            // The label differs for Downloaded and Downloading; a null status shares the fallback
            // label.
            val statusText = X8.r_2.I(
                when (labelState) {
                    DownloadState.Downloaded -> 2131887456
                    DownloadState.Downloading -> 2131886859
                    else -> 2131886847
                },
                composer
            )
            val statusStyle = (composer.k(localTypography) as u3_2).h
            t3_2.b(
                statusText, null, (composer.k(localColorScheme) as y0.e0_2).g(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530
            )
            // These two calls close the download row and the outer column, which were opened in
            // that order.
            h0.c.u(composer, false, true, false, false)
            h0.c.u(composer, false, true, false, false)
            return
        }
        composer.P()
    }
}
