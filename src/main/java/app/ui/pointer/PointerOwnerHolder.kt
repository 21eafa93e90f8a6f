package app.ui.pointer

import android.view.MotionEvent

/** What the touch forwarder hands each MotionEvent to: the interop filter's touch callback. */
interface PointerOwnerHolder {
    val onTouchEvent: (MotionEvent) -> Boolean
}
