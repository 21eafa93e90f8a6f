/*
 * Runs one of many actions chosen by an integer case that is fixed when the object is built,
 * applying that action to a receiver of the type the case expects. The cases cover cover-URL
 * lookups and repository loads wrapped as RxJava Singles. They also cover a rate-limited join-code
 * request that keeps its attempts in preferences, fragment navigation with a one-key Bundle, and
 * login result and error handling. The rest open a date picker or start suspend functions on a
 * Continuation the caller supplies. Each case casts the receiver and the argument, so a mismatched
 * pair fails with ClassCastException when invoke runs. Singles returned here do no work until they
 * are subscribed.
 */
package app.ui.loans

import android.app.DatePickerDialog
import android.os.Bundle
import app.calls.ServiceCall
import app.home.LoanViewModel
import app.garrario.JoinCodeResultConsumer
import app.garrario.GarraRioViewModel
import app.garrario.LoadErrorConsumer
import app.catalog.SearchViewModel
import app.library2.JoinCodeEmitter
import app.library2.LibraryFunctions
import app.library2.RetryExhaustedException
import app.library2.SuspendRepositoryCall
import app.login.DatePickerListener
import app.login.LibraryAccountViewModel
import app.login.LoginNavTarget
import app.login.ProfileRepository
import app.evmeria.EvmeRiaReaderViewModel
import app.requests.SimpleEmitter
import app.ui.library.LibraryScreens
import app.downloads.Result
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.User
import com.dorbelia.library.R
import com.dorbelia.library.library.LibraryFragment
import com.dorbelia.library.login.LoginFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.joda.time.Instant
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/**
 * Keeps case and receiver for the life of the instance; the other constructor values go only to
 * the FunctionReferenceImpl superclass, and signature defaults to invoke followed by the case
 * number, for example invoke8.
 */
