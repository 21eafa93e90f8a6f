/*
 * A single function object serves as the bound callback of several screens: invoke picks a branch
 * by caseIndex, casts the receiver and its one argument to the types that branch expects, and
 * returns that branch's result, or Unit for branches that only act. A receiver or argument of the
 * wrong type therefore fails with ClassCastException only when invoke runs. The seven-argument
 * constructor keeps only receiver and caseIndex. Every caseIndex without its own branch (0, 8,
 * 15–17, 19, 20, 22, negatives and values above 28) falls into the final branch, which treats the
 * receiver as an AudioPlayerFragment.
 */
package app.profile

import Hc.F_2
import M9.E_2
import Q2.Q_2
import Q2.W_2
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.compose.ui.platform.o0_2
import androidx.core.os.bundleOf
import androidx.lifecycle.O_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import elridex.ElriDexViewModel
import app.elridex.OpenReaderBlock
import app.audio.DownloadResultHandler
import app.audiodownloads.AudioDownloads
import app.callbacks.RepositoryCallback
import app.downloads.OptionalValue
import app.library2.LibraryMappers
import app.library2.LibraryQuery
import app.library2.EvmeRiaLookup
import app.library3.ActionGuard
import app.login.ProviderOption
import app.main.MainViewModel
import app.velbezo.AddEvmeRiaViewModel
import app.providers.ProviderLinkAction
import app.search.SearchQueryBlock
import app.search.SearchViewModel
import app.series.SeriesViewModel
import app.ui.components.UiAction
import app.ui.library.CoverUrls
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.dorbelia.library.about_book.ElriDexFragment
import com.dorbelia.library.about_series.AboutSeriesFragment
import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment
import com.dorbelia.library.audio_book.AudioPlayerFragment
import com.dorbelia.library.profile.ProfileFragment
import com.dorbelia.library.search.SearchFragment
import io.reactivex.rxjava3.core.Single
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.joda.time.Instant

