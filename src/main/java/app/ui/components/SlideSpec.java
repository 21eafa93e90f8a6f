package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot4 content.
 */
public abstract class SlideSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot4;
        item = new I0.a_2(shelfSlotLambda, false, 2006137561);
    }
}
