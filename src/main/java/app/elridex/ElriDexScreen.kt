/*
 * Builds a book detail screen in Compose. It shows a cover with an optional lix value, then
 * reading time, title, first author, and a row with preview, primary action and my-list buttons.
 * Below that come notes, loan details, an expandable description, metadata and related books. The
 * primary action depends on the caller's state: a download state, reservation or active loan comes
 * first, then an already openable book, then the loan eligibility answer, with a waiting button
 * while that answer is missing. The screen only writes to the MutableState values it is handed,
 * such as isLoading, requestLoanResponse and the dialog flags, so the caller owns and observes
 * them. Loan, reserve, wish and cancel actions run the supplied suspend functions in the given
 * CoroutineScope.
 */
package app.elridex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import android.content.Context

import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanProvider
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.joda.time.format.DateTimeFormat

import app.loan.LoanInfo
import app.metadata.BookMetadata
import app.mylist.MyListDialog
import app.related.RelatedBooksSection
import app.series.BookSeriesSection
import app.ui.components.AppButton
import app.ui.components.AppIconButton
import app.ui.components.ButtonStyle
import app.ui.components.OpenableBook
import app.ui.dialogs.ErrorDialog
import app.ui.dialogs.InfoDialog
import app.ui.format.formatDuration
import app.ui.format.readingTime
import app.theme.AppColors
import app.theme.Dimens
import app.theme.AppTheme
import app.ui.theme.LocalAppTypography
import app.ui.theme.TextGrey
import app.ui.topbar.ElriDexTopBar
import app.common.BookCover
import com.dorbelia.library.R

/**
 * Runs inside BoxWithConstraintsScope so the cover can be sized from maxWidth. Everything the
 * screen shows arrives as a parameter. Actions go back out through callbacks or through writes to
 * the passed MutableState flags: showLoanSuccess, showMyListDialog, requestLoanResponse,
 * isLoading, showLoginDialog and isDescriptionExpanded. Because those states are read during
 * composition, each write triggers a recomposition that redraws the affected parts. One isLoading
 * flag is shared by every action button, so only one busy state exists at a time.
 */
