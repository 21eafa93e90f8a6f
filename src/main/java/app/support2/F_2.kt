// Settles R8-renamed names of androidx.recyclerview: the first commit's calls stay as written.
package app.support2

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.LayoutManager. (Its getPosition(View), which R8 made a static D, is called by its own name.) */
typealias F_2 = RecyclerView.LayoutManager

/** LayoutManager.getChildCount(). */
fun RecyclerView.LayoutManager.v(): Int = childCount
