package app.support

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.StateFlow
import com.dorbelia.core.models.languages
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.library.R
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.confirm.ConfirmBookBoxLambda
import app.checkout.confirm.ConfirmBookContentLambda
import app.checkout.confirm.ConfirmBookFooterLambda
import com.dorbelia.core.models.MyListBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Small shared helpers: text sizes, reading the current value of a subject or state flow, the add-paper-book confirm step's actions. */
object GroupListUtils {
    /**
     * The book page's dismiss handler for its error flag (written from BookDetailsScreen's call): the
     * system back closes the error instead of the page.
     */
    @JvmStatic
    fun showDismissHandler(onDismiss: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { androidx.activity.compose.BackHandler(onBack = onDismiss) }
        @Suppress("UNCHECKED_CAST")
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** The app's languages: those of every country it serves (English for the rest). */
    @JvmStatic
    val supportedLanguages: List<String> =
        com.dorbelia.core.models.Country.entries.flatMap { it.languages() }.distinct()

    /** [size] in sp. */
    @JvmStatic
    fun toSp(size: Int): TextUnit = size.sp

    /** The subject's current value; throws when it has none yet. */
    @JvmStatic
    fun <T : Any> requireValue(subject: BehaviorSubject<T>): T = subject.value!!

    /** The subject's current value; throws when it has none yet. */
    @JvmStatic
    fun <T : Any> requireBehaviorSubjectValue(subject: BehaviorSubject<T>): T = subject.value!!

    /** The subject's current value, or null when it has none yet. */
    @JvmStatic
    fun <T : Any> currentValue(subject: BehaviorSubject<T>): T? = subject.value

    /** The subject's current value, used as the starting value of a state that follows it. */
    @JvmStatic
    fun <T : Any> initialValue(subject: BehaviorSubject<T>): T? = subject.value

    /** The state flow's current value. */
    @JvmStatic
    fun <T> readValue(state: StateFlow<T>): T = state.value

    /**
     * The add-paper-book confirm step: opens the user's [checkout] of the book, or creates one
     * through [createCheckout] (the found [searchResult] with the page count of [book]; it gives the
     * new checkout's id), waits for the screen's [checkoutState] (the user's checkouts of the ISBN,
     * which the view model follows) to hold it, and opens it. [loading] is up meanwhile; a failure
     * shows the error dialog ([messageDialog]: title and message).
     */
    @JvmStatic
    suspend fun createOrActivateCheckout(
        checkout: EvmeRiaCheckout?,
        book: EvmeRia,
        onCheckoutCreated: (EvmeRiaCheckout) -> Unit,
        checkoutState: MutableState<EvmeRiaCheckout?>,
        searchResult: EvmeRiaSearchResult,
        createCheckout: (EvmeRiaSearchResult, Int?) -> Single<*>,
        loading: MutableState<Boolean>,
        messageDialog: MutableState<Pair<Int, Int>?>,
    ): Any? {
        loading.value = true
        try {
            val opened = checkout ?: run {
                val id = createCheckout(searchResult, book.totalPageCount).await()
                snapshotFlow { checkoutState.value }.filterNotNull().first { it.id == id }
            }
            checkoutState.value = opened
            onCheckoutCreated(opened)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            messageDialog.value = R.string.error_title to R.string.error_generic
        } finally {
            loading.value = false
        }
        return Unit
    }

    /** The confirm step's my-list button: [onUpdated] puts the found book on the list or takes it off. */
    @JvmStatic
    fun _setMyListBook(book: EvmeRia, myListId: String, onUpdated: (EvmeRiaSearchResult) -> Unit, searchResult: EvmeRiaSearchResult) {
        onUpdated(searchResult)
    }
    /**
     * The add-paper-book confirm step (compiled call form; its restart is ConfirmBookFooterLambda, the
     * only call): a BoxWithConstraints running the first commit's ConfirmBookBoxLambda (close button,
     * error dialog, then the book card and its actions), with the step's loading flag and error dialog
     * (title and message) kept here and the found book's title and ISBN as the card's two lines.
     * [onAction] is the card's action, [onDismiss] and [onClose] the actions' cancel and the close
     * button, [onEdit] takes the opened checkout and [onChange] the my-list toggle; [onClick] is read by
     * no call.
     */
    @JvmStatic
    fun ConfirmBookContent(
        searchResult: EvmeRiaSearchResult,
        book: EvmeRia,
        onDismiss: (Any?) -> Unit,
        onSelect: (Any?) -> Unit,
        onAction: () -> Unit,
        onComplete: (EvmeRiaSearchResult, Int?) -> Single<*>,
        coroutineScope: CoroutineScope,
        checkoutState: MutableState<EvmeRiaCheckout?>,
        onEdit: (Any?) -> Unit,
        checkout: EvmeRiaCheckout?,
        onChange: (Any?) -> Unit,
        onClick: (Any?) -> Unit,
        onClose: (Any?) -> Unit,
        myListBook: MyListBook?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val restart = composer.startRestartGroup(-1425911093)
        val body: @Composable () -> Unit = {
            val loading = remember { mutableStateOf(false) }
            val messageDialog = remember { mutableStateOf<Pair<Int, Int>?>(null) }
            val box = ConfirmBookBoxLambda(
                checkoutState, messageDialog, loading, coroutineScope, myListBook, book, checkout, searchResult,
                searchResult.title, searchResult.isbn, onAction, onClose, onSelect, onDismiss, onEdit, onChange, onComplete,
            )
            BoxWithConstraints(Modifier.fillMaxSize()) { box(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(restart, 0)
        restart.endRestartGroup()?.updateScope(
            ConfirmBookFooterLambda(
                searchResult, book, onDismiss, onSelect, onAction, onComplete, coroutineScope, checkoutState, onEdit,
                checkout, onChange, onClick, onClose, myListBook, changed, changed1, defaults,
            )
        )
    }

    /**
     * The confirm step's book card (compiled call form; written from its calls in ConfirmBookBoxLambda
     * and the card item ComposeItemLambda kind 1): [title] over [subtitle] and the book's authors; a
     * tap on the card hands [result] to [onResultClick]. [state], [onClick] and [checkout] are read by
     * no call.
     */
    @JvmStatic
    fun ConfirmBookDetails(
        title: String,
        subtitle: String,
        result: EvmeRiaSearchResult,
        onResultClick: (EvmeRiaSearchResult) -> Unit,
        state: MutableState<*>,
        onClick: () -> Unit,
        checkout: EvmeRiaCheckout?,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column((modifier ?: Modifier).fillMaxWidth().clickable { onResultClick(result) }.padding(horizontal = 16.dp)) {
                Text(title, style = MaterialTheme.typography.h6)
                Text(result.author.joinToString(", "))
                Text(subtitle, style = MaterialTheme.typography.caption)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The confirm step's actions (compiled call form; its restart is ConfirmBookContentLambda kind 0):
     * confirm runs [createOrActivate] in [coroutineScope] (off while [isLoading]), the my-list button
     * runs [setMyListBook] (its label follows [myListBook]: the book's list entry or null), cancel hands
     * null to [onCancel]. [checkout], [onClose] and [searchResult] are read by no call.
     */
    @JvmStatic
    fun ConfirmBookActions(
        checkout: EvmeRiaCheckout?,
        isLoading: Boolean,
        coroutineScope: CoroutineScope,
        onCancel: (Any?) -> Unit,
        onClose: (Any?) -> Unit,
        createOrActivate: suspend () -> Any?,
        setMyListBook: () -> Unit,
        searchResult: EvmeRiaSearchResult,
        modifier: Modifier?,
        myListBook: MyListBook?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val restart = composer.startRestartGroup(1773914442)
        val body: @Composable () -> Unit = {
            Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
                Button(onClick = { coroutineScope.launch { createOrActivate() } }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.confirm))
                }
                TextButton(onClick = setMyListBook, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(if (myListBook != null) R.string.remove_from_my_list else R.string.add_to_my_list))
                }
                TextButton(onClick = { onCancel(null) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.cancel))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(restart, 0)
        restart.endRestartGroup()?.updateScope(
            ConfirmBookContentLambda(
                0, modifier ?: Modifier, checkout, coroutineScope, onCancel, onClose, createOrActivate, setMyListBook,
                searchResult, myListBook, isLoading, changed, defaults,
            )
        )
    }
}
