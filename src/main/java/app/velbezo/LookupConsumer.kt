package app.velbezo

import Qb.d_2

class LookupConsumer(private val viewModel: EvmeRiaViewModel, private val kind: Int) : d_2<Any> {
    override fun b(input: Any?) {
        when (kind) {
            0 -> {
                val tag = input as String
                // A new scan clears the previous result before the next lookup runs.
                viewModel.searchResult.value = null
            }
            else -> {
                val isbn = input as String
                // With no loaded book there is nothing to remove, so the call ends here.
                val book = viewModel.book.value ?: return
                viewModel.myListRepository.removeBook(book.id)
            }
        }
    }
}
