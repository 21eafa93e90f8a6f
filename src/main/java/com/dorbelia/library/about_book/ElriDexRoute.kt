package com.dorbelia.library.about_book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanProvider
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.core.models.SearchField
import com.dorbelia.library.R
import app.elridex.BookcaseIconContent
import app.elridex.MyListIcon
import app.series.BookSeriesSection
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction2
import elridex.OpenLoanCoroutine
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat

/**
 * The book page: cover, title, authors and description of the book the view model loaded, and
 * the one action the user's loan, reservation and the can-loan answer allow: read a book on loan,
 * borrow a loanable one, reserve or wish for one that can't be lent now. A refused request is
 * logged, as the book page's own loan and reservation coroutines do.
 * Its author, genres, age range and series open the search with them; the series, author and related
 * shelves list books that open their own pages. The my-list button adds the book to the user's list
 * or opens its entry there; a loan shows its return date.
 */
@Composable
fun ElriDexFragment.ElriDexRoute(selectedOrganization: Int) {
    val book: Book? by viewModel.bookSubject.subscribeAsState(null)
    val canLoan: CanLoanResponseItem? by viewModel.canLoanSubject.subscribeAsState(null)
    val loan = viewModel.loanState.value.value as? ILoan
    val reservation = viewModel.reservationState.value.value as? Reservation
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("elriDexScrollContainer"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The book page's back icon is the first commit's own (BookcaseIconContent.ICON, ic_back).
        val backDescription = stringResource(R.string.back_description)
        IconButton(
            onClick = { getNavController().navigateUp() },
            modifier = Modifier.align(Alignment.Start).semantics { contentDescription = backDescription },
        ) { BookcaseIconContent.ICON(currentComposer, 0) }
        val current = book
        if (current == null) {
            if (viewModel.isLoadingState.value) CircularProgressIndicator()
            return@Column
        }
        AsyncImage(
            model = viewModel.coverUtil.buildCoverUrl(current.materialId, CoverSize.Medium),
            contentDescription = null,
            modifier = Modifier.width(140.dp).height(210.dp),
        )
        Text(text = current.title, style = MaterialTheme.typography.h5, modifier = Modifier.padding(16.dp, 8.dp))
        // The author, genres and age range search the library, as the first commit's handlers do
        // (DispatchingFunction2's ElriDexFragment kind, BookActionHandler kind 15).
        val searchBy = DispatchingFunction2(2, this@ElriDexRoute, ElriDexFragment::class.java, "searchBy", "searchBy(Lcom/dorbelia/core/models/SearchField;Ljava/lang/String;)V", 0, 29)
        Text(text = current.author.joinToString(", "), style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.clickable(enabled = current.author.isNotEmpty()) { searchBy(SearchField.Author, current.author.first()) })
        current.genre.orEmpty().forEach { genre -> Text(text = genre, modifier = Modifier.clickable { searchBy(SearchField.Genre, genre) }) }
        if (current.targetAges.isNotEmpty()) {
            val ages = current.targetAges.min()..current.targetAges.max()
            Text(text = if (ages.first == ages.last) "${ages.first}" else "${ages.first}-${ages.last}",
                modifier = Modifier.clickable { BookActionHandler(15, this@ElriDexRoute)(ages) })
        }
        Spacer(modifier = Modifier.height(16.dp))
        when {
            loan != null -> Button(onClick = { scope.launch { OpenLoanCoroutine(this@ElriDexRoute, loan, viewModel)() } }) {
                Text(stringResource(R.string.read_now))
            }
            // Wishes share the reservation state; a wish offers to remove it, as the first commit's ElriDexScreen does.
            reservation?.reservationType == ReservationType.Wish -> Button(
                onClick = { scope.launch { runCatching { viewModel.deleteWish(current.materialId) }.onFailure { viewModel.errorAction(it) } } },
            ) { Text(stringResource(R.string.remove_wish)) }
            // A reservation's button cancels it, as the first commit's ElriDexScreen does.
            reservation != null -> Button(
                onClick = { scope.launch { runCatching { viewModel.deleteReservation(current.materialId) }.onFailure { viewModel.errorAction(it) } } },
            ) { Text(stringResource(R.string.reserved)) }
            canLoan?.canLoan == LoanResponseType.Loanable -> Button(
                onClick = { scope.launch { runCatching { viewModel.requestLoan(current.materialId) }.onFailure { viewModel.errorAction(it) } } },
                modifier = Modifier.testTag("loanButton"),
            ) { Text(stringResource(R.string.confirm_loan)) }
            canLoan?.canLoan == LoanResponseType.Reservable -> Button(
                onClick = { scope.launch { runCatching { viewModel.reserveLoan(current.materialId) }.onFailure { viewModel.errorAction(it) } } },
                modifier = Modifier.testTag("reserveButton"),
            ) { Text(stringResource(R.string.reserve)) }
            canLoan?.canLoan == LoanResponseType.Wishable -> Button(
                onClick = { scope.launch { runCatching { viewModel.wishLoan(current.materialId) }.onFailure { viewModel.errorAction(it) } } },
                modifier = Modifier.testTag("wishButton"),
            ) { Text(stringResource(R.string.add_to_wishlist)) }
            canLoan != null -> Button(onClick = {}, enabled = false) { Text(stringResource(R.string.unavailable)) }
        }
        // The loan's return date, as the first commit's ElriDexScreen shows it; premium loans, and a loan
        // without an end date (Loan.fromMap's EPOCH), show none.
        if (loan != null && loan.license?.type != LoanProvider.Premium && loan.end != org.joda.time.Instant.EPOCH) {
            Row(modifier = Modifier.padding(top = 8.dp)) {
                Text(text = stringResource(R.string.expires), fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.width(5.dp))
                Text(text = loan.end.toString(DateTimeFormat.forPattern("dd/MM")))
            }
        }
        // The first commit's my-list button (ElriDexScreen): a book on the user's list hands its entry on
        // (BookActionHandler kind 17, which opens it), any other is written to the list (kind 20, handleMyListClick).
        val myListBook = viewModel.myListEntry.value
        val isInMyList = myListBook != null
        IconButton(
            onClick = { if (isInMyList && myListBook != null) BookActionHandler(17, this@ElriDexRoute)(myListBook) else BookActionHandler(20, viewModel)(current) },
            modifier = Modifier.testTag("elriDexMyListButton"),
        ) { MyListIcon(myListBook, isInMyList) }
        current.description?.let {
            Text(text = it, style = MaterialTheme.typography.body1, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
        // The first commit's series line under the description; its title opens the search by series.
        BookSeriesSection(current, emptyList(), { field, value -> SearchField.from(field)?.let { searchBy(it, value) } }) {
            searchBy(SearchField.CollectionTitle, it)
        }
        // The first commit's shelves (ElriDexShelves): the series, the author's other books and related books,
        // each book opening its own page (BookActionHandler kind 16).
        listOf(R.string.more_in_series to viewModel.partOfSeriesState, R.string.more_by_author to viewModel.authorState,
            R.string.related_books to viewModel.relatedState).filter { it.second.value.isNotEmpty() }.forEach { (title, books) ->
            Text(text = stringResource(title), style = MaterialTheme.typography.h6, modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp))
            books.value.forEach { Text(text = it.title, modifier = Modifier.fillMaxWidth().clickable { BookActionHandler(16, this@ElriDexRoute)(it.materialId) }.padding(16.dp, 4.dp)) }
        }
    }
}
