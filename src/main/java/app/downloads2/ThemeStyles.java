package app.downloads2;

import app.book.BookItem;

public abstract class ThemeStyles {
    /**
     * Both styles are built once when the class loads and shared by every caller.
     */
    public static final BookItem headlineStyle = new BookItem(IconComposable.SECONDARY, false, 0xcb50a2ed);

    public static final BookItem bodyStyle = new BookItem(IconComposable.TERTIARY, false, 0xeb277c16);
}
