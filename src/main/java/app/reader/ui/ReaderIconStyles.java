package app.reader.ui;

import I0.BookItem;

/**
 * Icon wrappers drawn from two sources: ReaderContentLambda3 and ReaderLazyItemContent.
 */
public abstract class ReaderIconStyles {

    public static final BookItem syncIcon;
    public static final BookItem lazyItem;

    static {
        syncIcon = new BookItem(ReaderContentLambda3.syncIcon, false, 2105894086);
        lazyItem = new BookItem(ReaderLazyItemContent.iconItem, false, 2027901456);
    }
}
