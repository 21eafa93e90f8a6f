@file:Suppress("UNCHECKED_CAST")
package app.ui.loans

import androidx.compose.runtime.State
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.text.font.FontFamily
import app.home.HomeNavigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonStyle
import app.ui.shared.screenLayout
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.library.R
import com.dorbelia.library.home.SectionHeader
import components.Components
import app.elridex.ActionFunctionRef
import app.projects.GroupListState

import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation

/** The signed-in home as HomeScreens.HomeContent calls it: HomeNavigation.HomeScreen (its restart lambda's name). */
fun Components.LoansHome(
    header: ComposableLambda, readingNow: List<*>, reservations: List<*>, myList: List<*>,
    onOpen: Function1<*, *>, onRemove: Function<*>, onRetry: (Any?) -> Any?, onDismiss: (ICheckoutBook) -> Any?,
    materialDownloadState: State<*>, loanProgressState: State<*>, onOpenDetails: ActionFunctionRef,
    onShowReadingNow: () -> Any?, onShowReservations: () -> Any?, onShowMyList: () -> Any?, onOpenSecondary: Function1<*, *>,
    onReserve: CheckoutResultHandler, onCancelReservation: CheckoutResultHandler, onSelect: suspend (Reservation, CanLoanResponseItem?) -> Any?, onTabChange: suspend (String) -> Any?,
    showOfflinePopupState: MutableState<*>, popupVisible: MutableState<*>, popup: GroupListState, onLogin: () -> Any?,
    isOffline: Boolean, onSignIn: () -> Any?, onRefresh: () -> Any?, profile: BaseProfile, loggedInRoute: () -> Any?,
    popupType: MutableState<*>, scrollState: ScrollState?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) = HomeNavigation.HomeScreen(
    header, readingNow, reservations, myList, onOpen, onRemove, onRetry, onDismiss, materialDownloadState, loanProgressState,
    onOpenDetails, onShowReadingNow, onShowReservations, onShowMyList, onOpenSecondary, onReserve, onCancelReservation, onSelect,
    onTabChange, showOfflinePopupState, popupVisible, popup, onLogin, isOffline, onSignIn, onRefresh, profile, loggedInRoute,
    popupType, scrollState, composer, changed, changed1, changed2,
)

/** The app's text button as HomeScreens.OfflineMessage calls it: the compiled AppButton (screenLayout) with a Color. */
fun Components.AppButton(
    text: String, modifier: Modifier?, style: ButtonStyle?, color: Color, size: app.ui.components.ButtonSize?, loading: Boolean,
    icon: Int?, iconRes: Int?, onClick: Function0<*>, enabled: Boolean, showBorder: Boolean, contentColor: Color?,
    colors: ButtonColors?, border: BorderStroke?, compact: Boolean, animated: Boolean, selected: Boolean, fontFamily: FontFamily?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = screenLayout(
    text, modifier, style, color.value.toLong(), size, loading, icon, iconRes, { onClick() }, enabled, showBorder, contentColor,
    colors, border, compact, animated, selected, fontFamily, composer, changed, changed1, defaults,
)
