/*
 * Gives a WebView whose text selection action modes, from API 23, run through
 * ActionModeCallbackWrapper with two optional hooks. Below API 23 the caller's callback passes
 * through unchanged.
 */
package app.reader2

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

class SelectionWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.webViewStyle
) :
    WebView(context, attrs, defStyleAttr) {

    /**
     * Both hooks are read when an action mode starts, so changing them later leaves a running mode
     * as it was.
     */
    var primaryActionModeCallback: ((ActionMode, Menu?) -> Boolean)? = null
    var secondaryActionModeCallback: ((ActionMode, MenuItem) -> Boolean)? = null

    /**
     * The one-argument form is always started as TYPE_PRIMARY on API 23 and above.
     */
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        val calledActionMode = if (Build.VERSION.SDK_INT >= 23) {
            // Started as a primary action mode
            super.startActionMode(
                ActionModeCallbackWrapper(callback,
                    primaryActionModeCallback,
                    secondaryActionModeCallback,
                    ActionMode.TYPE_PRIMARY),
                ActionMode.TYPE_PRIMARY)
        } else {
            // Below API 23 the hooks are never used.
            super.startActionMode(callback)
        }
        return calledActionMode
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode =

        if (Build.VERSION.SDK_INT >= 23)
            /**
             * The requested type, for example TYPE_FLOATING, is kept for both the wrapper and the
             * mode.
             */
            super.startActionMode(ActionModeCallbackWrapper(callback,
                primaryActionModeCallback,
                secondaryActionModeCallback,
                type),
                type)
        else
            super.startActionMode(callback, type)

}
