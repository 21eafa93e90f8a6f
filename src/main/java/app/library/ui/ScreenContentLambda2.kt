/*
 * Stores a content object, two Boolean values and change flags. On invoke it renders one of four
 * composables, chosen by kind, and casts content back to the type that composable takes.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import app.util2.UserDeleteDialog
import app.support.ItemListScreen
import app.dorbelia.ui2.JsonFieldReader
import app.books.BookItem
import app.ui.loans.MultiStepLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ScreenContentLambda2 : Function2<Composer, Int, Unit> {

private val content: Any

private val checked: Boolean

private val enabled: Boolean

private val flags: Int

private val kind: Int

/**
 * The kind given here must agree with the type of content, because invoke casts content according
 * to kind; any value above 2 goes to the list branch.
 */
constructor(content: Function<*>, checked: Boolean, enabled: Boolean, flags: Int, kind: Int) {
    this.kind = kind
    this.content = content
    this.checked = checked
    this.enabled = enabled
    this.flags = flags
}

constructor(checked: Boolean, enabled: Boolean, content: BookItem, flags: Int) {
    kind = 2
    this.content = content
    this.checked = checked
    this.enabled = enabled
    this.flags = flags
}

constructor(flags: Int, content: List<*>, checked: Boolean, enabled: Boolean) {
    kind = 3
    this.content = content
    this.checked = checked
    this.enabled = enabled
    this.flags = flags
}

/**
 * num is not read; every branch sends the stored flags with the lowest bit set.
 */
override fun invoke(composer: Composer, num: Int) {
    when (kind) {
        0 -> {
            UserDeleteDialog(content as Function0<Unit>, checked, enabled, composer, updateChangedFlags(flags or 1))
        }
        1 -> {
            com.bumptech.glide.d_2.p(content as MultiStepLambda, checked, enabled, composer, updateChangedFlags(flags or 1))
        }
        2 -> {
            JsonFieldReader.ToggleableContent(updateChangedFlags(flags or 1), composer, content as BookItem, checked, enabled)
        }
        else -> {
            // Reached for kind 3 and for any kind value not matched above.
            ItemListScreen.ItemList(checked, content as List<*>, enabled, composer, updateChangedFlags(flags or 1))
        }
    }
}
}
