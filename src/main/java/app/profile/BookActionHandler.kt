/*
 * Dispatches one-argument callbacks from several screens by case number. Each case casts the
 * receiver and the argument to the types it expects, then does one of three things: it navigates
 * through the fragment's main activity with a Bundle, forwards to a receiver method and returns
 * that method's result, or updates the my-list entry. If a case gets the wrong receiver or
 * argument type, the cast throws ClassCastException.
 */
package app.profile

import android.os.Bundle
import app.library.ui.unlinkProvider
import androidx.core.os.bundleOf
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.MyListBook
import elridex.ElriDexViewModel
import org.joda.time.Instant
import com.dorbelia.library.about_book.ElriDexFragment
import com.dorbelia.library.about_series.AboutSeriesFragment
import com.dorbelia.library.profile.ProfileFragment
import com.dorbelia.library.search.SearchFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Bound callbacks of several screens, selected by caseIndex.
class BookActionHandler(private val caseIndex: Int, private val receiver: Any) : (Any?) -> Any? {
    /**
     * The function-reference form the screens build (arity, bound receiver, owner, name,
     * signature, flags, case): only the receiver and the case select the call.
     */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseIndex: Int) :
        this(caseIndex, receiver)

    /**
     * Cases 2, 6 and 19 return the forwarded call's result. Every other case returns Unit, and so
     * does any unknown index.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val isbn = p0 as String
                val fragment = receiver as ProfileFragment
                // When getMainActivity() returns null, the safe call skips navigation, and the
                // case still returns Unit.
                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, Bundle().apply { putString("isbn", isbn) })
                return Unit
            }
            // The settings handler's deleteMembership(String): Single (My libraries screen).
            2 -> return (receiver as HistoryConsentManager).deleteMembership(p0 as String)
            // The settings handler's changePassword(), launched in its view model's scope (the
            // change-password form's submit, which passes the new password).
            4 -> {
                val handler = receiver as HistoryConsentManager
                // launch returns at once, so this case returns Unit before the password change
                // completes. The coroutine is cancelled if the view model's scope is cleared
                // first. p0 is not read here.
                handler.viewModel.viewModelScope.launch { handler.changePassword() }
                return Unit
            }
            // Returns whatever getCoverUrl yields for the ISBN, unchanged.
            6 -> return (receiver as CoverUrlProvider).getCoverUrl(p0 as String)
            8 -> {
                val isbn = p0 as String
                val fragment = receiver as SearchFragment
                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, Bundle().apply { putString("isbn", isbn) })
                return Unit
            }
            15 -> {
                val fragment = receiver as ElriDexFragment
                // The range is sent as two ints. For example, 6..9 gives ageRangeFirst=6 and
                // ageRangeLast=9.
                val ageRange = p0 as IntRange
                fragment.getMainActivity()?.navigateFromFragmentArgs(
                    fragment,
                    bundleOf(
                        Pair("ageRangeFirst", ageRange.first),
                        Pair("ageRangeLast", ageRange.last)
                    )
                )
                return Unit
            }
            16 -> {
                val isbn = p0 as String
                val fragment = receiver as ElriDexFragment
                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, Bundle().apply { putString("isbn", isbn) })
                return Unit
            }
            17 -> {
                val myListBook = p0 as MyListBook
                val fragment = receiver as ElriDexFragment
                // bundleOf only accepts value types a Bundle can hold, such as Parcelable or
                // Serializable. For any other type it throws IllegalArgumentException.
                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, bundleOf(Pair("myListBook", myListBook)))
                return Unit
            }
            19 -> return (receiver as ElriDexViewModel).getCoverUrl(p0 as String)
            // The book page's handleMyListClick(Book) (its my-list button when the book is not on the list).
            20 -> {
                // A null book skips all work, and the case returns Unit.
                val book = p0 as Book?
                val viewModel = receiver as ElriDexViewModel
                if (book != null) {
                    val myList = viewModel.myListEntry.value
                    val myListRepository = viewModel.myListRepository
                    // This acts as a toggle. A non-null myListEntry means an entry exists, so the
                    // book is removed by materialId. Otherwise a new entry is built and written.
                    if (myList != null) {
                        myListRepository.removeBook(book.materialId)
                    } else {
                        // The entry copies the book's fields, and Instant() stamps the current
                        // time.
                        val mb = MyListBook(
                            book.id,
                            book.materialId,
                            book.type,
                            book.wordCount,
                            book.durationSeconds,
                            book.lix,
                            Instant(),
                            book.title
                        )
                        // Writes the entry's map to the reference that myListEntry returns for the
                        // current user's uid and the materialId. The write is not awaited. The !!
                        // throws NullPointerException when currentUser() is null.
                        myListRepository.firestoreRefs.myListEntry(myListRepository.authService.currentUser()!!.uid, mb.materialId).set(
                            MyListBook.toMap(mb)
                        )
                    }
                }
                return Unit
            }
            22 -> {
                val isbn = p0 as String
                val fragment = receiver as AboutSeriesFragment
                fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, Bundle().apply { putString("isbn", isbn) })
                return Unit
            }
            // The settings login-information route's unlinkProvider (app.library.ui's extension).
            29 -> {
                (receiver as ProfileViewModel).unlinkProvider(p0 as com.dorbelia.core.models.AuthProvider)
                return Unit
            }
            // The other kinds are in BookActionHandlerUnbuiltKinds; no built file constructs them.
            else -> return Unit
        }
    }
}