// The kinds of BookActionHandler (app/profile/BookActionHandler.kt) that no built file constructs,
// split off from it with their bodies as the first commit has them; the kind numbers are the same.
// Kinds 19 and 20 (the book page's cover URL and handleMyListClick) moved to BookActionHandler. Kinds 2, 4 and 6 keep their first-commit bodies here; BookActionHandler runs them through
// HistoryConsentManager.deleteMembership/changePassword and CoverUrlProvider.getCoverUrl.
// Bound callbacks of several screens, selected by caseIndex.
class BookActionHandlerUnbuiltKinds(private val caseIndex: Int, private val receiver: Any) : (Any?) -> Any? {
    /**
     * The function-reference form the screens build (arity, bound receiver, owner, name,
     * signature, flags, case): only the receiver and the case select the call.
     */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseIndex: Int) :
        this(caseIndex, receiver)

    /**
     * p0 carries each branch's own input: a list, a query, a provider option, an ISBN, a book, a
     * continuation or a download status.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            1 -> return (receiver as LoadBalancer).viewModel.libraryRepository.lookupBooks(p0 as List<*>)
            2 -> {
                val query = p0 as String
                val r = receiver as LoadBalancer
                val repository = r.viewModel.libraryRepository
                // switchMap runs the query again for every profile emission and drops the previous
                // inner stream, so a new profile restarts the search; each result then passes
                // through LibraryMappers.resultMapper.
                val mapped = repository.dataSource.profileStream.switchMap(LibraryQuery(0, repository, query))
                    .map(LibraryMappers.resultMapper)
                return Yb.c(
                    2,
                    Xb.w_2(
                        Wb.e_2(mapped, RepositoryCallback(repository, 29), 0),
                        4
                    ),
                    false
                )
            }
            3 -> {
                val p = p0 as ProviderOption
                val r = receiver as ProfileViewModel
                // Only Google and Facebook get a link action, with their Firebase provider ids;
                // any other provider gives a Single of false without calling the auth repository.
                val prov = AuthProvider.Companion.from(p.id)
                val authRepository = r.authRepository
                val sel = when (prov) {
                    AuthProvider.Google -> Yb.b_2(ProviderLinkAction(authRepository, "google.com", prov, 29), 0)
                    AuthProvider.Facebook -> Yb.b_2(ProviderLinkAction(authRepository, "facebook.com", prov, 29), 0)
                    else -> Single.a(false)
                }
                val extra = ProfileViewModelCallback(r, 3)
                return Yb.c(0, sel, extra)
            }
            4 -> {
                val r = receiver as LoadBalancer
                // The work runs in ProfileViewModelCoroutine, which gets both the view model and
                // this LoadBalancer; the branch itself only returns Unit.
                F_2.x(O_2.k(r.viewModel), null, 0, ProfileViewModelCoroutine(r.viewModel, r, null), 3)
                return Unit
            }
            // Kinds 5, 6 and 7 share one body: the string is passed as the cover id and a Large
            // URL is returned.
            5 -> return (receiver as LibraryScreens).bookServices.coverService.getCoverUrl(p0 as String, CoverSize.Large)
            6 -> return (receiver as LibraryScreens).bookServices.coverService.getCoverUrl(p0 as String, CoverSize.Large)
            7 -> return (receiver as LibraryScreens).bookServices.coverService.getCoverUrl(p0 as String, CoverSize.Large)
            9 -> {
                // The value returned from running SearchQueryBlock for this ISBN is handed back to
                // the caller.
                val isbn = p0 as String
                val r = receiver as SearchViewModel
                return zc.a_2.V(EmptyCoroutineContext, SearchQueryBlock(r, isbn, null))
            }
            10 -> return (receiver as SearchViewModel).coverService.getCoverUrl(p0 as String, CoverSize.Large)
            11 -> return (receiver as SearchViewModel).coverService.getCoverUrl(p0 as String, CoverSize.Large)
            12 -> {
                val b = p0 as ICheckoutBook
                val r = receiver as MainActivity
                // A reader opens only when this call returns false; when it returns true, the
                // branch does nothing more and returns Unit.
                if (!r.getNavController().p(R.id.readerFragment, false)) {
                    // Only Loan and EvmeRiaCheckout are handled; any other ICheckoutBook is
                    // ignored.
                    if (b is Loan) {
                        // The current book is set before the type check, so a loan that is neither
                        // audio nor ebook is still set as current even though no reader opens.
                        r.getViewModel().setCurrentBook(b)
                        when (b.type) {
                            BookType.Audio -> {
                                // The download status is looked up by materialId; with no entry
                                // for that id, "download_status" is put as null.
                                val args = Bundle().apply {
                                    putParcelable("loan", b)
                                    putParcelable(
                                        "download_status",
                                        (r.getViewModel().downloadStatuses.value as Map<*, *>)[b.materialId] as Parcelable?
                                    )
                                }
                                r.openBookReader(b.type, args)
                            }
                            BookType.Ebook -> {
                                // bookPath falls back to "" when there is no status or its
                                // filePath is null; location is the saved CFI, or null when no
                                // progress is stored for the materialId.
                                val args = Bundle().apply {
                                    putParcelable("loan", b)
                                    putString(
                                        "bookPath",
                                        ((r.getViewModel().downloadStatuses.value as Map<*, *>)[b.materialId] as DownloadStatus?)?.filePath
                                            ?: ""
                                    )
                                    putString(
                                        "location",
                                        ((r.getViewModel().ebookProgress.value as Map<*, *>)[b.materialId] as EbookProgress?)?.cfi
                                    )
                                }
                                r.openBookReader(BookType.Ebook, args)
                            }
                            else -> {}
                        }
                    } else if (b is EvmeRiaCheckout) {
                        // A paper checkout opens the EvmeRia reader with the checkout as its only
                        // argument.
                        r.getViewModel().setCurrentBook(b)
                        val args = Bundle().apply { putParcelable("evmeRiaCheckout", b) }
                        r.openBookReader(BookType.EvmeRia, args)
                    }
                }
                return Unit
            }
            // The suspend refresh is called directly with the caller's continuation, so its return
            // value may be the coroutine suspension marker and not a result.
            13 -> return (receiver as MainViewModel).refresh(p0 as Continuation<Any?>)
            14 -> {
                val loan = p0 as ILoan
                val r = receiver as ElriDexFragment
                // Nothing happens when the view model value is null; otherwise the loan's
                // materialId is the key passed to ActionGuard.launchOnce with OpenReaderBlock.
                WeakReference(r.viewModel.value as ElriDexViewModel).get()?.let { vm ->
                    ActionGuard.launchOnce(O_2.i(r), loan.materialId, OpenReaderBlock(r, loan, vm, null))
                }
                return Unit
            }
            18 -> {
                // The action is forwarded only when n() returns a MainActivity; otherwise it is
                // dropped.
                val p = p0 as UiAction
                ((receiver as ElriDexFragment).n() as? MainActivity)?.handleUiAction(p)
                return Unit
            }
            21 -> return (receiver as ElriDexViewModel).coverService.getCoverUrl(p0 as String, CoverSize.Large)
            // Unlike the other cover branches, this one builds its URL through
            // CoverUrls.largeCoverUrl with the series view model's cover service.
            23 -> return CoverUrls.largeCoverUrl((receiver as SeriesViewModel).coverService, p0 as String)
            24 -> {
                val p = p0 as String?
                val r = receiver as AddEvmeRiaFragment
                // Example: p == null leaves handled null; p == "" makes handled whatever
                // showCheckout(null) returns; any other string starts a lookup and handled is the
                // result of subscribeTo.
                val handled = if (p == null) null else if (p.isEmpty()) r.showCheckout(null)
                else {
                    // The lookup for p runs against the repository's user stream through
                    // EvmeRiaLookup; the subscription is added to r.disposables and its results go
                    // to o0_2(r, 7).
                    r.subscribeTo(
                        Yb.c(
                            2,
                            Xb.w_2(
                                Wb.e_2(
                                    (r.viewModel.value as AddEvmeRiaViewModel).evmeRiaRepository.dataSource.userStream,
                                    EvmeRiaLookup((r.viewModel.value as AddEvmeRiaViewModel).evmeRiaRepository, p),
                                    0
                                ),
                                4
                            ),
                            OptionalValue(null)
                        ),
                        r.disposables,
                        o0_2(r, 7)
                    )
                }
                // Without a started lookup, show the active checkout or an empty one.
                if (handled == null) {
                    // The fallback runs whenever handled is null, including when
                    // showCheckout(null) already ran for an empty string.
                    val pb = (r.viewModel.value as AddEvmeRiaViewModel).checkout.value
                    // An active checkout is shown; when there is no checkout, it is inactive, or
                    // showing it returns null, an empty checkout is shown instead.
                    if (pb == null || (if (pb.active) r.showCheckout(pb) else null) == null) {
                        r.showCheckout(null)
                    }
                }
                return Unit
            }
            25 -> return (receiver as AddEvmeRiaViewModel).coverService.getCoverUrl(p0 as String, CoverSize.Large)
            26 -> return (receiver as AddEvmeRiaViewModel).refresh(p0 as Continuation<Any?>)
            27 -> {
                val p = p0 as EvmeRia
                val r = receiver as AddEvmeRiaViewModel
                // A manually entered book becomes a new checkout: its data is built with a null
                // argument and tagged Manual, and the repository's result is returned.
                return r.evmeRiaRepository.createCheckout(
                    p.toNewEvmeRiaCheckoutData(null),
                    EvmeRiaLookUpType.Manual
                )
            }
            28 -> {
                val pb = p0 as MyListBook
                val r = receiver as AddEvmeRiaViewModel
                // The my-list document is addressed by the signed-in user's uid and the book's
                // materialId; with no signed-in user, the !! throws a NullPointerException.
                r.myListRepository.documents.myListItem(r.myListRepository.accountStore.currentUser()!!.uid, pb.materialId).f(
                    MyListBook.toMap(pb),
                    E_2.b
                )
                return Unit
            }
            else -> {
                // Only a Finished status removes the download; a null or any other status takes
                // the download path.
                val dlStatus = p0 as DownloadStatus?
                val r = receiver as AudioPlayerFragment
                if (dlStatus?.state == DownloadState.Finished) {
                    // loans.value!! throws when the player has no loan.
                    AudioDownloads.removeDownload(r.V(), (r.getPlayerViewModel().loans.value!! as Loan).id)
                } else {
                    val ctx = r.p()
                    // Downloading needs both a context and its application context; without them
                    // the branch only logs.
                    if (ctx != null && ctx.applicationContext != null) {
                        val bookId = (r.getPlayerViewModel().loans.value!! as Loan).id
                        // The current track is read from the player session; when there is no
                        // service, session or track, nothing is saved or prepared.
                        val service: Q_2? = r.getPlayerViewModel().playerConnection.service?.session
                        val itemTrack = (service?.a as W_2?)?.z()
                        if (itemTrack != null) {
                            // The preference for bookId stores itemTrack.b?.a as text, which
                            // becomes "null" when that value is null.
                            r.preferences.value?.edit()?.putString(
                                bookId,
                                (itemTrack.b?.a).toString()
                            )?.apply()
                            AudioDownloads.prepareDownload(r.V(), itemTrack, bookId)
                        }
                        // startDownload runs even when no track was found; its result goes to
                        // DownloadResultHandler.
                        r.observeResult(
                            AudioDownloads.startDownload(r.V(), bookId),
                            DownloadResultHandler
                        )
                    } else {
                        // The same tagged message goes to both Logcat and the Crashlytics log.
                        Log.e(r.TAG, "downloadBook: no context")
                        FirebaseCrashlytics.getInstance().log("${r.TAG} downloadBook: no context")
                    }
                }
                return Unit
            }
        }
    }
}
