// Settles R8-renamed names of androidx.fragment (child back stack) and androidx.activity (OnBackPressedDispatcher): the first commit's calls stay as written.
package settle

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment.getChildFragmentManager() (as RxFragment's back handler reads it) */
fun Fragment.o(): FragmentManager = childFragmentManager

/** FragmentManager.popBackStackImmediate(int id, int flags) */
fun FragmentManager.O(id: Int, flags: Int): Boolean = popBackStackImmediate(id, flags)

/** OnBackPressedDispatcher.onBackPressed() */
fun OnBackPressedDispatcher.f() = onBackPressed()
