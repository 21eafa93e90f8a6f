// Settles R8-renamed names of androidx.recyclerview: the first commit's calls stay as written.
package app.support2

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.State. */
typealias Q_2 = RecyclerView.State

/** State.getItemCount(). */
fun RecyclerView.State.b(): Int = itemCount
