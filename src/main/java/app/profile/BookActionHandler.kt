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

    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val p = p0 as String
                // The ISBN travels under the key "isbn"; the destination reads it from the
                // fragment arguments.
                val r = receiver as ProfileFragment
                r.getMainActivity()?.navigateFromFragmentArgs(r, Bundle().apply { putString("isbn", p) })
                return Unit
            }
            // The settings handler's deleteMembership(String): Single (My libraries screen).
            2 -> return (receiver as HistoryConsentManager).deleteMembership(p0 as String)
            // The settings handler's changePassword(), launched in its view model's scope (the
            // change-password form's submit, which passes the new password).
            4 -> {
                val r = receiver as HistoryConsentManager
                r.viewModel.viewModelScope.launch { r.changePassword() }
                return Unit
            }
            6 -> return (receiver as CoverUrlProvider).getCoverUrl(p0 as String)
            8 -> {
                val p = p0 as String
                val r = receiver as SearchFragment
                r.getMainActivity()?.navigateFromFragmentArgs(r, Bundle().apply { putString("isbn", p) })
                return Unit
            }
            15 -> {
                val r = receiver as ElriDexFragment
                val p = p0 as IntRange
                r.getMainActivity()?.navigateFromFragmentArgs(
                    r,
                    bundleOf(
                        Pair("ageRangeFirst", p.first),
                        Pair("ageRangeLast", p.last)
                    )
                )
                return Unit
            }
            16 -> {
                val p = p0 as String
                val r = receiver as ElriDexFragment
                r.getMainActivity()?.navigateFromFragmentArgs(r, Bundle().apply { putString("isbn", p) })
                return Unit
            }
            17 -> {
                val p = p0 as MyListBook
                val r = receiver as ElriDexFragment
                r.getMainActivity()?.navigateFromFragmentArgs(r, bundleOf(Pair("myListBook", p)))
                return Unit
            }
            19 -> return (receiver as ElriDexViewModel).getCoverUrl(p0 as String)
            // The book page's handleMyListClick(Book) (its my-list button when the book is not on the list).
            20 -> {
                val b = p0 as Book?
                val r = receiver as ElriDexViewModel
                // A null book does nothing.
                if (b != null) {
                    val myList = r.myListEntry.value
                    val myListRepository = r.myListRepository
                    // Acts as a toggle: an existing list entry is removed, otherwise one is
                    // written.
                    if (myList != null) {
                        myListRepository.removeBook(b.materialId)
                    } else {
                        val mb = MyListBook(
                            b.id,
                            b.materialId,
                            b.type,
                            b.wordCount,
                            b.durationSeconds,
                            b.lix,
                            Instant(),
                            b.title
                        )
                        // Requires a signed-in user; the !! throws when there is none.
                        myListRepository.firestoreRefs.myListEntry(myListRepository.authService.currentUser()!!.uid, mb.materialId).set(
                            MyListBook.toMap(mb)
                        )
                    }
                }
                return Unit
            }
            22 -> {
                val p = p0 as String
                val r = receiver as AboutSeriesFragment
                r.getMainActivity()?.navigateFromFragmentArgs(r, Bundle().apply { putString("isbn", p) })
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
