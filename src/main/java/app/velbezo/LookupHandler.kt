package app.velbezo

class LookupHandler(private val viewModel: EvmeRiaViewModel) : Qb.f_2<Any?, Any?>, Qb.d_2<Any> {
    /**
     * As a mapper it starts a search; as a consumer it publishes the finished result.
     */
    override fun apply_2(input: Any?): Any {
        val query = input as String
        return viewModel.search(query)
    }

    override fun b(input: Any?) {
        val res = input as SearchRes
        viewModel.searchResult.value = res
    }
}
