package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import io.reactivex.rxjava3.core.Observable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData

/**
 * State readers for the hand-written compiled Compose code: each collects an Rx stream into
 * composition state, starting from the given initial value until the stream emits.
 */
object ComposeExtensions {
    /** The stream's latest value as read-only state (Compose's subscribeAsState). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> collectState(observable: Observable<out T>, initial: T?, composer: Composer): State<T?> {
        val body: @Composable () -> State<T?> = { observable.subscribeAsState(initial) }
        return (body as (Composer, Int) -> State<T?>)(composer, 0)
    }

    /**
     * The stream's latest value as state the caller may also write; the subscription lives as long
     * as this point of the composition, and a new stream starts again from the initial value.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> collectMutableState(observable: Observable<out T>, initial: T?, composer: Composer): MutableState<T?> {
        val body: @Composable () -> MutableState<T?> = {
            val state = remember(observable) { mutableStateOf(initial) }
            DisposableEffect(observable) {
                val subscription = observable.subscribe { state.value = it }
                onDispose { subscription.dispose() }
            }
            state
        }
        return (body as (Composer, Int) -> MutableState<T?>)(composer, 0)
    }

    /**
     * One entry of the reader's table of contents in its compiled calling form: the entry's text,
     * indented by [depth] levels and bold in the primary colour when [selected]; a tap calls
     * [onClick] with the entry. [content] is drawn after the text. With [onToggle] given (bit 0x10
     * of [defaults] clear) and children present, a chevron toggles the entry through it. No caller
     * passes [subItems] (bit 0x8).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun navigationItem(
        item: ReaderPublicationNavigationItemData,
        selected: Boolean,
        onClick: Function1<*, *>,
        subItems: List<*>?,
        onToggle: Function1<*, *>?,
        content: Function2<*, *, *>,
        depth: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val toggle = if (defaults and 0x10 != 0) null else onToggle
        val body: @Composable () -> Unit = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { (onClick as (Any?) -> Any?)(item) }
                    .padding(start = (16 + 16 * depth).dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    item.textContent,
                    Modifier.weight(1f),
                    color = if (selected) MaterialTheme.colors.primary else Color.Unspecified,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
                (content as (Composer, Int) -> Any?)(currentComposer, 0)
                if (toggle != null && item.children.isNotEmpty()) {
                    Icon(
                        painterResource(R.drawable.ic_chevron_down),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clickable { (toggle as (Any?) -> Any?)(item) },
                    )
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
