/*
 * Builds Compose screens from MutableState flags that are hoisted here and handed down. The search
 * screen layers a hint dialog, the content and a suggestion list in one Box, and passes the flags
 * on so SearchScreenContent can change them and the list can close itself. The stats teaser draws
 * a placeholder week chart, measures its height, then stacks translucent layers of that height
 * that swallow taps. MainScreen collects view-model flows into State with defaults, keeps flags in
 * remember or rememberSaveable, and uses LaunchedEffects keyed on those values to drive the bottom
 * sheet, refresh and filters. getDrawable and viewportMainAxisSize hold no composition state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.shared

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.collection.ArrayMap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import chartstyle.ChartStyle
import charts.IntervalSelector
import charts.StatsChart
import contentparsing.parseContentDocumentData
import charts.parseFlowMode
import com.dorbelia.core.models.AppVersionFreshness
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.TermsConfig
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.common.internal.Preconditions
import app.theme.AppColors
import common.QueryState
import connections.DisconnectConfirmDialog
import connections.ThirdPartyConnectionRow
import content.SearchSuggestionsList
import content.parseLayout
import controls.AppSwitch
import details.DetailsDialogContent
import details.ItemDetails
import dialogs.ConsentDialogConfirmButton
import dialogs.ConsentDialogDismissButton
import dialogs.ConsentDialogText
import dialogs.ConsentDialogTitle
import publication.metadata.PublicationMetadataItem
import insights.StatsHeader
import insights.rememberQueryState
import kotlinx.coroutines.launch
import layout.isLandscape
import layout.withInsetsPadding
import main.MainScreenContent
import main.MainViewModel
import app.search.ui.SearchScreenContent
import main.loadStartupNotice
import main.markOnboardingSeen
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import orgs.organizationItems
import p0.u_2
import prompts.SearchHintDialog
import publication.epub.EpubPublicationData
import publication.EpubPublicationMetadataData
import readerformat.parsePageProgressionDirection
import screens.PlaceholderBannerContent
import screens.TopBar
import settings.isTrackingConsentGiven
import settings.setTrackingConsent
import sheets.AppBottomSheet
import spread.parseSyntheticSpreadBehavior
import stats.StatsTeaserIcon
import stats.placeholderStats
import strings.translationOrNull
import app.theme.Dimens.spacing as Dimens
import web.WebContent
import widgets.CloseIconButton
import components.PrimaryButton
import components.SecondaryButton
import metadataparsing.parsePublicationMetadataItem
import widgets.parseReadingOrientation
import java.io.IOException
import com.dorbelia.library.R

/*
 * Members of the first commit's UiComposables.kt that nothing calls: the seven-argument SearchScreen
 * (the library tab shows the one in SearchScreen.kt), the stats teaser, MainScreen, DetailsDialog,
 * PlaceholderBanner, ConstrainedBox, getDrawable and viewportMainAxisSize. Many of the composables
 * they call stand nowhere in the tree, so this file stays out of the build.
 */
@Composable
fun SearchScreen(
   onBack: () -> Unit,
   queryState: QueryState,
   suggestionsState: MutableState<SearchSuggestionsRes>,
   onSearch: (String) -> Unit,
   country: Country,
   onClose: () -> Unit,
   isOnline: Boolean
) {
   // Plain remember, so these flags reset after configuration changes.
   val showSuggestions = remember { mutableStateOf(false) }
   // Set by the suggestion list's pick callback below and handed to SearchScreenContent; it is
   // null until a suggestion is picked.
   val selectedSuggestion = remember { mutableStateOf<String?>(null) }
   // Shared with SearchScreenContent, which receives the MutableState and so can set it to open
   // the hint dialog below.
   val showHint = remember { mutableStateOf(false) }
   // System back runs the same onBack that SearchScreenContent receives, so both ways of leaving
   // behave alike.
   BackHandler { onBack() }
   Box(Modifier.background(AppColors.background, RectangleShape).withInsetsPadding()) {
      // The hint stays hidden while suggestions are open, so the two overlays never stack.
      if (showHint.value && !showSuggestions.value) {
         SearchHintDialog(onDismiss = { showHint.value = false })
      }
      // ConstrainedBox only wraps BoxWithConstraints, so the content is laid out with the incoming
      // size limits in scope.
      ConstrainedBox(Modifier.fillMaxSize()) {
         SearchScreenContent(
            queryState, suggestionsState, isOnline, onSearch, onBack, onClose, country,
            selectedSuggestion, showSuggestions, showHint
         )
      }
      // Drawn after the content inside the Box, so the list lies on top of it. The fourth argument
      // is true when the held suggestions belong to another query than the current text, e.g.
      // typed "cat" while suggestions are still for "ca". The clear callback replaces them with an
      // empty response, and a pick stores the string in selectedSuggestion.
      if (showSuggestions.value) {
         SearchSuggestionsList(
            stringResource(R.string.searching) + "...",
            { showSuggestions.value = false },
            queryState,
            suggestionsState.value.query != queryState.query.value,
            suggestionsState.value.suggestions,
            { suggestionsState.value = SearchSuggestionsRes(emptyList()) },
            { suggestion -> selectedSuggestion.value = suggestion }
         )
      }
   }
}

