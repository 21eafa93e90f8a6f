package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot5 content.
 */
public abstract class ScaleSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot5;
        item = new I0.a_2(shelfSlotLambda, false, 412903239);
    }
}