class AccountSetupCallbacks(
    private val case: Int, private val receiver: Any?, arity: Int = 1, owner: Class<*> = AccountSetupCallbacks::class.java,
    name: String = "invoke", signature: String = "invoke$case", flags: Int = 0,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /** The compiled form of a bound function reference (AccountSetupScreen, cases 21 to 26): case picks the call. */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, case: Int) :
        this(case, receiver, arity, owner, name, signature, flags)

    /**
     * Any case outside 0 to 27, including negative values and values above 28, falls to the else
     * branch, which does the same as case 28.
     */
    override fun invoke(arg: Any?): Any? =
        when (case) {
            0 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            // rxSingle starts the repository call as a coroutine only when the Single is
            // subscribed, then passes its result through loanableFilter; case 3 does the same.
            1 -> rxSingle(EmptyCoroutineContext,
                    { SuspendRepositoryCall((receiver as LoanViewModel).loanRepository, arg as String).run() }
                ).map(LibraryFunctions.loanableFilter)
            2 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            3 -> rxSingle(EmptyCoroutineContext,
                    { SuspendRepositoryCall((receiver as LoanViewModel).loanRepository, arg as String).run() }
                ).map(LibraryFunctions.loanableFilter)
            4 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            5 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            6 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            7 -> (receiver as LoanViewModel).getCoverUrl(arg as String)
            8 -> {
                val code = arg as String
                val viewModel = receiver as GarraRioViewModel
                viewModel.garraRioRepository.run {
                    // Code attempts of the last ten minutes are kept; more than ten of them block further tries.
                    val now = Instant()
                    // The cutoff is now minus 600000 ms; with now at 12:00:00 the cutoff is
                    // 11:50:00, so a try stamped 11:49:59 is dropped and one stamped 11:50:01 is
                    // kept.
                    val cutoff = now.withDurationAdded(600000L, -1)
                    val stored = preferences.getString("code_tries", "{}")
                    // If the stored JSON cannot be parsed, the error is swallowed and treated as
                    // no history, so a corrupt value resets the count instead of failing the call.
                    val tries = try {
                        Gson().fromJson<Map<String, String>>(stored!!, object : TypeToken<Map<String, String>>() {}.type)
                    } catch (e: Throwable) {
                        e.message
                        null
                    } ?: emptyMap()
                    val recent = LinkedHashMap<String, String>()
                    for ((key, value) in tries) {
                        if (Instant.parse(key) > cutoff) {
                            recent[key] = value
                        }
                    }
                    // The count is checked before the new try is added: with ten kept, the call
                    // goes on and stores an eleventh, and the next call inside the window sees
                    // eleven and throws, carrying the first kept key's instant plus ten minutes.
                    if (recent.values.size > 10) {
                        throw RetryExhaustedException(Instant.parse(recent.keys.first()).withDurationAdded(600000L, 1))
                    }
                    // Only the kept entries plus this try are written back, so older entries are
                    // pruned on every call; a call that throws writes nothing.
                    val json = Gson().toJson(recent + (now.toString() to code))
                    recent.size
                    recent.toString()
                    preferences.edit().putString("code_tries", json).apply()
                    val emitter = SimpleEmitter(this, mapOf("code" to code), code, 10)
                    val deferred = Single.create(emitter)
                    // doOnSuccess and doOnError each return a new Single, and that chain is what
                    // gets returned; the emitter runs only when the caller subscribes.
                    deferred.doOnSuccess(JoinCodeResultConsumer(viewModel, 1)).doOnError(LoadErrorConsumer(viewModel, 1))
                }
            }
            9 -> {
                val code = arg as String
                val viewModel = receiver as GarraRioViewModel
                viewModel.garraRioRepository.run {
                    // Unlike case 8, no tries are counted or stored, and only an error hook is
                    // attached.
                    val emitter = JoinCodeEmitter(this, mapOf("code" to code), 1)
                    val deferred = Single.create(emitter)
                    deferred.doOnError(JoinCodeResultConsumer(viewModel, 0))
                }
            }
            10 -> (receiver as LibraryFragment).let {
                val isbn = arg as String
                // With no main activity nothing navigates, but the case still returns Unit.
                it.getMainActivity()?.let { activity ->
                    val bundle = Bundle()
                    bundle.putString("isbn", isbn)
                    activity.navigateFromFragmentArgs(it, bundle)
                }
                Unit
            }
            11 -> (receiver as LibraryFragment).let {
                val materialCollectionId = arg as String
                // Works like case 10 but under the materialCollectionId key.
                it.getMainActivity()?.let { activity ->
                    val bundle = Bundle()
                    bundle.putString("materialCollectionId", materialCollectionId)
                    activity.navigateFromFragmentArgs(it, bundle)
                }
                Unit
            }
            12 -> (receiver as SearchViewModel).getCoverUrl(arg as String)
            13 -> (receiver as SearchViewModel).getCoverUrl(arg as String)
            14 -> (receiver as SearchViewModel).getCoverUrl(arg as String)
            15 -> (receiver as SearchViewModel).getCoverUrl(arg as String)
            16 -> (receiver as LoginFragment).let { me ->
                val result = arg as Result<User>
                // Only an explicit false pops the back stack; a null value or a new user leaves
                // the screen as it is.
                if (result.value?.isNewUser == false) me.onSignUpFinished(LoginNavTarget.PopBackStack)
            }
            17 -> (receiver as LoginFragment).let { me ->
                val error = (arg as Result<Throwable>).value
                when {
                    // The collision branch must come first, since that error is also non-null; a
                    // null error shows no message.
                    error is FirebaseAuthUserCollisionException -> me.viewModel.errorMessage.onNext(me.getString(R.string.error_user_collision))
                    error != null -> me.viewModel.errorMessage.onNext(me.getString(R.string.error_auth_failed, me.authMethod, error.message.toString()))
                }
                Unit
            }
            18 -> (receiver as LoginFragment).onSignUpFinished(arg as LoginNavTarget)
            19 -> (receiver as LoginFragment).let { me ->
                val calendar = Calendar.getInstance()
                val date = arg as Date?
                if (date != null) calendar.setTime(date)
                // With no date, the picker opens ten years before the current year on today's
                // month and day; a given date opens as it is. Setting maxDate to now blocks
                // picking a future day.
                DatePickerDialog(me.requireContext(), R.style.Theme_Library_DatePicker,
                    DatePickerListener(me, 0),
                    calendar.get(Calendar.YEAR) - if (date != null) 0 else 10,
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply { datePicker.maxDate = Date().time }.show()
            }
            20 -> Single.create(ServiceCall(10, (receiver as ProfileRepository).viewModel.authService, arg as String))
            // startCoroutineUninterceptedOrReturn runs the suspend member on the caller's
            // Continuation and returns either its result or the suspended marker, in which case
            // the result arrives through that Continuation; cases 22 to 24 and 27 work the same
            // way.
            21 -> ((receiver as LibraryAccountViewModel)::createUserWithLibraryCard).startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            22 -> ((receiver as LibraryAccountViewModel)::authenticateLibraryCard).startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            23 -> ((receiver as LibraryAccountViewModel)::checkOrganizationLinked).startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            24 -> ((receiver as LibraryAccountViewModel)::linkEmail).startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            25 -> {
                val viewModel = receiver as LibraryAccountViewModel
                // Sets accepted_terms to true in the user profile, started on the given
                // Continuation as in case 21.
                suspend { viewModel.profileRepository.updateUserProfile(mapOf("accepted_terms" to true)) }
                    .startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            }
            // The cast checks only that the argument is a List, because generic types are erased;
            // a wrong element type fails only when an element is used.
            26 -> (receiver as ProfileRepository).viewModel.libraryCardRepository.cardsRequest(arg as List<LibraryCard>)
            27 -> ((receiver as LibraryAccountViewModel)::isSignedIn).startCoroutineUninterceptedOrReturn(arg as Continuation<Any?>)
            // Case 28 and every unlisted case load a cover through coverUtil from a string
            // argument.
            28 -> (receiver as EvmeRiaReaderViewModel).coverUtil.loadCover(arg as String)
            else -> (receiver as EvmeRiaReaderViewModel).coverUtil.loadCover(arg as String)
        }
}
