package app.main

import androidx.compose.runtime.State
import com.dorbelia.core.models.MyListBook

/**
 * The book page's derived review list (written from its one call in BookDetailsScreen, kind 3, keyed
 * on the reader state and the review list): the reviews it was given, none when it has none.
 */
class BookStateLambda(val myListBook: MyListBook?, val books: List<*>?, val profileState: State<*>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = books.orEmpty()
}
