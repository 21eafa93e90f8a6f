package app.reader.ui;

import I0.BookItem;

/**
 * Chapter content wrappers created once at class load. Changing a key changes the identity of the
 * wrapper.
 */
public abstract class ChapterTextStyles {

    public static final BookItem first;
    public static final BookItem second;
    public static final BookItem third;

    static {
        first = new BookItem(ReaderContentLambda3.chapterFirst, false, -675970378);
        second = new BookItem(ReaderContentLambda3.chapterSecond, false, 1138121744);
        third = new BookItem(ReaderContentLambda3.chapterThird, false, -1857542573);
    }
}
