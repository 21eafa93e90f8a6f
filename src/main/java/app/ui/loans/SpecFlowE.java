package app.ui.loans;

import app.items.BookItem;

public abstract class SpecFlowE {
    /**
     * One shared BookItem, built once at class load; reuse it.
     */
    public static final BookItem spec = new BookItem(LazyItemContent.BLANK_ITEM, false, -293325373);
}
