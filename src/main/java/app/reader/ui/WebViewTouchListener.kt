/*
 * Handles touches on the reading-system web view. When touch control is enabled, it reports every
 * event as consumed without passing it to the view. Otherwise it records the down position and
 * counts move events in shared MutableStates. On the third move it may stop ancestors from
 * intercepting the gesture, and it always forwards the event to the view's own onTouchEvent.
 */
package app.reader.ui

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.MutableState
import com.telnetro.readingsystem.base.TelnetroReadingSystemView

class WebViewTouchListener : View.OnTouchListener {

    private val isTouchControlEnabled: Boolean
    private val touchSlop: Float
    private val telnetroReadingSystemView: TelnetroReadingSystemView
    private val touchStartYState: MutableState<Float>
    private val moveCountState: MutableState<Int>

    constructor(
        isTouchControlEnabled: Boolean,
        touchSlop: Float,
        telnetroReadingSystemView: TelnetroReadingSystemView,
        touchStartYState: MutableState<Float>,
        moveCountState: MutableState<Int>
    ) {
        this.isTouchControlEnabled = isTouchControlEnabled
        this.touchSlop = touchSlop
        this.telnetroReadingSystemView = telnetroReadingSystemView
        this.touchStartYState = touchStartYState
        this.moveCountState = moveCountState
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val ret: Boolean
        if (this.isTouchControlEnabled) {
            // Returning true without forwarding means the web view itself never sees these events.
            ret = true
        } else {
            val action = motionEvent!!.action
            // 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions
            // update no state but are still forwarded below.
            if (action == 0) {
                this.touchStartYState.value = motionEvent!!.y
                this.moveCountState.value = 0
            } else if (action == 1) {
                // Only the start Y is cleared on up. The move count resets on the next down.
                this.touchStartYState.value = 0f
            } else if (action == 2) {
                this.moveCountState.value = this.moveCountState.value + 1
                // On the third move, keep the parent from intercepting the gesture
                if (this.moveCountState.value == 3) {
                    val verticalDelta = motionEvent!!.y - this.touchStartYState.value
                    // For example, with a start Y of 100, a third-move Y of 105 and a touchSlop of
                    // 8, the delta is 5, so ancestors are told not to intercept. Any upward
                    // movement gives a negative delta and also passes this check.
                    if (verticalDelta < this.touchSlop) {
                        val wv = this.telnetroReadingSystemView.webView
                        if (wv != null) {
                            wv!!.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
            // The forwarded event's result becomes the listener's result, so consumption follows
            // the view's own handling.
            ret = view!!.onTouchEvent(motionEvent)
        }
        return ret
    }
}
