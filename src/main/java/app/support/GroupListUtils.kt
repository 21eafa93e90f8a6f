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
     * through [createCheckout] (the found [searchResult] with the page count of [book]), makes it the
     * screen's [checkoutState] and opens it. [loading] is up meanwhile; a failure shows the error
     * dialog ([messageDialog]: title and message).
     */
    @JvmStatic
    suspend fun createOrActivateCheckout(
        checkout: EvmeRiaCheckout?,
        book: EvmeRia,
        onCheckoutCreated: (EvmeRiaCheckout) -> Unit,
        checkoutState: MutableState<EvmeRiaCheckout?>,
        searchResult: EvmeRiaSearchResult,
        createCheckout: (EvmeRiaSearchResult, Int?) -> Single<EvmeRiaCheckout>,
        loading: MutableState<Boolean>,
        messageDialog: MutableState<Pair<Int, Int>?>,
    ): Any? {
        loading.value = true
        try {
            val opened = checkout ?: createCheckout(searchResult, book.totalPageCount).await()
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
}
