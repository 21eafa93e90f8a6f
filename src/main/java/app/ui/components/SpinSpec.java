package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot13 content.
 */
public abstract class SpinSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot13;
        item = new I0.a_2(shelfSlotLambda, false, 1452098837);
    }
}
