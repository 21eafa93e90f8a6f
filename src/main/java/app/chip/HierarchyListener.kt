/*
 * Listens for views added to or removed from a parent, in one of two modes chosen by the
 * constructor. In mode 0 it manages Chips added directly to a ChipGroup: it gives each one an id,
 * reports a chip that arrives checked to the group, and attaches or detaches the group's internal
 * checked listener. It then passes every event on to an optional delegate listener. In mode 1 it
 * waits for a SplashScreenView to appear in MainActivity's decor view and then unregisters itself.
 */
package app.chip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.OnHierarchyChangeListener
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.compose.ui.platform.z0_2
import com.dorbelia.library.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import splash.SplashScreenController

class HierarchyListener : OnHierarchyChangeListener {

    // 0: pass-through listener of a ChipGroup, 1: watches the decor view of MainActivity for the splash screen
    private val kind: Int
    /**
     * In mode 0 this is an outer listener that gets every add and remove after the chip handling;
     * in mode 1 it holds the splash screen controller.
     */
    var delegate: Any? = null
    /**
     * Holds the ChipGroup in mode 0 or MainActivity in mode 1, and each callback casts it back
     * according to kind.
     */
    private val target: Any

    /**
     * Builds the mode-1 listener, which expects to be registered on the activity's decor view.
     */
    constructor(splashScreen: SplashScreenController, activity: MainActivity) {
        this.kind = 1
        this.delegate = splashScreen
        this.target = activity
    }

    /**
     * Builds the mode-0 listener, whose delegate stays null until something assigns it.
     */
    constructor(chipGroup: ChipGroup) {
        this.kind = 0
        this.target = chipGroup
    }

    override fun onChildViewAdded(parent: View, child: View) {
        when (this.kind) {
            0 -> {
                val group = this.target as ChipGroup
                // Only Chips whose parent is this group get wired up; any other child goes
                // straight to the delegate.
                if (parent === group && child is Chip) {
                    // -1 is View.NO_ID, so a generated id is set to make sure the id used below is
                    // a real one.
                    if (child.getId() == -1) {
                        child.setId(View.generateViewId())
                    }
                    val chip = child
                    // A chip that is already checked when added is reported to the group by its
                    // id.
                    if (chip.isChecked) {
                        (parent as ChipGroup).b(chip.getId())
                    }
                    chip.setOnCheckedChangeListenerInternal(group.c0)
                }
                // Every child is forwarded, whether or not it is a Chip.
                val b = this.delegate as OnHierarchyChangeListener?
                if (b != null) {
                    b.onChildViewAdded(parent, child)
                }
            }
            else -> {
                // Other children are ignored and the listener stays registered; the first
                // SplashScreenView removes this listener from the decor view, so this runs once.
                if (child is SplashScreenView) {
                    val splashView = child
                    val insets: WindowInsets = z0_2.g().build()
                    val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
                    // The outcome of this check is not used.
                    if (insets === splashView.rootView.computeSystemWindowInsets(insets, rect)) {
                        rect.isEmpty
                    }
                    ((target as MainActivity).getWindow().getDecorView() as ViewGroup).setOnHierarchyChangeListener(null)
                }
            }
        }
    }

    /**
     * Mode 0 detaches the group's listener from a removed direct Chip child so that it no longer
     * reports its checked state; mode 1 ignores removals.
     */
    override fun onChildViewRemoved(parent: View, child: View) {
        when (this.kind) {
            0 -> {
                if (parent === this.target as ChipGroup && child is Chip) {
                    (child as Chip).setOnCheckedChangeListenerInternal(null)
                }
                val b = this.delegate as OnHierarchyChangeListener?
                if (b != null) {
                    b.onChildViewRemoved(parent, child)
                }
            }
            else -> {}
        }
    }
}