@Composable
fun PlaceholderBanner(
   modifier: Modifier = Modifier,
   title: String,
   subtitle: String? = null,
   description: String? = null,
   onClick: () -> Unit = {}
) {
   // The image size is fixed; only the texts, spacing and click action vary between calls.
   val imageWidth = 140.dp
   val imageHeight = 200.dp
   // The gap is the large and medium steps of the spacing scale added together.
   val spacing = Dimens.large + Dimens.medium
   // True when either optional text is present; false only when both are null.
   val hasDetails = subtitle != null || description != null
   ConstrainedBox(modifier.fillMaxWidth()) {
      PlaceholderBannerContent(imageWidth, imageHeight, title, hasDetails, subtitle, description, spacing, onClick)
   }
}

/**
 * Forwards every argument unchanged to BoxWithConstraints, keeping its defaults of top-start
 * alignment and min constraints not propagated.
 */
@Composable
fun ConstrainedBox(
   modifier: Modifier = Modifier,
   contentAlignment: Alignment = Alignment.TopStart,
   propagateMinConstraints: Boolean = false,
   content: @Composable BoxWithConstraintsScope.() -> Unit
) {
   BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content)
}

/**
 * The whole chart is a non-interactive preview behind translucent overlays; only the icon button
 * below reacts.
 */
@Composable
fun StatsTeaserScreen(onClick: () -> Unit) {
   val density = LocalDensity.current
   // Filled from the chart box's measured size below. It is 0 dp until the first layout, so the
   // overlay column has no height on the first frame.
   val overlayHeight = remember { mutableStateOf(Dp(0f)) }
   // A new DateTime is taken on every recomposition. The interval derived below is remembered, so
   // it keeps the first week.
   val now = DateTime()
   val interval = remember { derivedStateOf { Interval(now.minusWeeks(1), now) } }
   // Keyed on interval.value, which stays the same after the first composition, so the placeholder
   // bars are built once.
   val bars = remember(interval.value) { derivedStateOf { placeholderStats(interval) } }
   // Starts scrolled to the last bar. Size minus one is -1 when there are no bars.
   val listState = rememberLazyListState(bars.value.size - 1)
   val headerHeight = 90.dp
   val selectorHeight = 64.dp
   Column(Modifier.background(AppColors.background, RectangleShape)) {
      // Header and selector together are 90 + 64 = 154 dp; the overlay Box below fills that height
      // and so covers both.
      Box(Modifier.height(headerHeight + selectorHeight)) {
         Column {
            StatsHeader()
            IntervalSelector(
               Modifier.fillMaxWidth().padding(start = Dimens.medium, end = Dimens.medium, bottom = Dimens.medium),
               StatIntervalOption.Week
            )
         }
         // Later children of a Box draw on top, so this 80 % white layer covers the header and
         // selector. Its click handler has no indication and an empty action, so it takes taps
         // without a ripple.
         Box(
            Modifier.fillMaxSize()
               .background(Color.White.copy(alpha = 0.8F), RectangleShape)
               .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
         )
      }
      // Reports its own height in dp after each layout, so the overlay column below tracks the
      // chart's height.
      Box(
         Modifier.onGloballyPositioned { coordinates ->
            overlayHeight.value = with(density) { coordinates.size.height.toDp() }
         }
      ) {
         StatsChart(
            bars.value,
            StatsPeriod(interval.value, StatIntervalOption.Week),
            listState,
            ChartStyle.Bar,
            {}
         )
         // Takes the chart box's measured height and has an empty click handler, so taps over the
         // chart go nowhere.
         Column(
            Modifier.height(overlayHeight.value)
               .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
         ) {
            d_2.C(Modifier.height(208.dp), 0.0F, Color.White.copy(alpha = 0.99F), null, false, false, false)
            Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.8F), RectangleShape))
         }
         // Placed last in the Box, so the title and button sit above both overlays and the button
         // receives its taps.
         Column {
            Text(
               stringResource(R.string.whats_new),
               Modifier.fillMaxWidth().padding(start = Dimens.medium, top = Dimens.small, end = Dimens.medium),
               color = MaterialTheme.colors.primary,
               textAlign = TextAlign.Center,
               style = MaterialTheme.typography.body1
            )
            IconButton(onClick = onClick) {
               StatsTeaserIcon()
            }
         }
      }
   }
}

