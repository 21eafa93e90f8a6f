package app.reader.ui;

import I0.BookItem;

/**
 * Single caption wrapper created once at class load. Keep its key stable.
 */
public abstract class CaptionTextStyles {

    public static final BookItem content;

    static {
        content = new BookItem(ReaderContentLambda3.caption, false, -526730273);
    }
}
