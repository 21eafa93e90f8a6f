package app.library.ui;

import app.compose.BookItem;

public abstract class TertiaryMotionSpecs {

    public static final BookItem spec;

    static {
        ContentItemLambda itemSpacerLarge = ContentItemLambda.ITEM_SPACER_LARGE;
        // Created once at class load and shared thereafter.
        spec = new BookItem(itemSpacerLarge, false, -899850440);
    }
}
