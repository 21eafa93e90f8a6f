/*
 * Dispatches one two-argument call to a target chosen by kind. The targets are loan, reservation
 * and wish actions on ElriDexViewModel, an EvmeRia lookup query, sending audiobook stats, saving
 * reader bookmarks, building a credential exception, and navigation from HomeFragment. Callers
 * such as LoanContentLambda build one instance per target and pass the receiver and kind together.
 * The receiver's class must match the kind, or the cast throws ClassCastException. Suspend targets
 * take the caller's Continuation as the second argument and return their result unchanged, so it
 * may be COROUTINE_SUSPENDED.
 */
package app.elridex

import android.os.Bundle
import app.library.ui.removeDevices
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import elridex.ElriDexViewModel
import app.groups.GroupOverviewViewModel
import app.library2.StatsRepository
import app.velbezo.LookupConsumer
import app.velbezo.EvmeRiaViewModel
import reader.ReaderViewModel
import app.ui.rx.RxFragment
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.library.MainActivity
import com.dorbelia.library.home.HomeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Bound two-argument function reference; [kind] selects which target is invoked.
class ActionFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    /**
     * Every kind not listed reaches the else branch, not just one leftover value. An unknown kind
     * is therefore treated as a HomeFragment navigation and fails on the cast if the receiver is
     * anything else.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            // The settings devices route's removeDevices(ids) of the profile view model (an extension in
            // app.library.ui), called in the compiled form (ids, continuation).
            22 -> {
                val rcv = receiver as app.profile.ProfileViewModel
                // The suspend lambda is called as a Function2 with b as its Continuation, so the
                // returned value is either the boxed Boolean or a suspension marker.
                val remove: suspend (List<String>) -> Boolean = { ids -> rcv.removeDevices(ids) }
                @Suppress("UNCHECKED_CAST")
                return (remove as Function2<Any?, Any?, Any?>)(a, b)
            }
            // The group details screen's deletion and restore: GroupOverviewViewModel.scheduleGroupDeletion(undo)
            // (the first commit's group settings route builds this reference with kind 14).
            14 -> {
                val rcv = receiver as GroupOverviewViewModel
                // Same pattern as kind 22: a is the undo flag and b is the Continuation.
                val delete: suspend (Boolean) -> Any? = { undo -> rcv.scheduleGroupDeletion(undo) }
                @Suppress("UNCHECKED_CAST")
                return (delete as Function2<Any?, Any?, Any?>)(a, b)
            }
            0 -> {
                val rcv = receiver as ElriDexViewModel
                // Returns Unit when requestLoan finishes at once; otherwise requestLoan resumes b
                // later.
                return rcv.requestLoan(a as String, b as Continuation<Unit>)
            }
            1 -> {
                val rcv = receiver as ElriDexViewModel
                // Not a suspend call: b is a no-argument callback handed to downloadLoan.
                return rcv.downloadLoan(a as ILoan, b as () -> Unit)
            }
            2 -> {
                val rcv = receiver as ElriDexViewModel
                return rcv.reserveLoan(a as String, b as Continuation<Unit>)
            }
            3 -> {
                val rcv = receiver as ElriDexViewModel
                return rcv.wishLoan(a as String, b as Continuation<Unit>)
            }
            4 -> {
                val rcv = receiver as ElriDexViewModel
                return rcv.deleteReservation(a as String, b as Continuation<Unit>)
            }
            5 -> {
                val rcv = receiver as ElriDexViewModel
                return rcv.deleteWish(a as String, b as Continuation<Unit>)
            }
            6 -> {
                val rcv = receiver as EvmeRiaViewModel
                val result = a as EvmeRiaSearchResult
                // Any Number is accepted and toInt truncates it, so 12.9 and 12L both give 12
                // pages.
                val pageCount = (b as Number).toInt()
                // When lookupType is null, the query falls back to an ISBN lookup.
                val query = rcv.repository
                    .buildLookupQuery(
                        EvmeRiaSearchResult.toNewEvmeRiaCheckoutData(result, pageCount),
                        rcv.lookupType ?: EvmeRiaLookUpType.Isbn,
                    )
                // The query is returned without a subscription, so LookupConsumer runs only after
                // the caller subscribes and the query succeeds.
                return query.doOnSuccess(LookupConsumer(rcv, 1))
            }
            7 -> {
                val rcv = receiver as StatsRepository
                return rcv.sendAudiobookStat(a as AudiobookStatEntry, b as Continuation<Unit>)
            }
            8 -> {
                val rcv = receiver as StatsRepository
                return rcv.sendAudiobookStat(a as AudiobookStatEntry, b as Continuation<Unit>)
            }
            9 -> {
                val rcv = receiver as ReaderViewModel
                return rcv.createBookmark(a as BookmarkV2, b as Continuation<Unit>)
            }
            10 -> {
                val rcv = receiver as ReaderViewModel
                return rcv.updateNote(a as BookmarkV2, b as Continuation<Unit>)
            }
            11 -> {
                // The receiver is not read here. a is a type string and b is the message, which
                // may be null and goes to whichever exception is built.
                val message = b as String?
                if (a != null) {
                    when (a as String) {
                        "GET_CANCELED_TAG" ->
                            return GetCredentialCancellationException(message)
                        "GET_INTERRUPTED" ->
                            return GetCredentialInterruptedException(message)
                        "GET_NO_CREDENTIALS" ->
                            return NoCredentialException(message)
                    }
                }
                return GetCredentialUnknownException(message)
            }
            else -> {
                val rcv: RxFragment = receiver as HomeFragment
                val isbn = a as String?
                val myListBook = b as MyListBook?
                val mainActivity: MainActivity? = rcv.getMainActivity()
                // When getMainActivity returns null, no navigation happens, but Unit is still
                // returned.
                if (mainActivity != null) {
                    val args = Bundle()
                    // Keys are put only for non-null values, so when both are null the navigation
                    // gets an empty Bundle.
                    if (isbn != null) {
                        args.putString("isbn", isbn)
                    }
                    if (myListBook != null) {
                        args.putParcelable("myListBook", myListBook)
                    }
                    mainActivity.navigateFromFragmentArgs(rcv, args)
                }
                return Unit
            }
        }
    }
}
