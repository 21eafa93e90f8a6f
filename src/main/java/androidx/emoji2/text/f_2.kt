// Settles R8-renamed names of androidx.recyclerview (OrientationHelper, which R8 moved into this package):
// the first commit's calls stay as written.
package androidx.emoji2.text

import android.view.View
import androidx.recyclerview.widget.OrientationHelper

/** androidx.recyclerview.widget.OrientationHelper. */
typealias f_2 = OrientationHelper

/** OrientationHelper.getDecoratedEnd(View). */
fun OrientationHelper.b(view: View): Int = getDecoratedEnd(view)

/** OrientationHelper.getDecoratedStart(View). */
fun OrientationHelper.e(view: View): Int = getDecoratedStart(view)

/** OrientationHelper.getStartAfterPadding(). */
fun OrientationHelper.k(): Int = startAfterPadding

/** OrientationHelper.getTotalSpace(). */
fun OrientationHelper.l(): Int = totalSpace
