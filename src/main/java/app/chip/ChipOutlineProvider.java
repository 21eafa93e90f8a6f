/*
 * Supplies the chip's view outline from its chip drawable, so shadows and clipping follow the
 * drawable's shape.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // With no drawable, the outline is kept but made fully transparent, so it casts no shadow.
        ChipDrawable screenHelpers = (ChipDrawable) this.chip.getChipDrawable();
        if (screenHelpers != null) {
            screenHelpers.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
