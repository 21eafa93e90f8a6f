package app.library2

import app.ui.compose.mapFlow

internal class LoanByMaterial(private val repository: LibraryRepository, private val materialId: String) : Qb.f_2<Any?, Any?> {
    override fun apply_2(o: Any?): Any? {
        // Expects the user id as a String; any other input throws ClassCastException.
        val uid = o as String
        val query = repository.getActiveLoansQuery(uid, includeCancelled = false)
        // Narrows the non-cancelled active loans to this material's id.
        val filtered = query.l(materialId, "material_id")
        val flow = mapFlow(filtered, LoanMapFunction())
        return flow.n(LibraryFunctions.firstLoanWrapper)
    }
}
