package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot11 content.
 */
public abstract class FlipSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot11;
        item = new I0.a_2(shelfSlotLambda, false, -110991810);
    }
}
