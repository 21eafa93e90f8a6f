package app.library.ui;

import app.compose.BookItem;

public abstract class HeaderMotionSpecs {

    public static final BookItem spec;

    static {
        TextContentLambda iconContent = TextContentLambda.ICON_CONTENT;
        // Created once at class load and shared thereafter.
        spec = new BookItem(iconContent, false, 1581834418);
    }
}
