package app.compat

import android.widget.PopupWindow

/** PopupWindow calls available from API 23. */
object PopupWindowApi23 {
    fun setWindowLayoutType(window: PopupWindow, layoutType: Int) {
        window.windowLayoutType = layoutType
    }

    fun setOverlapAnchor(popup: PopupWindow, overlapAnchor: Boolean) {
        popup.overlapAnchor = overlapAnchor
    }
}
