package app.theme;

import ui.spacing.SpacingScale;

public abstract class Dimens {
    /**
     * Six ascending steps. Each grows by 8 except the last, which grows by 16 from 40 to 56.
     */
    public static final SpacingScale spacing = new SpacingScale(8, 16, 24, 32, 40, 56);
}
