/*
 * Gives callers that hold a Continuation, rather than running inside a coroutine, a way to call
 * the suspending members of loan, search, user, profile and consent objects. Each extension wraps
 * the one real member call in a suspend lambda and hands it to callWith. callWith casts the
 * continuation to Continuation<Any?>, which is unchecked because its type argument is erased, and
 * starts the lambda with startCoroutineUninterceptedOrReturn. The lambda therefore runs at once on
 * the caller's thread with no dispatcher, and a later resume goes straight to that continuation.
 */
@file:Suppress("UNCHECKED_CAST")
package app.ui.loans

import app.home.LoanActions
import app.library.ui.addEmailCredential
import app.home.LoanViewModel
import app.library2.UserRepository
import app.login.ProfileRepository
import app.profile.HistoryConsentManager
import app.catalog.SearchViewModel
import app.search.SearchViewModel as SearchScreenViewModel
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.Reservation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The compiled form of bound references to suspending members (DispatchingFunction2/3): the
// caller's continuation comes last, and the result is the value or COROUTINE_SUSPENDED. Each
// runs the real suspending member with that continuation.

private fun callWith(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/**
 * Inside the lambda, the one-argument call resolves to the suspending member, because this
 * extension needs the extra continuation argument. If checkCanLoan finishes without suspending,
 * its value is returned here directly; if it suspends, the caller gets COROUTINE_SUSPENDED and is
 * resumed later with the value.
 */
internal fun LoanViewModel.checkCanLoan(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { checkCanLoan(materialId) }

internal fun LoanViewModel.requestLoan(reservation: Reservation, result: CanLoanResponseItem?, continuation: Continuation<*>): Any? =
    callWith(continuation) { requestLoan(reservation, result) }

internal fun LoanActions.renewLoan(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { renewLoan(materialId) }

internal fun SearchViewModel.loadLoanStates(bookIDs: List<String>, continuation: Continuation<*>): Any? =
    callWith(continuation) { loadLoanStates(bookIDs) }

/**
 * The import alias keeps this app.search view model apart from the app.catalog one above, so both
 * loadLoanStates adapters can sit in one package.
 */
internal fun SearchScreenViewModel.loadLoanStates(ids: List<String>, continuation: Continuation<*>): Any? =
    callWith(continuation) { loadLoanStates(ids) }

internal fun UserRepository.updateUserProfile(resultData: Map<String, Any>, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateUserProfile(resultData) }

internal fun UserRepository.setSelectedOrganization(organizationId: String, dryRun: Boolean, continuation: Continuation<*>): Any? =
    callWith(continuation) { setSelectedOrganization(organizationId, dryRun) }

internal fun UserRepository.updateGender(genderType: Gender, customName: String?, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateGender(genderType, customName) }

internal fun UserRepository.updateEmail(email: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateEmail(email) }

/**
 * Unlike the UserRepository overload, this one takes a nullable Gender, so a null passed here goes
 * through to the member unchanged.
 */
internal fun ProfileRepository.updateGender(gender: Gender?, value: String?, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateGender(gender, value) }

internal fun ProfileRepository.updateUserBirthday(birthDate: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateUserBirthday(birthDate) }

internal fun HistoryConsentManager.setHistoryConsent(isConsented: Boolean, continuation: Continuation<*>): Any? =
    callWith(continuation) { setHistoryConsent(isConsented) }

internal fun app.profile.ProfileViewModel.addEmailCredential(email: String, password: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { addEmailCredential(email, password) }
