package app.bookcase

import com.dorbelia.core.models.BookcaseBook
import kotlin.jvm.internal.Lambda

/**
 * A bookcase card's callback in its compiled form: [action] called with the card's [book], its
 * result returned; the card's own argument is unused. [kind] tells the card's two callbacks apart
 * (0 and 1).
 */
class BookActionLambda(
    @JvmField val action: (BookcaseBook) -> Any?,
    @JvmField val book: BookcaseBook,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = action(book)
}
