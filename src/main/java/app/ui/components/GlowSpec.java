package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot15 content.
 */
public abstract class GlowSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot15;
        item = new I0.a_2(shelfSlotLambda, false, 796971366);
    }
}
