/*
 * Builds the reading-system view for a Compose host. It creates the view from the given context,
 * sizes it to fill its parent and runs the caller's setup on it. It then attaches a
 * WebViewTouchListener to the view's web view and makes the background transparent. The
 * touch-start and move-count states are passed through unchanged, so the listener writes into
 * state that the caller also holds.
 */
package app.reader.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.telnetro.readingsystem.base.TelnetroReadingSystemView

class ReadingSystemViewFactory : Function1<Context, TelnetroReadingSystemView> {

    private val setupSystemView: Function1<TelnetroReadingSystemView, Unit>
    private val isTouchControlEnabled: Boolean
    private val touchSlop: Float
    private val touchStartYState: MutableState<Float>
    private val moveCountState: MutableState<Int>

    constructor(
        setupSystemView: Function1<TelnetroReadingSystemView, Unit>,
        isTouchControlEnabled: Boolean,
        touchSlop: Float,
        touchStartYState: MutableState<Float>,
        moveCountState: MutableState<Int>
    ) {
        this.setupSystemView = setupSystemView
        this.isTouchControlEnabled = isTouchControlEnabled
        this.touchSlop = touchSlop
        this.touchStartYState = touchStartYState
        this.moveCountState = moveCountState
    }

    override fun invoke(context: Context): TelnetroReadingSystemView {
        val rsv = TelnetroReadingSystemView(context)
        // -1 is MATCH_PARENT, so the view fills its parent in both width and height.
        rsv.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        // Setup runs before webView is read, so a web view that exists once setup finishes gets
        // the listener. If it is still null, no touch handling is attached.
        setupSystemView.invoke(rsv)
        val wv = rsv.webView
        if (wv != null) {
            val listener = WebViewTouchListener(
                isTouchControlEnabled,
                touchSlop,
                rsv,
                touchStartYState,
                moveCountState
            )
            wv.setOnTouchListener(listener)
        }
        // Color value 0 is fully transparent, so whatever is behind the reading view shows
        // through.
        rsv.setBackgroundColor(0)
        return rsv
    }
}
