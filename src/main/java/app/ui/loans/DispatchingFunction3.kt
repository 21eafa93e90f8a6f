/*
 * Dispatches a three-argument call to one receiver method chosen by kind, in the same way as
 * DispatchingFunction2. Each branch casts the receiver and arguments, and p3 is usually the
 * continuation whose result is returned unchanged. Kinds 2 and 4 derive their forwarded arguments
 * first: a search request parsed from JSON text, and an email change validated against a pattern.
 * Kind 7 builds a density from the Compose view's resources and passes it on with the size and
 * drawing function. Every kind above 7, or below 0, goes to ReaderViewModel.goToLocation.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import android.os.Build
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.AndroidComposeView
import app.catalog.SearchViewModel
import app.home.LoanViewModel
import locator.SimpleLocatorData
import app.login.ProfileRepository
import app.profile.HistoryConsentManager
import app.profile.ProfileViewModel
import reader.ReaderViewModel
import app.search.SearchRequestBuilder
import app.util.currentValue
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.Reservation
import org.json.JSONObject
import kotlin.coroutines.Continuation
import S0.a

@Suppress("UNCHECKED_CAST")
class DispatchingFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Kinds 0 and 1 are identical in this method, and the reservation's loan check result in
        // p2 may be null.
        0, 1 -> (receiver as LoanViewModel).requestLoan(
            p1 as Reservation, p2 as CanLoanResponseItem?, p3 as Continuation<Unit>
        )

        2 -> {
            val requestText = p1 as String; val filters = p2 as Map<*, *>; @Suppress("UNCHECKED_CAST") val cont = p3 as Continuation<Unit>
            val sv = receiver as SearchViewModel
            // An empty string gives a null request, so the query text becomes "" and the JSON
            // filters null. A non-empty string must be valid JSON with a string "query" and an
            // object "filters", or org.json throws. For example, {"query":"cats","filters":{}}
            // gives text "cats".
            val req = requestText.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
            val text = req?.getString("query") ?: ""; val json = req?.getJSONObject("filters")
            // Here profileDetails is passed where DispatchingFunction2 kind 27 passes filterFlow.
            sv.searchRepository.search(SearchRequestBuilder.build(text, filters, json, sv.searchRepository.loanFlow.currentValue(), sv.profileDetails.currentValue()), cont)
        }

        3 -> (receiver as ProfileRepository).updateGender(
            p1 as Gender, p2 as String?, p3 as Continuation<Unit>
        )

        // The result is a Boolean when nothing is saved and updateEmail's result otherwise.
        // containsMatchIn accepts a match anywhere in the string unless the pattern is anchored.
        4 -> {
            val newValue = p1 as String; val oldValue = p2 as String; val cont = p3 as Continuation<Unit>
            val profile = (receiver as HistoryConsentManager).profile
            // An unchanged value counts as success; a changed one must match the pattern before it is saved
            if (newValue != oldValue) {
                if (Regex(profile.emailPattern).containsMatchIn(newValue)) {
                    profile.profileRepository.updateEmail(newValue, cont)
                } else {
                    false
                }
            } else {
                true
            }
        }

        5 -> (receiver as HistoryConsentManager).profile.profileRepository.setSelectedOrganization(
            p1 as String,
            p2 as Boolean,
            p3 as Continuation<Unit>
        )
        6 -> (receiver as ProfileViewModel).addEmailCredential(
            p1 as String, p2 as String, p3 as Continuation<Unit>
        )
        7 -> {
            // Only null passes the cast to the transfer data type
            if (p1 != null) throw ClassCastException()
            val decorationSize = (p2 as Size).a
            val drawDragDecoration = p3 as Function1<*, *>
            val view = receiver as AndroidComposeView
            val resources = view.context.resources
            // The density uses the display density and font scale from this view's own resources.
            val density = androidx.compose.ui.unit.Density(resources.displayMetrics.density, resources.configuration.fontScale)
            val shadowBuilder = P0.a_2(density, decorationSize, drawDragDecoration)
            // On API levels below 24 the branch ends with NullPointerException, after the builder
            // is made, and the view is never passed on.
            if (Build.VERSION.SDK_INT < 24) {
                throw NullPointerException()
            }
            androidx.compose.ui.platform.J_2.a.a(view, null, shadowBuilder)
        }
        else -> (receiver as ReaderViewModel).goToLocation(
            p1 as SimpleLocatorData, p2 as String, p3 as Continuation<Unit>
        )
        }
}
