/*
 * Side-effect hooks: kind 0 clears searchResult for each incoming code, and any other kind removes
 * the held list book by its id, doing nothing when book is null.
 */
package app.velbezo

import io.reactivex.rxjava3.functions.Consumer

class LookupConsumer(private val viewModel: EvmeRiaViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val tag = input as String
                viewModel.searchResult.value = null
            }
            else -> {
                val isbn = input as String
                val book = viewModel.book.value ?: return
                viewModel.myListRepository.removeBook(book.id)
            }
        }
    }
}
