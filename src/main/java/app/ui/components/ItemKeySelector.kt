package app.ui.components

import com.dorbelia.core.models.BaseBook
import kotlin.jvm.internal.Lambda

/** The paged book grid's item key (GroupListBuilder kind 0): a book's id. */
internal class ItemKeySelector : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as BaseBook).id

    companion object {
        @JvmField val INSTANCE = ItemKeySelector()
    }
}
