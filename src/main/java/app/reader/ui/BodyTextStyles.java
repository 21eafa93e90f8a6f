package app.reader.ui;

import I0.BookItem;

/**
 * Shared body text wrappers created once at class load. The numeric keys must stay stable.
 */
public abstract class BodyTextStyles {

    public static final BookItem first;
    public static final BookItem second;

    static {
        first = new BookItem(ReaderContentLambda3.bodyFirst, false, 1285548662);
        second = new BookItem(ReaderContentLambda3.bodySecond, false, -1745603231);
    }
}
