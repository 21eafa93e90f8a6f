package app.library.ui;

import app.compose.BookItem;

public abstract class SecondaryMotionSpecs {

    public static final BookItem shortSpec;

    public static final BookItem longSpec;

    static {
        ContentItemLambda itemIconText = ContentItemLambda.ITEM_ICON_TEXT;
        // Both specs are created once when the class loads and then reused everywhere.
        shortSpec = new BookItem(itemIconText, false, -660700998);

        ContentItemLambda itemSpacerSmall = ContentItemLambda.ITEM_SPACER_SMALL;
        longSpec = new BookItem(itemSpacerSmall, false, -363466141);
    }
}
