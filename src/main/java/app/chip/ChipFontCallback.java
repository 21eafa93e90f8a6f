/*
 * Reacts to font loading results for one of two owners, chosen by kind. For a Chip, a loaded font
 * triggers a reset of its text followed by relayout and redraw. For a DrawableHolder, the holder
 * is marked dirty, and the drawable it references, if still present, is told its text changed and
 * is invalidated.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.screens.NavUiHelper;
import app.text.DrawableHolder;
import app.search.ui.NavigationReferencesContinuation;

public final class ChipFontCallback extends NavUiHelper {
    // kind 0: owner is a Chip; otherwise owner is a DrawableHolder
    public final int kind;
    public final Object owner;

    public ChipFontCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                DrawableHolder drawableHolder = (DrawableHolder) this.owner;
                drawableHolder.dirty = true;
                // The reference can return null once the drawable is gone. In that case only the
                // dirty mark is kept.
                NavigationReferencesContinuation navigationReferencesContinuation = (NavigationReferencesContinuation) drawableHolder.reference.get();
                if (navigationReferencesContinuation != null) {
                    ScreenHelpers screenHelpers = (ScreenHelpers) navigationReferencesContinuation;
                    screenHelpers.onTextChanged();
                    screenHelpers.invalidateSelf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean flag) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.owner;
                ScreenHelpers chipDrawable = chip.e;
                // Setting the text again forces it to be measured with the new typeface. If the
                // drawable has shouldDrawText set, its text is used; otherwise the chip's own text
                // is set back.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // For a holder, only a result with flag false triggers the refresh. When flag is
                // true, the call does nothing.
                if (!flag) {
                    DrawableHolder drawableHolder = (DrawableHolder) this.owner;
                    drawableHolder.dirty = true;
                    NavigationReferencesContinuation navigationReferencesContinuation = (NavigationReferencesContinuation) drawableHolder.reference.get();
                    if (navigationReferencesContinuation != null) {
                        ScreenHelpers screenHelpers = (ScreenHelpers) navigationReferencesContinuation;
                        screenHelpers.onTextChanged();
                        screenHelpers.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
