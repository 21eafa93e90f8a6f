package app.ui.loans;

import app.items.BookItem;

public abstract class SpecFlowD {
    /**
     * One shared BookItem, built once at class load; reuse it.
     */
    public static final BookItem spec = new BookItem(LazyItemContent.COLUMN_ITEM, false, -2077564075);
}
