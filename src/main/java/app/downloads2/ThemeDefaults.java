package app.downloads2;

import app.book.BookItem;

public abstract class ThemeDefaults {
    /**
     * Built once when the class loads and shared by every caller.
     */
    public static final BookItem defaultStyle = new BookItem(IconComposable.PRIMARY, false, 0x77fabbc2);
}
