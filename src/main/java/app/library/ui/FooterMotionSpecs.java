package app.library.ui;

import app.compose.BookItem;

public abstract class FooterMotionSpecs {

    public static final BookItem firstSpec;

    public static final BookItem secondSpec;

    public static final BookItem thirdSpec;

    static {
        TextContentLambda emptyContent = TextContentLambda.EMPTY_CONTENT;
        // The three specs are built together at class load; each pairs one content lambda with its
        // own key.
        firstSpec = new BookItem(emptyContent, false, 1118693664);

        ContentItemLambda textAlt = ContentItemLambda.TEXT_BUTTON_ALT;
        secondSpec = new BookItem(textAlt, false, -1371515297);

        TextContentLambda textTertiary = TextContentLambda.TEXT_TERTIARY;
        thirdSpec = new BookItem(textTertiary, false, 146668515);
    }
}
