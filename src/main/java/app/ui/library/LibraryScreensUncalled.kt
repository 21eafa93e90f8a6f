/*
 * Compose screens for entering a library card, linking and unlinking sign-in providers, a
 * permissions info dialog, a book top bar, settings and a shelf grid, held as static members of
 * one object. The card screens build on each other: LibraryCardScreen draws the number and PIN
 * fields, and LibraryCardForm puts a title, a continue button and an optional skip link around
 * them. LibraryCardSignUpScreen and LibraryCardSearchScreen both drive that form and differ in
 * what continue does: one verifies and then saves, the other searches and then lists results. Card
 * inputs are hoisted, so no screen keeps the number or PIN itself; every edit goes out as a copy
 * through onLibraryInputsChanged and shows only once the caller passes the new value back in.
 * Flags such as loading, unlinking, showResults and editing live in remembered state, and suspend
 * work runs in the composition's coroutine scope, which is cancelled when the screen leaves
 * composition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.library

import accounts.AccountLinker
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import books.BookListState
import cards.CardState
import app.library3.CoverUrlBuilder
import catalog.GroupComparator
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.User
import com.dorbelia.core.models.UserRole
import common.SectionCard
import components.PrimaryButton
import components.RoundIconButton
import components.SecondaryButton
import dialogs.InfoAlertDialog
import headers.SectionHeader
import icons.TopBarIcons
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import layout.FormCard
import app.layout.LayoutUtils
import androidx.compose.runtime.currentComposer
import loading.LoadingIndicator
import sections.AccountSection
import sections.LibrarySearchResults
import settings.CardSection
import settings.SettingsState
import shapes.CardShapes
import shelves.ShelfAction
import shelves.ShelfBookItem
import app.theme.AppColors
import app.theme.Dimens
import web.AuthWebView
import widgets.ScreenHeader
import com.dorbelia.library.R

/**
 * Screens of LibraryScreens that nothing in the app calls (the library card form and its sign-up and
 * search screens, the permissions info dialog, the provider link and Feide login sections, the ElriDex
 * top bar, the settings and shelf screens, a cover URL helper): split off from LibraryScreens.kt with
 * the pieces they wait on. Built; the running app's routes draw their own forms of these screens.
 */
