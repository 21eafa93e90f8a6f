/*
 * Acts as a family of one-argument callbacks for lazy lists, selected by kind over a single list.
 * Every kind except 16 treats its argument as an item index. Kinds 11 and 28 turn the indexed item
 * into a content type, and kinds 23 and 26 turn index and item into a key. All other index kinds
 * return null. Kind 16 takes a LazyListScope and declares one item per list element, reusing this
 * class (kind 15) for content types and ListItemContent for the row bodies.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import details.DetailsKeys
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.loans.ListItemContent
import notices.NoticeKeys
import profiles.ProfileListKeys
import profiles.ProfileListTypes

class IndexedItemLambda(val kind: Int, val list: List<*>) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each index kind casts arg to Number and calls list[index], so an index outside the list
     * fails there, even for kinds whose result is null.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            1 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            2 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            3 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            4 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            5 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            6 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            7 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            8 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            9 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            10 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            // Content type comes from NoticeKeys.contentType applied to the item alone; the index
            // is not passed on.
            11 -> {
                val index = (arg as Number).toInt()
                val item = list[index]
                return NoticeKeys.contentType.invoke(item)
            }
            12 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            13 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            14 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            15 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            // Declares list.size items with no key function. Content types come from a kind-15
            // instance over the same list, so every item's type is null, and each row is drawn by
            // ListItemContent kind 2 wrapped in a ComposableLambdaImpl. An empty list adds zero
            // items, and the result is Unit.
            16 -> {
                val scope = arg as LazyListScope
                val size = list.size
                val contentType = IndexedItemLambda(15, list)
                val itemContent = ListItemContent(2, list, list)
                scope.items(size, null, contentType, lazylist.LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(ComposableLambdaImpl(-632812321, true, itemContent)))
                return Unit
            }
            17 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            18 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            19 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            20 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            21 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            22 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            23 -> {
                // Kinds 23 and 26 build the item key from both the index and the item, through
                // DetailsKeys.itemKey and ProfileListKeys.itemKey respectively.
                val index = (arg as Number).toInt()
                val item = list[index]
                return DetailsKeys.itemKey.invoke(index, item)
            }
            24 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            25 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            26 -> {
                val index = (arg as Number).toInt()
                val item = list[index]
                return ProfileListKeys.itemKey.invoke(index, item)
            }
            27 -> {
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
            // Content type from ProfileListTypes for the item; it is the type counterpart of kind
            // 26's key.
            28 -> {
                val index = (arg as Number).toInt()
                val item = list[index]
                return ProfileListTypes.contentType.invoke(item)
            }
            else -> {
                // Any kind not listed above, negatives included, lands here and behaves like the
                // null-returning index kinds.
                val index = (arg as Number).toInt()
                list[index]
                return null
            }
        }
    }
}
