package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot7 content.
 */
public abstract class BounceSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot7;
        item = new I0.a_2(shelfSlotLambda, false, -786614509);
    }
}
