package app.ui.components;

/**
 * Fixed I0.a_2 instances, each pairing a content lambda with a constant integer key.
 */
public abstract class TransitionSpecs {
    public static final I0.a_2 slot1Item;
    public static final I0.a_2 slot2Item;
    public static final I0.a_2 slot3Item;
    public static final I0.a_2 swipeDismissBookItem;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot1;
        // Each key is a fixed constant; changing one gives the item a new identity.
        slot1Item = new I0.a_2(shelfSlotLambda, false, 1942118465);
        MenuItemContent menuItemContent = MenuItemContent.swipeDismissItem;
        swipeDismissBookItem = new I0.a_2(menuItemContent, false, 1640650252);
        ShelfSlotLambda shelfSlotLambda2 = ShelfSlotLambda.Slot2;
        slot2Item = new I0.a_2(shelfSlotLambda2, false, -1527227092);
        ShelfSlotLambda shelfSlotLambda3 = ShelfSlotLambda.Slot3;
        slot3Item = new I0.a_2(shelfSlotLambda3, false, -440640208);
    }
}
