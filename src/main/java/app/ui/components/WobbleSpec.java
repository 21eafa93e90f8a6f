package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot10 content.
 */
public abstract class WobbleSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot10;
        item = new I0.a_2(shelfSlotLambda, false, -1174164220);
    }
}