object LibraryScreensUncalled {
        /**
         * Two single-line fields bound to libraryCardInputs. The number field's Next action moves
         * focus downward instead of submitting, and the PIN field's Done action hides the keyboard
         * and then calls onDone. pinHidden chooses between PasswordVisualTransformation and no
         * transformation.
         */
        @JvmStatic
        @Composable
        fun LibraryCardScreen(
            modifier: Modifier,
            enabled: Boolean,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            onDone: () -> Unit,
            pinToggleEnabled: Boolean
        ) {
            // The controller may be null, which is why the Done action hides the keyboard through
            // a safe call.
            val keyboardController = LocalSoftwareKeyboardController.current
            // The focus manager is read during composition because the keyboard action lambdas run
            // later, outside composition.
            val focusManager = LocalFocusManager.current
            // The PIN starts out masked.
            val pinHidden = remember { mutableStateOf(true) }
            // Both fields share the enabled flag, so a disabled form blocks editing of the number
            // and the PIN together.
            FormCard(modifier, Dimens.spacing.small) {
                // Each keystroke copies the whole inputs object with only cardNumber replaced, so
                // the PIN already in that object is kept.
                OutlinedTextField(
                    value = libraryCardInputs.cardNumber,
                    onValueChange = { onLibraryInputsChanged(libraryCardInputs.copy(cardNumber = it)) },
                    enabled = enabled,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
                )
                // The Done action hides the soft keyboard before calling onDone, so nothing onDone
                // opens is covered by it. The masking is visual only, and the value sent up in
                // cardPin is the typed text.
                OutlinedTextField(
                    value = libraryCardInputs.cardPin,
                    onValueChange = { onLibraryInputsChanged(libraryCardInputs.copy(cardPin = it)) },
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = if (pinHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                    keyboardActions = KeyboardActions(onDone = {
                        keyboardController?.hide()
                        onDone()
                    })
                )
            }
        }

        /**
         * Builds a message from an intro and two bullet points, each point formatted with the app
         * name. The confirm button opens this app's page in the system settings.
         */
        @JvmStatic
        @Composable
        fun InfoDialog(onDismiss: () -> Unit) {
            // The context is captured during composition because the confirm lambda runs later,
            // outside composition, where LocalContext cannot be read.
            val context = LocalContext.current
            // Parts are joined with CRLF and a bullet character. For example, an intro "A" with
            // points "B" and "C" gives "A\r\n• B \r\n• C \r\n", which reads as the intro followed
            // by two bulleted lines.
            val message = stringResource(R.string.info_dialog_intro) + "\r\n\u2022 " +
                stringResource(R.string.info_dialog_point_one, stringResource(R.string.app_name)) + " \r\n\u2022 " +
                stringResource(R.string.info_dialog_point_two, stringResource(R.string.app_name)) + " \r\n"
            val confirmText = stringResource(R.string.read_more)
            // Confirm starts ACTION_APPLICATION_DETAILS_SETTINGS with a "package" URI built from
            // this app's package name. Dismissal goes to onDismiss, and the caller shows or hides
            // the dialog by whether it composes it.
            InfoAlertDialog(
                onDismiss = onDismiss,
                titleRes = R.string.info_dialog_title,
                message = message,
                imageRes = R.drawable.img_info,
                confirmText = confirmText,
                onConfirm = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                showImage = true,
                dismissible = true,
                fullWidth = false,
                centerText = true
            )
        }

        /**
         * Draws an unlink button only when providerData holds an AuthProvider.Facebook entry.
         * Without one, nothing is drawn, not even the divider.
         */
        @JvmStatic
        @Composable
        fun ProviderLinkSection(user: User, enabled: Boolean, linker: AccountLinker) {
            // firstOrNull takes the first matching entry, and a null result skips the whole
            // section.
            val facebookLinked = user.providerData.firstOrNull { it.provider == AuthProvider.Facebook }
            // Every linked provider except Firebase is passed along, and the Facebook entry is
            // included.
            val otherLinked = user.providerData.filter { it.provider != AuthProvider.Firebase }
            // Unlinking is a suspend call, so it runs in this composition-bound scope.
            val scope = rememberCoroutineScope()
            val unlinking = remember { mutableStateOf(false) }
            // The card and its divider appear or disappear together, both guarded by this one
            // check.
            if (facebookLinked != null) {
                val spacing = Dimens.spacing
                SectionCard(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium, vertical = spacing.small),
                    expanded = false,
                    shape = CardShapes.rounded
                ) {
                    TextButton(
                        onClick = {
                            scope.launch {
                                // This keeps the button disabled while unlink runs, so it cannot
                                // be tapped twice.
                                unlinking.value = true
                                // unlink receives the chosen entry together with the filtered
                                // provider list. The flag is cleared only after the call returns.
                                linker.unlink(facebookLinked, otherLinked)
                                unlinking.value = false
                            }
                        },
                        enabled = enabled && !unlinking.value
                    ) {
                        // The label is the enum constant's name.
                        Text(AuthProvider.Facebook.name)
                    }
                }
                Divider()
            }
        }

