package app.ui.loans;

import app.items.BookItem;

public abstract class SpecFlowB {
    /**
     * One shared BookItem, built once at class load; reuse it.
     */
    public static final BookItem spec = new BookItem(LazyItemContent.PADDED_SPACER, false, 1263839088);
}
