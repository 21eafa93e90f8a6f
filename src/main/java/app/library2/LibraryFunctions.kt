/*
 * Gathers many small RxJava operators in one class: each instance fixes a caseId, and whichever
 * interface method the operator calls picks a branch on it. Inputs arrive as Any and are cast to
 * the expected model, so an instance given the wrong input type throws ClassCastException. The
 * three-argument apply ignores caseId. The companion holds one named instance per caseId.
 */
package app.library2

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CanLoanResponse
import com.dorbelia.core.models.CollectionBookshelf
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.License
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationCurationShelves
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.ShelfLibraryConfig
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.TermsConfig
import app.downloads.Result
import projects.Project
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import ordering.ListOrderComparator
import org.joda.time.DateTime
import org.joda.time.Instant
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import util.JsonMaps

class LibraryFunctions(val caseId: Int) :
    BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any>,
    Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any> {
        /**
         * caseId 3 pairs a shelf with list b, and 4 returns list a sorted by a ListOrderComparator
         * built from b. Any other caseId returns the libraryShelves of the ShelfLibraryConfig b.
         */
        override fun apply(a: Any, b: Any): Any = when (caseId) {
            3 -> Pair(a as CollectionBookshelf, b as List<*>)
            4 -> (a as List<*>).sortedWith(ListOrderComparator(1, b as List<*>))
            else -> (b as ShelfLibraryConfig).let { config ->
                (a as Project).let { config.libraryShelves }
            }
        }

        override fun apply(input: Any): Any = when (caseId) {
            // An empty list, or a first element that is not an ILoan, gives a Result holding null.
            24 -> Result((input as List<*>).firstOrNull() as? ILoan)
            // Keeps loans whose end is later than the current time, as given by DateTime(), and
            // drops the listen-and-read ones.
            25 -> (input as List<Loan>).filter { loan ->
                loan.end > DateTime() && !loan.isListenAndRead
            }
            // On an empty list the !! throws NullPointerException.
            20 -> (input as List<License>).maxByOrNull { l -> l.priority }!!
            // Only the first canLoanItems entry counts, and an empty list makes first() throw
            // NoSuchElementException.
            22 -> (input as CanLoanResponse).canLoanItems.first().canLoan == LoanResponseType.Loanable
            // True when no organization loaded or every loaded one disables custom names. Example:
            // flags [true, false] make any() true, so the result is false.
            28 -> (input as List<Result<Organization>>).mapNotNull { r -> r.value }.let { orgs ->
                !(orgs.isNotEmpty() && orgs.any { o -> !o.disableCustomNames })
            }
            27 -> (input as List<Organization>).mapNotNull { it.appMessage }.sortedBy { it.created }
            // sortedBy is stable, so the last sort decides and the earlier one breaks ties.
            // Example: [read only, listen only, both] becomes [read only, both, listen only], then
            // [both, listen only, read only].
            26 -> (input as List<Loan>).filterNot { it.isListenAndRead }.sortedBy { !it.isReadableBook }.sortedBy { !it.isListenableBook }
            23, 19 -> (input as List<*>).firstOrNull().let(::Result)
            18 -> (input as String).isNotEmpty()
            15 -> true
            16 -> Unit
            17 -> (input as Result<List<BaseProfile>?>).value ?: emptyList<BaseProfile>()
            // Concatenates each curation's ids in list order and keeps duplicates; an empty input
            // gives an empty list.
            2 -> (input as List<OrganizationCurationShelves>).fold(listOf<String>()) { shelves, curationShelves ->
                shelves + curationShelves.collectionShelfIds
            }
            6 -> (input as List<OrganizationCurationShelves>).fold(listOf<String>()) { shelves, curationShelves ->
                shelves + curationShelves.standardShelfIds
            }
            8 -> (input as List<OrganizationCurationShelves>).fold(listOf<String>()) { shelves, curationShelves ->
                shelves + curationShelves.themeShelfIds
            }
            // A missing shelf is replaced by an empty placeholder stamped with the current
            // Instant.
            7 -> (input as Result<StandardBookshelf?>).value ?: StandardBookshelf("", "", "", emptyList(), Instant(), null)
            13 -> {
                val defaultTerms = Instant.parse("2021-08-10T13:00:00+0100")
                val terms = input as Map<*, *>
                var value: String? = null
                // The terms entry is read as JSON object text. Its url and published fields
                // replace the built-in defaults only when they are present as strings.
                val md = terms["terms"] as FirebaseRemoteConfigValue?
                if (md != null) {
                    value = md.asString()
                }
                val termsMap = JsonMaps.toMap(JSONObject(value ?: ""))
                TermsConfig(
                    termsMap["url"] as? String ?: "https://legal.example/no/legal-avtalevilkaar_no_210810/",
                    (termsMap["published"] as? String)?.let {
                        Instant.parse(it)
                    } ?: defaultTerms
                )
            }
            else -> (input as Result<EvmeRiaCheckout?>).value!!
        }

        override fun test(input: Any): Boolean = when (caseId) {
            // Passes a pair only when its first element is a non-empty string.
            1 -> !((input as Pair<*, *>).first as String?).isNullOrEmpty()
            9, 11, 12 -> (input as Project).country != com.dorbelia.core.models.Country.NotSupported
            10 -> (input as String).isNotEmpty()
            else -> {
                // Any other caseId treats the input as an error, reports it to Crashlytics and
                // returns true, so every error passes the filter.
                val e = input as Throwable
                e.message
                FirebaseCrashlytics.getInstance().recordException(e)
                true
            }
        }

        override fun accept(e: Any) {
            // Only the cast happens: a value that is not a License throws ClassCastException.
            val license = e as License
        }

        /**
         * The org comes from selectedOrg, else from the first element of the first merged
         * organization entry, else "". The age comes from the first third-party profile, else the
         * profile, else 1000. Example: null selectedOrg, first entry A, no third-party profiles
         * and profile age 7 give (A, 7), the pair CurationShelfLoader case 0 reads.
         */
        override fun apply(
            profile: Any,
            mergedMemberships: Any,
            thirdPartyProfiles: Any
        ): Any = Pair(
            (profile as BaseProfile).selectedOrg
                ?: (((mergedMemberships as MergedMemberships).organizations.firstOrNull()))?.first ?: "",
            ((thirdPartyProfiles as List<BaseProfile>)
                .firstOrNull()?.age ?: profile.age) ?: 1000,
        )

        /**
         * For apply(input), caseIds 0, 5, 14, 21 and 29 all reach the final branch, which unwraps
         * a Result.
         */
        companion object {
            val paperCheckoutUnwrapper: LibraryFunctions = LibraryFunctions(0)
            val nonEmptyNameFilter: LibraryFunctions = LibraryFunctions(1)
            val collectionShelfIdsFlattener: LibraryFunctions = LibraryFunctions(2)
            val shelfWithMatsPairer: LibraryFunctions = LibraryFunctions(3)
            val shelvesInOrderSorter: LibraryFunctions = LibraryFunctions(4)
            val checkoutValueUnwrapper: LibraryFunctions = LibraryFunctions(5)
            val standardShelfIdsFlattener: LibraryFunctions = LibraryFunctions(6)
            val standardShelfOrEmpty: LibraryFunctions = LibraryFunctions(7)
            val themeShelfIdsFlattener: LibraryFunctions = LibraryFunctions(8)
            val nonDefaultModeFilter: LibraryFunctions = LibraryFunctions(9)
            val nonEmptyStringFilter: LibraryFunctions = LibraryFunctions(10)
            val nonDefaultShelfFilter: LibraryFunctions = LibraryFunctions(11)
            val nonDefaultLayoutFilter: LibraryFunctions = LibraryFunctions(12)
            val termsConfigBuilder: LibraryFunctions = LibraryFunctions(13)
            val paperCheckoutExtractor: LibraryFunctions = LibraryFunctions(14)
            val devicesCheckPass: LibraryFunctions = LibraryFunctions(15)
            val devicesDataMapper: LibraryFunctions = LibraryFunctions(16)
            val nullableListOrEmpty: LibraryFunctions = LibraryFunctions(17)
            val nonEmptyStringCheck: LibraryFunctions = LibraryFunctions(18)
            val firstElementWrapper: LibraryFunctions = LibraryFunctions(19)
            val highestPriorityLicenseFinder: LibraryFunctions = LibraryFunctions(20)
            val checkoutValueExtractor: LibraryFunctions = LibraryFunctions(21)
            val loanableFilter: LibraryFunctions = LibraryFunctions(22)
            val firstItemWrapper: LibraryFunctions = LibraryFunctions(23)
            val firstLoanWrapper: LibraryFunctions = LibraryFunctions(24)
            val activeLoansFilter: LibraryFunctions = LibraryFunctions(25)
            val readableLoansFilter: LibraryFunctions = LibraryFunctions(26)
            val appMessageCollector: LibraryFunctions = LibraryFunctions(27)
            val customNamesDisabledCheck: LibraryFunctions = LibraryFunctions(28)
            val defaultCheckoutUnwrapper: LibraryFunctions = LibraryFunctions(29)
        }
    }
