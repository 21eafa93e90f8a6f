/*
 * Binds the main activity's layout. inflate inflates activity_main and passes its root to bind.
 * bind finds the two ComposeViews by id, fails if either is missing, and wraps them with the root,
 * which must be a FrameLayout.
 */
package com.dorbelia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.dorbelia.library.R;

/** View binding of layout/activity_main.xml (written by hand: the build has no view binding). */
public final class ActivityMainBinding {
    private final FrameLayout rootView;
    public final ComposeView bottomBarComposeView;
    public final ComposeView composeView;

    private ActivityMainBinding(FrameLayout rootView, ComposeView bottomBarComposeView, ComposeView composeView) {
        this.rootView = rootView;
        this.bottomBarComposeView = bottomBarComposeView;
        this.composeView = composeView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply only layout params. The view
        // is added just below and only when asked, so a null parent works only with false.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        ComposeView bottomBarComposeView = rootView.findViewById(R.id.bottom_bar_compose_view);
        ComposeView composeView = rootView.findViewById(R.id.compose_view);
        // The error names the missing view's resource, and reports the bottom bar first when both
        // are absent.
        if (bottomBarComposeView == null || composeView == null) {
            throw new NullPointerException("Missing required view in activity_main: "
                    + rootView.getResources().getResourceName(bottomBarComposeView == null ? R.id.bottom_bar_compose_view : R.id.compose_view));
        }
        // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
        return new ActivityMainBinding((FrameLayout) rootView, bottomBarComposeView, composeView);
    }
}
