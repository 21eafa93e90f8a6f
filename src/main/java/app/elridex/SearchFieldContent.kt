/*
 * Replays one of two composable calls with arguments captured at construction, chosen by index.
 * The first constructor stores a search field's text, options and change handler. The second
 * stores an offset provider, a direction and a pointer input element for another call. value,
 * detail and handler change meaning with index, and invoke casts them back to the types the
 * matching constructor wrote.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.elridex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import common.CommonHelper
import search.SearchOptions
import java.io.Serializable

class SearchFieldContent : (Composer, Int) -> Unit {

    private val index: Int
    private val value: Any?
    private val detail: Serializable?
    private val handler: Any?
    private val isAcknowledged: Boolean
    private val isExpedited: Boolean
    /**
     * Used only as changed flags: invoke sets its lowest bit and passes it through
     * updateChangedFlags to whichever call runs.
     */
    private val isHeader: Int

    constructor(
        text: String,
        options: SearchOptions,
        onValueChange: Function1<*, *>,
        isAcknowledged: Boolean,
        isExpedited: Boolean,
        isHeader: Int
    ) {
        this.index = 0
        this.value = text
        this.detail = options
        this.handler = onValueChange
        this.isAcknowledged = isAcknowledged
        this.isExpedited = isExpedited
        this.isHeader = isHeader
    }

    constructor(
        offsetProvider: x0.D_2,
        isAcknowledged: Boolean,
        direction: A1.h_2,
        isExpedited: Boolean,
        element: SuspendPointerInputElement,
        isHeader: Int
    ) {
        this.index = 1
        this.value = offsetProvider
        this.isAcknowledged = isAcknowledged
        this.detail = direction
        this.isExpedited = isExpedited
        this.handler = element
        this.isHeader = isHeader
    }

    override fun invoke(composer: Composer, i: Int) {
        val freeFlagsToUse: Int = updateChangedFlags(this.isHeader or 1)
        if (this.index == 0) {
            CommonHelper.SearchField(
                this.value as String,
                this.detail as SearchOptions,
                this.handler as Function1<*, *>,
                this.isAcknowledged,
                this.isExpedited,
                composer,
                freeFlagsToUse
            )
            // Returning here keeps index 0 from also reaching the second call; every other index
            // goes to that call.
            return
        }
        h8.e_2.m(
            this.value as x0.D_2,
            this.isAcknowledged,
            this.detail as A1.h_2,
            this.isExpedited,
            this.handler as SuspendPointerInputElement,
            composer,
            freeFlagsToUse
        )
    }
}
