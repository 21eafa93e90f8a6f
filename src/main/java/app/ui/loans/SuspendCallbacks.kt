package app.ui.loans

import app.catalog.SearchViewModel

/**
 * The compiled form of a bound reference to a suspending view-model function (like
 * [AccountSetupCallbacks] for plain ones): kind 5 is SearchViewModel.fetchMaterialsLoanableState.
 */
class SuspendCallbacks(
    arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? =
        when (kind) {
            else -> (receiver as SearchViewModel).fetchMaterialsLoanableState(arg as List<String>)
        }
}
