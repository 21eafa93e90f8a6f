package app.reader.ui;

import I0.BookItem;

/**
 * Shared header content wrappers built once at class load. The numeric keys must stay stable.
 */
public abstract class HeaderTextStyles {

    public static final BookItem first;
    public static final BookItem second;

    static {
        first = new BookItem(ReaderContentLambda3.headerFirst, false, -6572045);
        second = new BookItem(ReaderContentLambda3.headerSecond, false, -319441086);
    }
}
