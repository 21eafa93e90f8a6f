package app.reader.ui;

import I0.BookItem;

/**
 * Three toolbar content wrappers created once at class load. Their keys must not change.
 */
public abstract class ToolbarTextStyles {

    public static final BookItem first;
    public static final BookItem second;
    public static final BookItem third;

    static {
        first = new BookItem(ReaderContentLambda3.toolbarFirst, false, 1126073384);
        second = new BookItem(ReaderContentLambda3.toolbarSecond, false, -1304342689);
        third = new BookItem(ReaderContentLambda3.toolbarThird, false, 1391012512);
    }
}
