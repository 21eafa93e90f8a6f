/*
 * Wraps an optional ActionMode.Callback so two Kotlin function handlers can join an Android action
 * mode: a prepare handler that runs after the delegate prepares the menu, and a click handler that
 * sees item clicks before the delegate. Each method forwards to the delegate only when it is
 * non-null, and each handler is skipped when null. Content-rect requests reach the delegate only
 * if it also implements Callback2; otherwise the rect is left as passed in.
 */
package app.reader2;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import kotlin.jvm.functions.Function2;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    public final ActionMode.Callback delegate;
    public final Function2 itemClickHandler;
    public final int menuId;
    public final Function2 prepareHandler;

    public ActionModeCallbackWrapper(ActionMode.Callback delegate, Function2 prepareHandler, Function2 itemClickHandler, int menuId) {
        this.delegate = delegate;
        this.prepareHandler = prepareHandler;
        this.itemClickHandler = itemClickHandler;
        this.menuId = menuId;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled;
        // With a null mode or item the click handler is bypassed, and the delegate decides, or the
        // click counts as unhandled when there is no delegate.
        if (mode == null || item == null) {
            ActionMode.Callback callback = this.delegate;
            return callback != null ? callback.onActionItemClicked(mode, item) : false;
        }
        // The click handler gets the first chance to consume the item.
        Function2 handler = this.itemClickHandler;
        if (handler != null) {
            Boolean result = (Boolean) handler.invoke(mode, item);
            handled = false;
            // A null result from the handler counts as false, so the click falls through to the
            // delegate.
            if (result != null) {
                handled = result;
            }
        } else {
            handled = false;
        }
        if (handled) {
            return true;
        }
        ActionMode.Callback callback = this.delegate;
        return callback == null ? false : callback.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ActionMode.Callback callback = this.delegate;
        // With no delegate the mode is still created, because true is returned.
        return callback == null ? true : callback.onCreateActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        ActionMode.Callback callback = this.delegate;
        if (callback != null) {
            callback.onDestroyActionMode(mode);
        }
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        ActionMode.Callback delegate = this.delegate;
        if (!(delegate instanceof ActionMode.Callback2)) {
            return;
        }
        ((ActionMode.Callback2) delegate).onGetContentRect(mode, view, outRect);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (mode == null) {
            return false;
        }
        ActionMode.Callback callback = this.delegate;
        if (callback != null) {
            callback.onPrepareActionMode(mode, menu);
        }
        Function2 handler = this.prepareHandler;
        if (handler != null) {
            // The handler runs after the delegate's prepare, whose return value is ignored; it
            // receives the mode and the boxed menuId, and true is returned for any non-null mode.
            handler.invoke(mode, Integer.valueOf(this.menuId));
        }
        return true;
    }
}
