package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot9 content.
 */
public abstract class ShakeSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot9;
        item = new I0.a_2(shelfSlotLambda, false, 984831852);
    }
}
