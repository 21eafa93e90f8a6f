// Settles R8-renamed names of androidx.fragment (Fragment): the first commit's calls stay as written.
package settle

import android.content.Context
import androidx.fragment.app.Fragment

// R8 named Fragment's require* methods in sorted order: U requireActivity (see the table), V requireContext.

/** Fragment.requireContext() */
fun Fragment.V(): Context = requireContext()

/** Fragment.getContext() (nullable; sorts before the require* methods). */
fun Fragment.n(): Context? = context
