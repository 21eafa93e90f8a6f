/*
 * Routes a two-argument call to one receiver method chosen by the kind number fixed at
 * construction. Each branch casts the stored receiver and both arguments to the types it expects,
 * then forwards them. In most branches p2 is the coroutine continuation, so the callee's return
 * value passes straight back through invoke. Kinds 3 and 26 and the else branch take plain
 * arguments instead. FunctionReferenceImpl holds the receiver and naming data, but invoke reads
 * only receiver and kind. If kind does not match the runtime types, the first failing cast throws
 * ClassCastException.
 */
package app.ui.loans

import app.card.CardSearchRequest
import app.catalog.SearchViewModel
import app.home.LoanActions
import app.home.LoanViewModel
import app.garrario.GarraRioViewModel
import app.library2.UserRepository
import app.login.LibraryAccountViewModel
import app.login.ProfileRepository
import app.main.LibraryViewModel
import app.evmeria.EvmeRiaReaderViewModel
import app.profile.HistoryConsentManager
import app.profile.ProfileViewModel
import app.profile.accountUpdater
import app.profile.profileUpdater
import app.render.BundleFactory
import app.search.SearchRequestBuilder
import app.search.SearchViewModel as SearchScreenViewModel
import app.util.currentValue
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.CustomGender
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.SearchField
import com.dorbelia.library.about_book.ElriDexFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
class DispatchingFunction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    /**
     * The when is an expression, so each branch's last value is the result of invoke. For suspend
     * callees that value is either their result or COROUTINE_SUSPENDED, and it must reach the
     * caller unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> (receiver as LoanViewModel).checkCanLoan(
            p1 as String, p2 as Continuation<Unit>
        )

        1 -> (receiver as LoanActions).renewLoan(
            p1 as String, p2 as Continuation<Unit>
        )
        2 -> (receiver as LoanViewModel).checkCanLoan(
            p1 as String, p2 as Continuation<Unit>
        )

        // The receiver is itself a function taking a String, and p2 is ignored. The explicit Unit
        // means this kind never reports suspension.
        3 -> {
            (receiver as Function1<String, Unit>)(p1 as String); Unit
        }

        4 -> (receiver as GarraRioViewModel).createCode(
            p1 as String, p2 as Continuation<Unit>
        )

        // Kinds 5 to 8 behave identically here and differ only in the metadata passed to the base
        // class.
        5, 6, 7, 8 -> (receiver as SearchViewModel).loadLoanStates(
            @Suppress("UNCHECKED_CAST")
            p1 as List<String>, p2 as Continuation<Unit>
        )

        9 -> (receiver as LibraryAccountViewModel).accountRepository.load(
            p1 as String, p2 as Continuation<Unit>
        )

        // p1 is a consent flag, and it is inverted before being stored. true becomes
        // {"revoke_history_consent": false}, and false becomes true.
        10 -> ((receiver as LibraryAccountViewModel).userRepository as UserRepository).updateUserProfile(
            mapOf(Pair("revoke_history_consent", !(p1 as Boolean))), p2 as Continuation<Unit>
        )
        11 -> (receiver as ProfileRepository).updateUserBirthday(
            p1 as String, p2 as Continuation<Unit>
        )

        12 -> (receiver as ProfileRepository).viewModel.authRepository.fetchProfile(
            p1 as CardSearchRequest, p2 as Continuation<Unit>
        )

        13 -> {
            val result = ((receiver as ProfileRepository).viewModel.userRepository as UserRepository).setSelectedOrganization(
                p1 as String, false, p2 as Continuation<Unit>
            )
            // The result is dropped unless the call suspended
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
        // loadEvmeRia does not suspend, so p2 is ignored and Unit is returned.
        14 -> {
            (receiver as EvmeRiaReaderViewModel).loadEvmeRia(p1 as EvmeRiaCheckout); Unit
        }

        15 -> (receiver as HistoryConsentManager).profile.libraryCardService.fetchProfile(
            p1 as CardSearchRequest, p2 as Continuation<Unit>
        )

        16 -> (receiver as ProfileViewModel).authRepository.updateEmail(
            p1 as String, p2 as Continuation<Unit>
        )

        17 -> (receiver as HistoryConsentManager).profile.profileRepository.updateUserProfile(
            mapOf(Pair("display_name", p1 as String)), p2 as Continuation<Unit>
        )
        18 -> {
            val profile = (receiver as HistoryConsentManager).profile
            val birthDate = p1 as String
            // The birth date is pushed to the library view model before the profile update starts.
            // Observers therefore see it even if the update suspends or fails.
            profile.libraryViewModel.birthDate.onNext(birthDate)
            profile.profileRepository.updateUserProfile(
                mapOf(Pair("birth_date", birthDate)), p2 as Continuation<Unit>
            )
        }

        // After the first cast, p1 is smart-cast, so genderCustomName comes from the same
        // CustomGender value as genderType.
        19 -> (receiver as HistoryConsentManager).profile.profileRepository.updateGender(
            (p1 as CustomGender).genderType, p1.genderCustomName, p2 as Continuation<Unit>
        )

        20 -> {
            val result = Oc.c.B(
                (receiver as ProfileViewModel).accountUpdater.updateDisplayName(p1 as String, false), p2 as Continuation<Unit>
            )
            // The result is dropped unless the call suspended
            if (result === COROUTINE_SUSPENDED) result else Unit
        }

        21 -> (receiver as ProfileViewModel).profileUpdater.updateProfile(
            p1 as String, p2 as Continuation<Unit>
        )

        22 -> (receiver as ProfileViewModel).deviceTokenRepository.revokeOtherDeviceTokens(
            @Suppress("UNCHECKED_CAST")
            p1 as List<Pair<String, String>>, p2 as Continuation<Unit>
        )
        23 -> (receiver as HistoryConsentManager).setHistoryConsent(
            p1 as Boolean, p2 as Continuation<Unit>
        )

        24 -> (receiver as ProfileViewModel).oauth2Unlink(
            p1 as AuthProvider, p2 as Continuation<Unit>
        )

        25 -> (receiver as SearchScreenViewModel).loadLoanStates(
            @Suppress("UNCHECKED_CAST")
            p1 as List<String>, p2 as Continuation<Unit>
        )

        // This is not a suspend call: p2 is a Boolean flag and p1 may be null. search's own return
        // value is what invoke returns.
        26 -> (receiver as SearchScreenViewModel).search(
            p1 as AutoCompleteSearchBook?, p2 as Boolean
        )

        27 -> {
            val filters = p1 as Map<*, *>; @Suppress("UNCHECKED_CAST") val cont = p2 as Continuation<Unit>
            val sv = receiver as SearchScreenViewModel
            // The query text is replaced by an empty string when it is a valid ISBN.
            val query = sv.queryText.currentValue().takeIf { !app.velbezo.isValidIsbn(it) } ?: ""
            // The request combines the query, the filter map, no JSON filters and the current loan
            // and filter flow values. The matching three-argument search in DispatchingFunction3
            // passes parsed JSON and profileDetails instead.
            sv.searchRepository.search(SearchRequestBuilder.build(query, filters, null, sv.searchRepository.loanFlow.currentValue(), sv.filterFlow.currentValue()), cont)
        }

        28 -> (receiver as LibraryViewModel).userRepository.setSelectedOrganization(
            p1 as String, false, p2 as Continuation<Unit>
        )

        else -> {
            // Every kind not listed above reaches this branch, including negative values. Here p1
            // is a SearchField and p2 is text, not a continuation.
            val field = p1 as SearchField; val text = p2 as String
            val fragment = receiver as ElriDexFragment
            // Navigation happens only when getMainActivity returns non-null; otherwise nothing
            // happens. Unit is returned in both cases.
            fragment.getMainActivity()?.navigateFromFragmentArgs(fragment, BundleFactory.create(Pair("autocompleteItem", AutoCompleteSearchBook(text, type = field))))
            Unit
        }
    }
}