        /**
         * Shows a web view at an address built from projectId, with a centered spinner until the
         * first response arrives. Each response, null included, goes to onFeideLoginResponse.
         */
        @JvmStatic
        @Composable
        fun FeideLoginScreen(projectId: String?, onFeideLoginResponse: (String?) -> Unit) {
            // projectId is joined into the host name with string concatenation, so a null id
            // appears in the address as the text "null".
            val url = "https://europe-west1-" + projectId + ".cloudfunctions.net/FeideLogin-feidelogin"
            // The spinner is hidden once the web view delivers its first response.
            val loading = remember { mutableStateOf(true) }
            // The spinner is centered in this full-width box, and the web view is added after it.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                if (loading.value) {
                    LoadingIndicator(Modifier.align(Alignment.Center), AppColors.accent)
                }
                // The response callback sets loading to false before forwarding the response, so
                // the spinner goes away whatever the forwarded callback does.
                AuthWebView(
                    url,
                    true,
                    false,
                    { response ->
                        loading.value = false
                        // Every response is forwarded, not only the first; loading simply stays
                        // false after the first one.
                        onFeideLoginResponse(response)
                    },
                    4
                )
            }
        }

        /**
         * Asks the given builder for the CoverSize.Large URL of id and returns whatever
         * buildCoverUrl produces.
         */
        @JvmStatic
        fun largeCoverUrl(provider: CoverUrlBuilder, id: String): String {
            return provider.buildCoverUrl(id, CoverSize.Large)
        }

        /**
         * Draws a back button at the top left, an optional centered title, and an
         * add-to-class-shelf button at the top right for users with a qualifying organization
         * role. membershipsState.value is read during composition, so a change to that state
         * recomposes the bar and can show or hide the button. For example, a roles map with one
         * role of Teacher's weight and one heavier role passes because of the first. A map with
         * only heavier roles, or an empty map, gives no match and no button.
         */
        @JvmStatic
        @Composable
        fun ElriDexTopBar(
            modifier: Modifier = Modifier,
            onBack: () -> Unit,
            showTitle: Boolean = false,
            onAddToClassShelf: () -> Unit,
            membershipsState: MutableState<MergedMemberships?>
        ) {
            // True when any organization role has a weight at or below Teacher's; a null
            // memberships value counts as false.
            val hasTeacherRole = membershipsState.value?.organizationRoles?.values
                ?.firstOrNull { it.weight <= UserRole.Teacher.weight } != null
            // The three children are placed with align inside one Box rather than laid out in a
            // Row. The fixed paddings set the bar's inset from the screen edges.
            Box(
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The click lambda wraps onBack, so the call goes to whatever onBack was passed in
                // the latest composition.
                IconButton(
                    onClick = { onBack() },
                    modifier = Modifier.align(Alignment.TopStart),
                    content = TopBarIcons.back
                )
                // The title takes the h4 style, but fontSize overrides that style's size with
                // 14sp.
                if (showTitle) {
                    Text(
                        stringResource(R.string.paper_books_label),
                        Modifier.align(Alignment.Center),
                        fontSize = 14.sp,
                        style = MaterialTheme.typography.h4
                    )
                }
                // This button is the only element that depends on memberships; the back button and
                // title do not.
                if (hasTeacherRole) {
                    IconButton(
                        onClick = onAddToClassShelf,
                        modifier = Modifier.align(Alignment.TopEnd).testTag("aboutBooAddToClassShelfButton"),
                        content = TopBarIcons.addToShelf
                    )
                }
            }
        }

        /**
         * A column holding a title, an optional subtitle, the card fields at 300dp wide, a
         * continue button and an optional skip link. The title default is resolved from resources
         * when the caller omits it; this works because a composable's default values are evaluated
         * during composition.
         */
        @JvmStatic
        @Composable
        fun LibraryCardForm(
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            enabled: Boolean,
            onDone: () -> Unit = {},
            title: String = stringResource(R.string.add_library_card_title),
            subtitle: String? = null,
            skipText: String?,
            continueText: String,
            loading: Boolean,
            iconRes: Int? = null,
            onContinue: () -> Unit,
            onSkip: (() -> Unit)?
        ) {
            // Hidden through a safe call before onContinue, so the keyboard is down when the
            // continue work starts.
            val keyboardController = LocalSoftwareKeyboardController.current
            val spacing = Dimens.spacing
            // background comes before padding in the modifier chain, so the padded area is painted
            // white as well.
            Column(
                Modifier.background(Color.White, RectangleShape).fillMaxWidth().padding(horizontal = spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title,
                    Modifier.padding(top = spacing.medium),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h2
                )
                // A null subtitle skips the Text entirely rather than leaving an empty line.
                if (subtitle != null) {
                    Text(
                        subtitle,
                        Modifier.padding(top = spacing.tiny),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
                // enabled and onDone pass straight through, and the final false is the
                // pinToggleEnabled argument.
                LibraryCardScreen(
                    Modifier.width(300.dp),
                    enabled,
                    libraryCardInputs,
                    onLibraryInputsChanged,
                    onDone,
                    false
                )
                // Continue is enabled only when both the number and the PIN are non-empty, and
                // whitespace counts, so " " in each field enables it. The busy state comes from
                // loading, which only the caller sets.
                PrimaryButton(
                    text = continueText,
                    modifier = Modifier.padding(top = spacing.medium).widthIn(min = 200.dp).height(44.dp)
                        .testTag("signUpDorbeliaLibraryCardContinueButton"),
                    isLoading = loading,
                    onClick = {
                        keyboardController?.hide()
                        onContinue()
                    },
                    enabled = libraryCardInputs.cardNumber.length > 0 && libraryCardInputs.cardPin.length > 0
                )
                // The skip link appears only when onSkip is given; a null skipText then shows as
                // empty text.
                if (onSkip != null) {
                    // The clickable uses a remembered interaction source and no indication, so
                    // taps show no ripple. The fixed 200 by 44dp size matches the continue
                    // button's minimum width and its height.
                    Text(
                        skipText ?: "",
                        Modifier.padding(start = spacing.medium, top = spacing.large, end = spacing.medium)
                            .size(200.dp, 44.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onSkip() }
                            )
                            .testTag("signUpDorbeliaLibraryCardSkipButton"),
                        color = MaterialTheme.colors.onBackground,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
        }

        /**
         * A header on top, then a spacer and a scrolling column of sections. Only the inner column
         * scrolls, so the header stays in place.
         */
        @JvmStatic
        @Composable
        fun SettingsScreen(settingsState: SettingsState, cardState: CardState, header: @Composable () -> Unit) {
            val scrollState = rememberScrollState()
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // header is a slot: the caller decides what is drawn there.
                header()
                val spacing = Dimens.spacing.medium
                Spacer(Modifier.height(spacing))
                // spacedBy puts the same medium gap between every header and section, matching the
                // spacer above.
                Column(
                    Modifier.verticalScroll(scrollState),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    SectionHeader(
                        title = stringResource(R.string.library_card_section_title),
                        subtitle = stringResource(R.string.library_card_section_subtitle, stringResource(R.string.app_name))
                    )
                    CardSection(cardState)
                    SectionHeader(title = stringResource(R.string.account_section_title))
                    SectionHeader(title = stringResource(R.string.home_my_list_title))
                    AccountSection(settingsState)
                }
            }
        }

        /**
         * Wraps LibraryCardForm in two modes chosen by isSignUp. Sign-up uses the add-card title
         * and the continue label. Otherwise the login title serves as both title and button text,
         * and a subtitle is shown. Continue verifies the card, then either saves it or shows an
         * error snack.
         */
        @JvmStatic
        @Composable
        fun LibraryCardSignUpScreen(
            onFinish: () -> Unit,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            onDone: () -> Unit,
            saveCard: (LibraryCardInputs) -> Unit,
            verifyCard: suspend (LibraryCardInputs) -> Boolean,
            onVerified: (Boolean) -> Unit,
            onCardAdded: (() -> Unit)? = null,
            showSnack: (String) -> Unit,
            isSignUp: Boolean,
            onCardSaved: (LibraryCardInputs) -> Unit,
            onSkip: (() -> Unit)? = null
        ) {
            // verifyCard is a suspend call, so continue launches it in this scope, which is tied
            // to the screen's composition.
            val scope = rememberCoroutineScope()
            // The error string is resolved during composition because stringResource cannot be
            // called inside the launched coroutine.
            val errorMessage = stringResource(R.string.error_generic)
            // Drives the continue button's busy state; it is held here and passed to the form as a
            // plain Boolean.
            val loading = remember { mutableStateOf(false) }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                LibraryCardForm(
                    libraryCardInputs = libraryCardInputs,
                    onLibraryInputsChanged = onLibraryInputsChanged,
                    enabled = true,
                    onDone = onDone,
                    title = stringResource(if (isSignUp) R.string.add_library_card_title else R.string.login_title),
                    subtitle = if (!isSignUp) stringResource(R.string.library_card_form_subtitle) else null,
                    skipText = stringResource(R.string.skip_for_now),
                    continueText = stringResource(if (isSignUp) R.string.continue_label else R.string.login_title),
                    loading = loading.value,
                    iconRes = if (!isSignUp) R.drawable.ic_email else null,
                    onContinue = {
                        scope.launch {
                            // Set before the suspend call, so the button shows as loading while
                            // verifyCard runs.
                            loading.value = true
                            // libraryCardInputs is the value the lambda captured at the last
                            // composition before the tap, so edits made while verification runs
                            // are not the ones checked.
                            val verified = verifyCard(libraryCardInputs)
                            // Loading is cleared before any callback runs, so the button is usable
                            // again even on failure.
                            loading.value = false
                            // onVerified gets the result in both outcomes, and before any save.
                            onVerified(verified)
                            if (verified) {
                                // A verified card is saved first, then reported, and only then
                                // does the flow finish or call onCardAdded.
                                saveCard(libraryCardInputs)
                                onCardSaved(libraryCardInputs)
                                // isSignUp selects the follow-up: sign-up ends with onFinish,
                                // otherwise onCardAdded runs if given, and when it is null nothing
                                // further happens.
                                if (isSignUp) {
                                    onFinish()
                                } else {
                                    onCardAdded?.invoke()
                                }
                            } else {
                                // A failed check shows the generic error resolved earlier, and
                                // nothing is saved.
                                showSnack(errorMessage)
                            }
                        }
                    },
                    onSkip = onSkip
                )
            }
        }

        /**
         * Shows the card form with its fields disabled, and on continue searches libraries with
         * the current inputs and overlays the results. showResults opens the results at once,
         * while searching tells the results view that the search is still running.
         */
        @JvmStatic
        @Composable
        fun LibraryCardSearchScreen(
            onFinish: () -> Unit,
            libraryCardInputs: LibraryCardInputs,
            onLibraryInputsChanged: (LibraryCardInputs) -> Unit,
            searchLibraries: suspend (LibraryCardInputs) -> List<Organization>,
            saveSelectedCards: (List<Organization>) -> Unit,
            onResult: (Boolean) -> Unit,
            onSkip: (() -> Unit)? = null
        ) {
            val scope = rememberCoroutineScope()
            val showResults = remember { mutableStateOf(false) }
            val libraries = remember { mutableStateOf(emptyList<Organization>()) }
            val selectedLibraries = remember { mutableStateOf(emptyList<Organization>()) }
            // Starts true so that results opened for the first time show as still searching; each
            // search also sets it again.
            val searching = remember { mutableStateOf(true) }
            // Bottom padding comes from LayoutUtils.bottomInset, called here with the current
            // composer passed directly.
            Box(Modifier.fillMaxSize().padding(bottom = LayoutUtils.bottomInset(0, 0, currentComposer, false)), contentAlignment = Alignment.TopStart) {
                LibraryCardForm(
                    libraryCardInputs = libraryCardInputs,
                    onLibraryInputsChanged = onLibraryInputsChanged,
                    enabled = false,
                    skipText = stringResource(R.string.skip),
                    continueText = stringResource(R.string.continue_label),
                    loading = false,
                    onContinue = {
                        showResults.value = true
                        scope.launch {
                            // Each continue launches a new search. If two searches overlap,
                            // whichever finishes last writes libraries and clears searching.
                            searching.value = true
                            libraries.value = searchLibraries(libraryCardInputs)
                            searching.value = false
                        }
                    },
                    onSkip = onSkip
                )
                // The results are composed after the form inside the same Box, so they are placed
                // over it. Their close callback sets showResults back to false.
                if (showResults.value) {
                    // Selection is kept here: the results view reports picks through the setter
                    // lambda and also gets the state itself. saveSelectedCards, onFinish and
                    // onResult pass through unchanged.
                    LibrarySearchResults(
                        libraries.value,
                        { selectedLibraries.value = it },
                        selectedLibraries,
                        { showResults.value = false },
                        saveSelectedCards,
                        onFinish,
                        onResult,
                        searching.value
                    )
                }
            }
        }

        /**
         * A header with a count out of 100, an edit toggle shown only when canEdit is true, and an
         * adaptive grid of book items that receive the editing flag.
         */
        @JvmStatic
        @Composable
        fun ShelfScreen(
            books: List<Any>,
            onOpenBook: ShelfAction,
            onRemoveBook: ShelfAction,
            listState: BookListState,
            navController: NavHostController,
            canEdit: Boolean
        ) {
            // Only the two toggle buttons change editing, and every ShelfBookItem reads it, so a
            // toggle recomposes the grid items.
            val editing = remember { mutableStateOf(false) }
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The subtitle is the book count, then a fixed "/100 ", then a suffix; for
                // example, 7 books give "7/100 " followed by the suffix text.
                ScreenHeader(
                    title = stringResource(R.string.bookcase_title),
                    subtitle = books.size.toString() + "/100 " + stringResource(R.string.books_count_suffix),
                    iconRes = R.drawable.ic_back,
                    navController = navController
                )
                if (canEdit) {
                    Box(Modifier.padding(bottom = Dimens.spacing.medium), contentAlignment = Alignment.TopStart) {
                        // Exactly one button shows: the primary done button while editing, the
                        // secondary edit button otherwise. Both are 140dp wide, so swapping them
                        // keeps the same width.
                        if (editing.value) {
                            PrimaryButton(
                                text = stringResource(R.string.done_editing),
                                modifier = Modifier.width(140.dp),
                                iconRes = R.drawable.ic_done_editing,
                                onClick = { editing.value = false }
                            )
                        } else {
                            SecondaryButton(
                                text = stringResource(R.string.edit),
                                modifier = Modifier.width(140.dp),
                                iconRes = R.drawable.ic_edit_small,
                                onClick = { editing.value = true }
                            )
                        }
                    }
                }
                // Column count adapts to width, with each cell at least 180dp wide.
                LazyVerticalGrid(columns = GridCells.Adaptive(180.dp), modifier = Modifier.fillMaxWidth()) {
                    // books is List<Any>, so each item goes to ShelfBookItem as it is, together
                    // with both shelf actions, the current editing flag and listState. No key is
                    // given, so grid items are tracked by position.
                    items(books) { book ->
                        ShelfBookItem(book, onOpenBook, onRemoveBook, editing.value, listState)
                    }
                }
            }
        }

}
