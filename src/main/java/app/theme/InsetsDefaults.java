package app.theme;

import ui.shape.InsetValues;
import ui.shape.InsetValue;
import ui.shape.InsetFactory;

public abstract class InsetsDefaults {
    public static final InsetValues defaultInsets;

    static {
        // One zero value is shared by all four sides.
        final InsetValue m0 = InsetFactory.create(0);
        defaultInsets = new InsetValues(m0, m0, m0, m0);
    }
}
