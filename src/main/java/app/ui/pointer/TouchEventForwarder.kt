/*
 * Hands each MotionEvent to the owner's onTouchEvent callback; every kind value takes the same
 * call.
 */
package app.ui.pointer

import android.view.MotionEvent

public class TouchEventForwarder(val owner: PointerOwnerHolder, val kind: Int) : (MotionEvent) -> Unit {
         public override fun invoke(event: MotionEvent): Unit { when (kind) { 0 -> owner.onTouchEvent.invoke(event) else -> owner.onTouchEvent.invoke(event) } }
}
