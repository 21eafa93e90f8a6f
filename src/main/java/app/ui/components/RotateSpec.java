package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot6 content.
 */
public abstract class RotateSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot6;
        item = new I0.a_2(shelfSlotLambda, false, -613439026);
    }
}