@Composable
fun BoxWithConstraintsScope.ElriDexScreen(
        showLoanSuccess: MutableState<Boolean>,
        onMyListDialogConfirm: () -> Unit,
        requestLoanResponse: MutableState<RequestLoanResponse?>,
        organizations: List<Organization>,
        showMyListDialog: MutableState<Boolean>,
        myListDialogData: MutableState<MyListDialogData>,
        onBackClick: () -> Unit,
        myListBook: MyListBook?,
        onShareClick: () -> Unit,
        topBarState: MutableState<Boolean>,
        showError: Boolean,
        onDismissError: (Boolean) -> Unit,
        book: Book?,
        onBookClick: (Book) -> Unit,
        isCoverLoading: MutableState<Boolean>,
        showLixScore: Boolean,
        notes: String,
        activeLoan: ILoan?,
        canLoanItem: CanLoanResponseItem?,
        reservation: Reservation?,
        onLoanLicenseAction: () -> Unit,
        primaryItems: List<Book>,
        secondaryItems: List<Book>,
        tertiaryItems: List<Book>,
        onSectionSelected: (Int) -> Unit,
        onTabChanged: (Int) -> Unit,
        downloadStatus: DownloadStatus,
        context: Context,
        openableBook: State<OpenableBook?>,
        onAction: (Any) -> Unit,
        isLoggedOut: State<Boolean>,
        showLoginDialog: MutableState<Boolean>,
        isLoading: MutableState<Boolean>,
        onLoanSuccess: () -> Unit,
        scope: CoroutineScope,
        loanBook: suspend (Book) -> RequestLoanResponse?,
        onOpenLoan: (ILoan) -> Unit,
        onReadLoan: (ILoan?, (ILoan) -> Unit) -> Unit,
        reserveBook: suspend (Book) -> Unit,
        wishBook: suspend (Book) -> Unit,
        cancelWish: suspend (Reservation) -> Unit,
        cancelReservation: suspend (Reservation) -> Unit,
        isInMyList: MutableState<Boolean>,
        onMyListClick: (Book) -> Unit,
        isDescriptionExpanded: MutableState<Boolean>,
        reviews: List<String>,
        onMetadataClick: (String, String) -> Unit,
        onSeriesClick: (String) -> Unit,
) {
    // Cover size: fixed on wide screens, relative to the available width otherwise.
    val coverHeight = if (maxWidth >= 600.dp) 300.dp else maxWidth * 0.46f
    // Keeps a 7:10 width-to-height ratio below 600dp. At maxWidth 400dp the height is 184dp and
    // the width 128.8dp. At 600dp and above the cover is always 300dp by 210dp.
    val coverWidth = if (maxWidth >= 600.dp) 210.dp else coverHeight * 0.7f

    // The dialog stays in composition while the flag is true. Its onDismiss clears the flag, which
    // removes it on the next recomposition.
    if (showLoanSuccess.value) {
        // Finds the lending organization by the orgId in the last loan response. A null response,
        // a null orgId or an id absent from organizations all give "N/A".
        val organizationName =
                requestLoanResponse.value?.orgId?.let { orgId ->
                    organizations.firstOrNull { it.id == orgId }?.name ?: "N/A"
                } ?: "N/A"
        // The organization name fills the format argument of the success message. The dialog is
        // shown with no button and a 30-second auto-dismiss value.
        InfoDialog(
                onDismiss = { showLoanSuccess.value = false },
                title = R.string.loan_success_title,
                message = stringResource(R.string.loan_success_message, organizationName),
                icon = R.drawable.ic_success,
                dismissible = true,
                showButton = false,
                autoDismissSeconds = 30L,
        )
    }

    // MyListDialog gets the current dialog data, a dismiss lambda that clears the flag, and the
    // caller's confirm callback. The flag is set by the my-list button further down.
    if (showMyListDialog.value) {
        MyListDialog(myListDialogData.value, { showMyListDialog.value = false }, onMyListDialogConfirm)
    }

    // The whole screen is one vertically scrolling column, using a scroll state remembered across
    // recompositions. The test tag lets UI tests find the scroll container.
    Column(
            modifier =
                    Modifier.fillMaxSize()
                            .background(AppColors.background)
                            .verticalScroll(rememberScrollState())
                            .testTag("elriDexScrollContainer"),
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The EvmeRia flag comes from myListBook, not from book. While myListBook is null the top
        // bar receives false.
        ElriDexTopBar(
                onBack = onBackClick,
                isEvmeRia = myListBook?.type == BookType.EvmeRia,
                onShare = onShareClick,
                state = topBarState,
        )

        // The Box lets the lix row be positioned relative to the cover without adding a separate
        // layout slot for it.
        Box(modifier = Modifier.fillMaxWidth()) {
            Surface(modifier = Modifier.align(Alignment.TopCenter)) {
                // BookCover receives isCoverLoading. The lix row below reads that same state to
                // stay hidden until the cover has loaded.
                BookCover(book, coverHeight, coverWidth, onBookClick, isCoverLoading)
            }
            // The row appears only when all of these hold: a lix value exists, the caller enables
            // lix display, the value is above zero, and the cover is not loading.
            val lix = book?.lix
            if (lix != null) {
                val lixValue = lix.toLong()
                if (showLixScore && lixValue > 0L && !isCoverLoading.value) {
                    // The offset pushes the row 20dp below the cover, e.g. 184dp + 20dp = 204dp
                    // from the top of the Box. An offset does not change measured size, so the Box
                    // does not grow to make room for the row.
                    Row(
                            modifier = Modifier.fillMaxWidth().offset(y = coverHeight + 20.dp),
                            horizontalArrangement = Arrangement.Center,
                    ) {
                        Text(
                                text = stringResource(R.string.sort_lix) + ": ",
                                style = LocalAppTypography.current.label,
                        )
                        Text(
                                text = lixValue.toString(),
                                fontWeight = FontWeight.Bold,
                                style = LocalAppTypography.current.label,
                        )
                    }
                }
            }
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A null book and any type other than Ebook or Audiobook show "-".
            val readingTime =
                    if (book == null) "-"
                    else
                            when (book.type) {
                                // Ebooks derive their time from the word count, with 200L passed
                                // as the second argument to readingTime.
                                BookType.Ebook -> readingTime(book.wordCount, 200L)
                                // Audiobooks pass their duration divided by 60 to formatDuration,
                                // so the formatter receives minutes rather than seconds.
                                BookType.Audiobook -> formatDuration(book.durationSeconds / 60)
                                else -> "-"
                            }
            Text(
                    text = readingTime,
                    modifier = Modifier.padding(vertical = Dimens.spacingSmall),
                    color = AppTheme.colors.onBackground,
                    style = AppTheme.typography.body,
            )

            // An empty string keeps the title slot in the layout while the book is still null.
            Text(
                    text = book?.title ?: "",
                    modifier =
                            Modifier.padding(
                                            start = Dimens.spacingMedium,
                                            top = Dimens.spacingSmall,
                                            end = Dimens.spacingMedium,
                                    )
                                    .testTag("elriDexTitle"),
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
            )

            // Only the first author is shown. A null or empty author list leaves the line out
            // entirely.
            val author = book?.author?.firstOrNull()
            if (author != null) {
                Text(
                        text = author,
                        modifier = Modifier.padding(top = Dimens.spacingSmall),
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.subtitle,
                )
            }

            // SpaceBetween places the preview slot at the start, the action in the middle and the
            // my-list button at the end. This only works because each side always emits something.
            Row(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(
                                            Dimens.spacingMedium,
                                            Dimens.spacingLarge,
                                            Dimens.spacingMedium,
                                            Dimens.spacingMedium,
                                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // A null book is not a EvmeRia, so the preview button also appears before the
                // book has loaded.
                if (book?.type != BookType.EvmeRia) {
                    // openPreview receives book as it stands, which may still be null at this
                    // point.
                    IconButton(onClick = { openPreview(context, book) }) { PreviewIcon() }
                } else {
                    // Keeps the action buttons centred when there is no preview button.
                    Box(modifier = Modifier.size(44.dp))
                }

                // This branch runs when there is neither a loan nor a reservation. The Elvis chain
                // only falls through on null: AppButton and the let blocks yield Unit. So the
                // loan-eligibility branch runs only when openableBook is null, and "please wait"
                // only when canLoanItem or its canLoan is null.
                if (activeLoan == null && reservation == null) {
                    val openable = openableBook.value
                    openable?.let {
                        // A null book defaults to Ebook and shows "read". Every non-Ebook type,
                        // including EvmeRia, shows "listen". onAction receives the OpenableBook
                        // object itself.
                        val type = book?.type ?: BookType.Ebook
                        AppButton(
                                text = stringResource(if (type == BookType.Ebook) R.string.read else R.string.listen),
                                onClick = { onAction(openable) },
                        )
                    }
                            ?: canLoanItem?.canLoan?.let { canLoan ->
                                if (isLoggedOut.value && canLoan != LoanResponseType.Loanable) {
                                    AppIconButton(
                                            text = stringResource(R.string.log_in_to_borrow),
                                            modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                            color = AppTheme.colors.accent,
                                            icon = R.drawable.img_info,
                                            onClick = { showLoginDialog.value = true },
                                            iconStart = true,
                                    )
                                } else {
                                    // Within this when, canLoan and canLoanItem.canLoan are the
                                    // same value, because the let above received
                                    // canLoanItem.canLoan.
                                    when (canLoan) {
                                        // These four answers share one button, but it is enabled
                                        // only for Loanable. It is also disabled once the last
                                        // loan request returned NoValidCredentials. For example,
                                        // MonthlyLimitExceeded shows a disabled "read" button.
                                        // Here a null book type shows "read", and only Audiobook
                                        // shows "listen".
                                        LoanResponseType.Loanable,
                                        LoanResponseType.ConcurrentLimitExceeded,
                                        LoanResponseType.MonthlyLimitExceeded,
                                        LoanResponseType.NoValidCredentials -> {
                                            AppButton(
                                                    text =
                                                            stringResource(
                                                                    if (book?.type == BookType.Audiobook) R.string.listen
                                                                    else R.string.read
                                                            ),
                                                    modifier =
                                                            Modifier.defaultMinSize(minWidth = 200.dp)
                                                                    .testTag("elriDexLoanButton"),
                                                    loading = isLoading.value,
                                                    onClick = {
                                                        if (book != null) {
                                                            // Sets the shared busy flag, waits for loanBook,
                                                            // then stores the response even when it is null.
                                                            // That stored value feeds the success dialog's
                                                            // organization name, LoanInfo and this button's
                                                            // enabled check. The busy flag is cleared before
                                                            // onLoanSuccess, which is called only for a Loanable
                                                            // response. A tap with a null book does nothing.
                                                            scope.launch {
                                                                isLoading.value = true
                                                                val response = loanBook(book)
                                                                requestLoanResponse.value = response
                                                                isLoading.value = false
                                                                if (response?.canLoan == LoanResponseType.Loanable) {
                                                                    onLoanSuccess()
                                                                }
                                                            }
                                                        }
                                                    },
                                                    enabled =
                                                            canLoanItem.canLoan == LoanResponseType.Loanable &&
                                                                    requestLoanResponse.value?.canLoan !=
                                                                            LoanResponseType.NoValidCredentials,
                                            )
                                        }
                                        // Reservation is offered only while canLoanItem reports no
                                        // quotaReject. The coroutine below toggles the shared busy
                                        // flag around reserveBook and ignores its result.
                                        LoanResponseType.Reservable -> {
                                            AppButton(
                                                    text = stringResource(R.string.reserve),
                                                    modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                                    color = AppTheme.colors.onBackground,
                                                    loading = isLoading.value,
                                                    onClick = {
                                                        if (book != null) {
                                                            scope.launch {
                                                                isLoading.value = true
                                                                reserveBook(book)
                                                                isLoading.value = false
                                                            }
                                                        }
                                                    },
                                                    enabled = canLoanItem.quotaReject == null,
                                            )
                                        }
                                        // The wishlist button uses the outlined style. Like
                                        // reserve, it is disabled whenever quotaReject is set, and
                                        // the busy flag brackets wishBook.
                                        LoanResponseType.Wishable -> {
                                            AppButton(
                                                    text = stringResource(R.string.add_to_wishlist),
                                                    modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                                    style = ButtonStyle.Outlined,
                                                    color = AppTheme.colors.accent,
                                                    loading = isLoading.value,
                                                    onClick = {
                                                        if (book != null) {
                                                            scope.launch {
                                                                isLoading.value = true
                                                                wishBook(book)
                                                                isLoading.value = false
                                                            }
                                                        }
                                                    },
                                                    enabled = canLoanItem.quotaReject == null,
                                            )
                                        }
                                        // No button is shown here, only text. It is constrained to
                                        // the cover width, so long translations wrap inside that
                                        // width.
                                        LoanResponseType.Unavailable -> {
                                            Text(
                                                    text = stringResource(R.string.unavailable),
                                                    modifier = Modifier.width(coverWidth),
                                                    color = TextGrey,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.SemiBold,
                                                    textAlign = TextAlign.Center,
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            ?: AppButton(
                                    text = stringResource(R.string.please_wait),
                                    modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                    loading = true,
                                    onClick = {},
                            )
                } else {
                    // The branches are checked in order, so an active download or download error
                    // hides the loan and reservation buttons. When both a reservation and a loan
                    // exist, the reservation branch wins. The final branch is reached only with a
                    // non-null activeLoan, because this else requires a loan or a reservation.
                    when {
                        // A spinner-only button with an empty onClick, so taps during a download
                        // have no effect.
                        downloadStatus.state == DownloadState.Downloading -> {
                            AppButton(
                                    text = stringResource(R.string.downloading),
                                    modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                    loading = true,
                                    onClick = {},
                            )
                        }
                        // Shows the error title on a disabled button. There is no retry from here.
                        downloadStatus.state == DownloadState.Error -> {
                            AppButton(
                                    text = stringResource(R.string.error_title),
                                    modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                    loading = false,
                                    onClick = {},
                                    enabled = false,
                            )
                        }
                        reservation != null -> {
                            // Reservation types other than the three handled here show nothing in
                            // the middle slot.
                            when (reservation.reservationType) {
                                ReservationType.Wish -> {
                                    // Tapping the outlined button cancels the wish through
                                    // cancelWish, with the shared busy flag set for the call's
                                    // duration.
                                    AppButton(
                                            text = stringResource(R.string.remove_wish),
                                            modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                            style = ButtonStyle.Outlined,
                                            color = AppTheme.colors.accent,
                                            loading = isLoading.value,
                                            onClick = {
                                                scope.launch {
                                                    isLoading.value = true
                                                    cancelWish(reservation)
                                                    isLoading.value = false
                                                }
                                            },
                                    )
                                }
                                // Both reservation kinds show a "reserved" label. Tapping it runs
                                // cancelReservation, so the label itself acts as the cancel
                                // control.
                                ReservationType.Reservation,
                                ReservationType.SystemReservation -> {
                                    AppButton(
                                            text = stringResource(R.string.reserved),
                                            modifier = Modifier.defaultMinSize(minWidth = 200.dp),
                                            color = AppTheme.colors.accent,
                                            loading = isLoading.value,
                                            onClick = {
                                                scope.launch {
                                                    isLoading.value = true
                                                    cancelReservation(reservation)
                                                    isLoading.value = false
                                                }
                                            },
                                    )
                                }
                                else -> {}
                            }
                        }
                        else -> {
                            // Same type default as the openable case: a null book shows "read".
                            // onReadLoan receives the loan along with onOpenLoan, to be used for
                            // opening it.
                            val type = book?.type ?: BookType.Ebook
                            AppButton(
                                    text = stringResource(if (type == BookType.Ebook) R.string.read else R.string.listen),
                                    modifier =
                                            Modifier.defaultMinSize(minWidth = 200.dp)
                                                    .testTag("elriDexReadListenButton"),
                                    loading = isLoading.value,
                                    onClick = { onReadLoan(activeLoan, onOpenLoan) },
                            )
                        }
                    }
                }

                // When the book is already in the list and myListBook is known, it is passed to
                // onAction and the my-list dialog opens. Otherwise onMyListClick adds the loaded
                // book, including when the list says yes but myListBook is still null. With no
                // book either, the tap does nothing.
                IconButton(
                        onClick = {
                            if (isInMyList.value && myListBook != null) {
                                onAction(myListBook)
                                showMyListDialog.value = true
                            } else if (book != null) {
                                onMyListClick(book)
                            }
                        },
                        modifier = Modifier.testTag("elriDexMyListButton"),
                ) { MyListIcon(myListBook, isInMyList.value) }
            }

            // Notes appear only when non-empty, inserted into a formatted string and cut to two
            // lines with an ellipsis.
            if (notes.isNotEmpty()) {
                Text(
                        text = stringResource(R.string.notes_label, notes),
                        modifier =
                                Modifier.padding(
                                        start = Dimens.spacingMedium,
                                        end = Dimens.spacingMedium,
                                        bottom = Dimens.spacingMedium,
                                ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                )
            }

            // LoanInfo appears only for logged-in users without a loan. It gets the latest stored
            // request response, so it updates after each loan attempt.
            if (!isLoggedOut.value && activeLoan == null) {
                LoanInfo(canLoanItem, requestLoanResponse.value, reservation, onLoanLicenseAction)
            }

            if (activeLoan != null) {
                // The expiry line is skipped only for Premium licences. A loan whose license is
                // null still shows it.
                if (activeLoan.license?.type != LoanProvider.Premium) {
                    Column(
                            modifier = Modifier.padding(bottom = Dimens.spacingMedium),
                            horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row {
                            Text(
                                    text = stringResource(R.string.expires),
                                    fontWeight = FontWeight.SemiBold,
                                    style = AppTheme.typography.body,
                            )
                            Spacer(Modifier.width(5.dp))
                            // Formats the loan end with the Joda pattern "dd/MM", so an end on 5
                            // March reads "05/03" and the year is not shown.
                            Text(
                                    text = activeLoan.end.toString(DateTimeFormat.forPattern("dd/MM")),
                                    style = AppTheme.typography.body,
                            )
                        }
                    }
                }
            }

            // The description block is composed only once a book exists. Without one the screen
            // moves straight to metadata.
            if (book != null) {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The 60dp bottom padding while expanded is taller than the 54dp toggle
                    // overlay (10dp spacer + 44dp row). So in expanded mode the overlay sits over
                    // empty padding instead of the last lines of text.
                    Column(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .padding(
                                                    start = Dimens.spacingMedium,
                                                    end = Dimens.spacingMedium,
                                                    bottom = if (isDescriptionExpanded.value) 60.dp else 0.dp,
                                            ),
                    ) {
                        // A null or empty description hides the text, but the show-more toggle
                        // still appears and still reveals the series section.
                        if ((book.description ?: "").isNotEmpty()) {
                            Text(
                                    text = book.description ?: "",
                                    modifier = Modifier.defaultMinSize(minHeight = 100.dp).fillMaxWidth(),
                                    color = AppTheme.colors.onBackground,
                                    textAlign = TextAlign.Justify,
                                    maxLines = if (isDescriptionExpanded.value) Int.MAX_VALUE else 7,
                                    style = AppTheme.typography.paragraph,
                            )
                        }
                        // The series and reviews section is composed only while expanded, so
                        // collapsing removes it from the layout.
                        if (isDescriptionExpanded.value) {
                            BookSeriesSection(book, reviews, onMetadataClick, onSeriesClick)
                        }
                    }

                    // Fades the collapsed description into the background behind the toggle.
                    Column(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .align(Alignment.BottomCenter)
                                            .background(
                                                    Brush.verticalGradient(
                                                            listOf(Color.Transparent, AppColors.background)
                                                    )
                                            ),
                    ) {
                        isDescriptionExpanded.value
                        Spacer(Modifier.height(10.dp))
                        // The 44dp full-width row is the tap target. Flipping
                        // isDescriptionExpanded changes maxLines, the bottom padding, the series
                        // section, the label and the chevron together.
                        Row(
                                modifier =
                                        Modifier.height(44.dp).fillMaxWidth().clickable {
                                            isDescriptionExpanded.value = !isDescriptionExpanded.value
                                        },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label and chevron read the same flag as the description, so they
                            // always match the current state.
                            Text(
                                    text =
                                            stringResource(
                                                    if (isDescriptionExpanded.value) R.string.show_less else R.string.show_more
                                            ),
                                    color = AppTheme.colors.onBackground,
                                    textAlign = TextAlign.Center,
                                    style = AppTheme.typography.button,
                            )
                            // contentDescription is null because the adjacent text already
                            // describes the action.
                            Icon(
                                    painter =
                                            painterResource(
                                                    if (isDescriptionExpanded.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                                            ),
                                    contentDescription = null,
                                    modifier = Modifier.height(44.dp),
                                    tint = AppTheme.colors.onBackground,
                            )
                        }
                    }
                }
            }

            // The padded, test-tagged metadata column is always present. Its content is filled
            // only when a book exists, so tests can find the tag even before loading finishes.
            Column(
                    modifier =
                            Modifier.fillMaxWidth()
                                    .padding(Dimens.spacingMedium)
                                    .testTag("elriDexMetaData"),
            ) {
                if (book != null) {
                    // BookMetadata gets the same onMetadataClick callback that the series section
                    // receives.
                    BookMetadata(book, onMetadataClick)
                }
            }

            // The three lists and the tab and section callbacks pass straight through.
            // showLixScore is passed as well, so related books follow the same lix setting as the
            // cover.
            RelatedBooksSection(
                    primaryItems,
                    secondaryItems,
                    tertiaryItems,
                    onBookClick,
                    onSectionSelected,
                    showLixScore,
                    onTabChanged,
            )
        }

        // Shown while the caller's showError is true. Dismissing calls onDismissError(false), and
        // the caller must clear the flag for the dialog to go away.
        if (showError) {
            // The title and message are the generic error title and the loan-failure text, with
            // the ebook drawable as the image.
            ErrorDialog(
                    null,
                    { onDismissError(false) },
                    R.drawable.ebook,
                    stringResource(R.string.error_title),
                    stringResource(R.string.loan_failed_message),
                    false,
                    null,
            )
        }
    }
}