@Composable
fun MainScreen(
   viewModel: MainViewModel,
   showOnboarding: Boolean,
   onOpenSheet: () -> Unit,
   onOpenDetails: () -> Unit,
   onOpenReader: () -> Unit,
   onOpenShelf: () -> Unit,
   onOpenProfile: () -> Unit,
   onSearchSubmit: () -> Unit,
   onOpenSettings: () -> Unit,
   onOpenHelp: () -> Unit,
   onOpenItem: () -> Unit,
   onOpenStats: () -> Unit,
   onOpenNotifications: () -> Unit
) {
   // The scope is handed to MainScreenContent; its coroutines are cancelled when MainScreen leaves
   // the composition.
   val scope = rememberCoroutineScope()
   // Each collectAsState reports its given default, here an empty list, until the flow emits.
   val items = viewModel.items.collectAsState(emptyList())
   val pendingMessage = viewModel.pendingMessage.collectAsState(null)
   val freshness = viewModel.appVersionFreshness.collectAsState(AppVersionFreshness.FreshEnough)
   // Plain remember, so the notice flag and text reset on configuration change, and the startup
   // effect below fills them again.
   val showNotice = remember { mutableStateOf(false) }
   // rememberSaveable keeps these dialog, sheet and filter flags across configuration change and
   // process recreation.
   val showInfoDialog = rememberSaveable { mutableStateOf(false) }
   val showSortSheet = rememberSaveable { mutableStateOf(false) }
   val showShareSheet = rememberSaveable { mutableStateOf(false) }
   val filtersExpanded = rememberSaveable { mutableStateOf(false) }
   val searchRequested = viewModel.searchRequested.collectAsState(false)
   val searchQueryState = rememberQueryState(viewModel.searchQuery)
   val isRefreshing = viewModel.isRefreshing.collectAsState(false)
   val noticeText = remember { mutableStateOf("") }
   val context = LocalContext.current
   // Keyed on the collected value, so the saved state resets whenever freshness changes, but
   // survives recreation otherwise.
   val outdatedVersionState = rememberSaveable(freshness.value) { mutableStateOf(freshness.value) }
   // Keyed on the parameter, so a new showOnboarding value starts the saved flag over from it.
   val onboardingState = rememberSaveable(showOnboarding) { mutableStateOf(showOnboarding) }
   val country = viewModel.country.collectAsState(Country.Se)
   val organizations = viewModel.organizations.collectAsState(emptyList())
   // Both flags read true until the flow emits its first pair.
   val featureFlags = viewModel.featureFlags.collectAsState(Pair(true, true)).value
   val firstFlag: Boolean = featureFlags.first
   val secondFlag: Boolean = featureFlags.second
   val filterQueryState = rememberQueryState(viewModel.filterQuery)
   val isLoading = viewModel.isLoading.collectAsState(false)
   val suggestions = viewModel.searchSuggestions.collectAsState(SearchSuggestionsRes(emptyList()))
   val secondaryQueryState = rememberQueryState(viewModel.secondaryQuery)
   val reloadRequested = remember { mutableStateOf(false) }
   val selectedItem = viewModel.selectedItem.collectAsState(null)
   // These are held by the view model rather than collected, so writes here, such as the sheet
   // callback's, go straight to its state.
   val isSheetVisible = viewModel.isSheetVisible
   val sheetContent = viewModel.sheetContent
   // Dragging or tapping the sheet away routes through here. The visibility flag and expanded
   // filters are cleared so the effect below does not reopen it.
   val sheetState = rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      confirmValueChange = { value ->
         if (value == ModalBottomSheetValue.Hidden) {
            isSheetVisible.value = false
            filtersExpanded.value = false
         }
         true
      },
      skipHalfExpanded = true
   )
   val userName = viewModel.userName.collectAsState("")
   // Six columns are assumed until the flow emits.
   val columnCount = viewModel.columnCount.collectAsState(6)
   // Keyed on Unit, so it runs once each time MainScreen enters the composition, not on
   // recomposition.
   LaunchedEffect(Unit) {
      noticeText.value = loadStartupNotice(context)
      // The notice is shown only when loading produced non-empty text.
      showNotice.value = noticeText.value.isNotEmpty()
   }
   // Runs on entry and whenever the flag changes; each run that finds it true marks onboarding as
   // seen.
   LaunchedEffect(onboardingState.value) {
      if (onboardingState.value) {
         markOnboardingSeen(context)
      }
   }
   // Mirrors the view-model flag into the sheet. Show and hide are suspend animations, so they
   // must run in an effect.
   LaunchedEffect(isSheetVisible.value) {
      if (isSheetVisible.value) sheetState.show() else sheetState.hide()
   }
   val currentTab = viewModel.currentTab
   // Only a change to true hides the sheet; turning the flag back to false reruns the effect,
   // which then does nothing.
   LaunchedEffect(searchRequested.value) {
      if (searchRequested.value) {
         sheetState.hide()
      }
   }
   LaunchedEffect(reloadRequested.value) {
      if (reloadRequested.value) {
         viewModel.refresh()
         // Resetting the flag after refresh lets the next request change the key and run again.
         // Setting it true while it is already true does nothing.
         reloadRequested.value = false
      }
   }
   // Switching tabs always collapses the filters.
   LaunchedEffect(currentTab.value) {
      filtersExpanded.value = false
   }
   AppSurface(darkTheme = false) {
      // Every value above is passed by position, so a change in MainScreenContent's parameter
      // order must be matched here.
      MainScreenContent(
         viewModel, sheetState, onSearchSubmit, secondaryQueryState, currentTab, onOpenSettings, firstFlag,
         onOpenItem, secondFlag, viewModel.recentSearches, onboardingState, sheetContent, country, organizations,
         viewModel.shelves, userName, columnCount, scope, onOpenShelf, searchRequested, searchQueryState,
         onOpenProfile, showShareSheet, filtersExpanded, outdatedVersionState, viewModel.banners, onOpenSheet,
         onOpenReader, showSortSheet, filterQueryState, suggestions, isSheetVisible, freshness, isRefreshing,
         items, viewModel.profile, onOpenDetails, showNotice, context, noticeText, pendingMessage,
         showInfoDialog, onOpenHelp, isLoading, reloadRequested, viewModel.notifications, selectedItem,
         onOpenNotifications, onOpenStats
      )
   }
}

