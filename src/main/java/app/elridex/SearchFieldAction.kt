/*
 * Turns a stored search callback and query into a no-argument action, with index choosing the
 * call. Indexes 0 to 4 call onSearch with a set SearchField (Author, CollectionTitle, Narrator,
 * Genre, Category) plus the query. Any other index calls it with the query alone, and a null query
 * is passed through as is.
 */
package app.elridex

import com.dorbelia.core.models.SearchField

class SearchFieldAction(
    private val onSearch: Function<*>,
    private val query: String?,
    private val index: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.index) {
            // onSearch must take two arguments for indexes 0 to 4; a one-argument function fails
            // this cast with ClassCastException.
            0 -> {
                (this.onSearch as Function2<SearchField, String?, Any?>).invoke(SearchField.Author, this.query)
            }
            1 -> {
                (this.onSearch as Function2<SearchField, String?, Any?>).invoke(SearchField.CollectionTitle, this.query)
            }
            2 -> {
                (this.onSearch as Function2<SearchField, String?, Any?>).invoke(SearchField.Narrator, this.query)
            }
            3 -> {
                (this.onSearch as Function2<SearchField, String?, Any?>).invoke(SearchField.Genre, this.query)
            }
            4 -> {
                (this.onSearch as Function2<SearchField, String?, Any?>).invoke(SearchField.Category,
                        this.query)
            }
            5 -> {
                (this.onSearch as Function1<String?, Any?>).invoke(
                    this.query
                )
            }
            else -> {
                (this.onSearch as Function1<String?, Any?>).invoke(
                    this.query
                )
            }
        }
    }
}
