package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot14 content.
 */
public abstract class TiltSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot14;
        item = new I0.a_2(shelfSlotLambda, false, -1806857817);
    }
}
