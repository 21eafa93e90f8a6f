package app.library.ui;

import app.compose.BookItem;

public abstract class PrimaryMotionSpecs {

    public static final BookItem shortSpec;

    public static final BookItem longSpec;

    static {
        ContentItemLambda itemTitle = ContentItemLambda.ITEM_TITLE;
        // Built once at class load and shared by every user of these fields.
        shortSpec = new BookItem(itemTitle, false, 1065742272);

        ContentItemLambda itemProgress = ContentItemLambda.ITEM_PROGRESS;
        longSpec = new BookItem(itemProgress, false, 863608809);
    }
}
