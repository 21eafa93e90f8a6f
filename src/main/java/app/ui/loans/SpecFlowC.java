package app.ui.loans;

import app.items.BookItem;

public abstract class SpecFlowC {
    /**
     * One shared BookItem, built once at class load; reuse it.
     */
    public static final BookItem spec = new BookItem(LazyItemContent.SMALL_SPACER, false, 909587215);
}
