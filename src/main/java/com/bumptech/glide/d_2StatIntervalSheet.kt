@file:Suppress("UNCHECKED_CAST")
// Settles an R8-moved app composable of com.bumptech.glide.d_2: the first commit's calls stay as written.
package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.ui.statIntervalOptions

/**
 * d_2.k: the app's stats interval sheet R8 moved into d_2 (the group details sheet passes the page
 * index it shows; the settings sheet leaves it out, default mask 4). A close button calling
 * [onClose], then one row per interval choice (week, month, school year) with the [selected] one
 * marked; tapping a row calls [onSelect] with its index.
 */
fun d_2.k(onClose: Function0<*>, onSelect: Function1<*, *>, selected: Int?, composer: Composer, changed: Int, defaults: Int) {
    val select = onSelect as (Any?) -> Any?
    val block: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            IconButton(onClick = { onClose() }, modifier = Modifier.align(Alignment.End)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            statIntervalOptions.forEachIndexed { index, option ->
                Row(Modifier.fillMaxWidth().clickable { select(index) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = index == selected, onClick = null)
                    Text(option.value)
                }
            }
        }
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}
