/*
 * Calls the stored action with the book's material id and ignores the string it receives.
 */
package app.groupstats

import com.dorbelia.core.models.BookcaseBook
import kotlin.jvm.internal.Lambda

internal class MaterialIdAction(
    private val action: (String) -> Any?,
    private val book: BookcaseBook,
    private val mode: Int
) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(value: String): Any? = when (mode) {
        // Throws if the action returns anything other than a String or null.
        0 -> action(book.materialId) as String?
        else -> {
            action(book.materialId)
            Unit
        }
    }
}
