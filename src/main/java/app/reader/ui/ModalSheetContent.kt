package app.reader.ui

import app.reader.BookmarkListState
import app.reader.ReaderDrawerState
import app.reader.ReaderViewState
import app.reader.SearchResults
import app.reader.actions.SearchSelectAction
import app.reader.search.HideSearchAction
import app.reader.sheet.HideSheetAction
import app.reader.toc.TableOfContents
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData

/**
 * Composable body of the reader's modal sheet; it picks one panel from the ordinal of the tab held
 * in layoutState and recomposes when that state changes.
 */
class ModalSheetContent(
    val publicationData: ReaderPublicationNavigationData?,
    val currentPage: ReaderViewState,
    val settings: ReaderSettingsV2,
    val onClose: (Any?) -> Unit,
    val drawerState: ReaderDrawerState,
    val layoutState: A0.e0_2<ReaderTab>,
    val onAction: (Any?, Any?) -> Unit,
    val scope: Mc.e_2,
    val navController: y0.t1_2,
    val onSelect: (Any?, Any?, Any?) -> Unit,
    val onLongPress: (Any?, Any?) -> Unit,
    val pendingState: A0.e0_2<SearchResults?>,
    val menuItems: BookmarkListState,
    val items: List<*>,
    val titleState: A0.e0_2<*>,
    val subtitleState: A0.e0_2<*>,
    val sortState: A0.e0_2<*>,
    val filterState: A0.e0_2<*>,
    val onBack: (Any?) -> Unit,
    val footerState: A0.e0_2<*>,
    val headerState: A0.e0_2<*>
) : (n0.u_2, A0.p_2, Int) -> Unit {
    override fun invoke(
        content: n0.u_2,
        composer: A0.p_2,
        flags: Int
    ) {
        // With no changed inputs (masked flags equal 16) and a composer that allows skipping, the
        // whole body is skipped.
        if ((flags and 0x51) == 16 && composer.D()) {
            composer.P()
        } else {
            val modifier = N0.j_2.a
            sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifier, 40))
            val boxModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0f)
            val alignment = N0.a_2.Y
            composer.V(733328855)
            val measurePolicy = n0.p_2.c(alignment, false, composer)
            composer.V(-1323940314)
            val compoundKeyHash = composer.P
            val localMap = composer.n()
            val nodeFactory = i1.i_2.b
            val boxContent = util.delegate.W_2.j(boxModifier)
            composer.Y()
            // A fresh node is created only while inserting; otherwise the existing node is reused.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, measurePolicy, i1.i_2.f)
            A0.r_2.T(composer, localMap, i1.i_2.e)
            val setCompoundHash = i1.i_2.h
            // The compound hash is written when inserting or when it differs from the stored one,
            // so that saved state keys stay stable.
            if (composer.O || composer.L() != compoundKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
            // The sheet shows the panel of the selected tab
            when (layoutState.value.ordinal) {
                0 -> {
                    composer.V(500767004)
                    val data = publicationData
                    // With no navigation data the TOC branch draws nothing but still closes its
                    // group.
                    if (data != null) {
                        val hide = HideSheetAction(scope, navController, layoutState, 2)
                        // The final argument selects the variant: 0 for tap and 1 for long press,
                        // both hiding the sheet afterwards.
                        val select = SelectAndHideAction(scope, onSelect, navController, layoutState, 0)
                        val longPress = SelectAndHideAction(scope, onLongPress, navController, layoutState, 1)
                        TableOfContents.tocPanel(
                            data,
                            hide,
                            select,
                            currentPage.currentLocation,
                            currentPage.markers,
                            longPress,
                            onAction,
                            composer,
                            2134024
                        )
                    }
                    composer.r(false)
                }

                1 -> {
                    composer.V(502205683)
                    val value = pendingState.value
                    // Search results are drawn only once pendingState holds a value; null leaves
                    // the panel empty.
                    if (value != null) {
                        val hide = HideSearchAction(scope, navController, layoutState)
                        val select = SearchSelectAction(scope, onSelect, navController, layoutState, pendingState, 13)
                        val selectAndHide = SelectAndHideAction(scope, onSelect, navController, layoutState, 2)
                        com.bumptech.glide.c.i(
                            hide,
                            select,
                            value,
                            false,
                            currentPage.markers,
                            selectAndHide,
                            onAction,
                            composer,
                            2130432
                        )
                    }
                    composer.r(false)
                }

                2 -> {
                    composer.V(503507807)
                    val hide = HideSheetAction(scope, navController, layoutState, 3)
                    ReaderSettingsSheet.settingsPanel(
                        settings,
                        hide,
                        onClose,
                        currentPage.availableFonts,
                        drawerState,
                        currentPage.availableThemes,
                        false,
                        composer,
                        294920
                    )
                    composer.r(false)
                }

                3 -> {
                    composer.V(504044913)
                    ReaderScreens.bookmarksPanel(
                        menuItems,
                        items,
                        titleState,
                        subtitleState,
                        sortState,
                        scope,
                        navController,
                        layoutState,
                        filterState,
                        currentPage,
                        onBack,
                        footerState,
                        composer
                    )
                    composer.r(false)
                }

                // This tab has no panel, so only an empty group is emitted.
                4 -> {
                    composer.V(504304538)
                    composer.r(false)
                }

                5 -> {
                    composer.V(504179143)
                    ReaderScreens.highlightsPanel(
                        onBack,
                        titleState,
                        subtitleState,
                        sortState,
                        scope,
                        navController,
                        layoutState,
                        headerState,
                        composer
                    )
                    composer.r(false)
                }

                else -> {
                    composer.V(504328284)
                    composer.r(false)
                }
            }
            // Closes the groups opened for the box layout; it must stay after the when block.
            h0.c.u(composer, false, true, false, false)
        }
    }
}