@Composable
fun DetailsDialog(details: ItemDetails, onCloseClick: () -> Unit) {
   // Back or an outside tap calls onCloseClick, the same callback DetailsDialogContent gets.
   // usePlatformDefaultWidth false lets the content set its own width.
   Dialog(
      onDismissRequest = onCloseClick,
      properties = DialogProperties(usePlatformDefaultWidth = false)
   ) {
      DetailsDialogContent(details, onCloseClick)
   }
}
/**
 * Tries the resource id first and uses the TypedArray's own drawable when the id is 0 or the
 * lookup yields null.
 */
fun getDrawable(context: Context, attributes: TypedArray, index: Int): Drawable? {
   // With no value at the index, the resource path is skipped and TypedArray.getDrawable decides,
   // which gives null for an undefined attribute.
   if (attributes.hasValue(index)) {
      // 0 is the default when the value is no resource reference, and it sends control to the
      // fallback.
      val resourceId = attributes.getResourceId(index, 0)
      if (resourceId != 0) {
         val drawable = d_2.M(context, resourceId)
         if (drawable != null) {
            return drawable
         }
      }
   }
   // Reached when the attribute is absent, the id is 0 or the lookup gave null.
   return attributes.getDrawable(index)
}

/**
 * Returns the viewport extent along the scroll axis, so the result is never negative for a packed
 * size that fits in 32 bits per half.
 */
fun viewportMainAxisSize(layoutInfo: u_2, orientation: Orientation): Int {
   // The viewport size is packed as width in the high and height in the low 32 bits
   val size = if (orientation == Orientation.Vertical) {
      // Masking keeps only the low 32 bits; the shift in the other branch drops them. For a packed
      // value of (1080 shl 32) or 1920, Vertical gives 1920 and Horizontal gives 1080.
      layoutInfo.q and 0xffffffffL
   } else {
      // shr is a signed shift, so the high half comes back with the sign of the packed value.
      layoutInfo.q shr 32
   }
   return size.toInt()
}
