package app.main

import app.downloads.Result
import app.library2.LoanFetcher
import app.support.GroupListUtils
import com.dorbelia.core.models.BaseProfile

class ProfileGateFilter(
    private val viewModel: LibraryViewModel,
    private val kind: Int,
) : Qb.f_2, Qb.g_2 {
    /**
     * Passes only while signedIn currently holds false; the cast throws if the value is not a
     * Boolean.
     */
    override fun test(value: Any?): Boolean =
        !(GroupListUtils.currentValue(viewModel.signedIn) as Boolean)

    // kind 0 maps a Boolean flag, any other kind maps a profile
    override fun apply_2(value: Any?): Any? = when (kind) {
        // With the flag unset, a Result wrapping null is emitted rather than querying device
        // sessions.
        0 -> if (value as Boolean) {
            viewModel.deviceSessions.n(ProjectFlowFunctions.wrapInHolder)
        } else {
            Nb.e_2.m(Result(null))
        }
        else -> {
            val baseProfile = value as BaseProfile
            // Anonymous profiles get an empty list instead of a loan lookup.
            if (baseProfile.isAnonymous) {
                Nb.e_2.m(emptyList<Any>())
            } else {
                val loanRepository = viewModel.loanRepository
                Nb.e_2.e(
                    loanRepository.source.loans.r(LoanFetcher(loanRepository)),
                    viewModel.libraryRepository.entries,
                    ProjectFlowFunctions.combineEntries,
                )
            }
        }
    }
}
