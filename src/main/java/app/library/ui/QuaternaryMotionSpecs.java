package app.library.ui;

import app.compose.BookItem;

public abstract class QuaternaryMotionSpecs {

    public static final BookItem firstSpec;

    public static final BookItem secondSpec;

    public static final BookItem thirdSpec;

    public static final BookItem fourthSpec;

    static {
        ContentItemLambda textButtonPlain = ContentItemLambda.TEXT_BUTTON_PLAIN;
        // All four specs are built together when this class first loads; each pairs one content
        // lambda with its own key.
        firstSpec = new BookItem(textButtonPlain, false, 511469828);

        ContentItemLambda textButtonColored = ContentItemLambda.TEXT_BUTTON_COLORED;
        secondSpec = new BookItem(textButtonColored, false, 929358530);

        TextContentLambda textPrimary = TextContentLambda.TEXT_PRIMARY;
        thirdSpec = new BookItem(textPrimary, false, 264985022);

        TextContentLambda textSecondary = TextContentLambda.TEXT_SECONDARY;
        fourthSpec = new BookItem(textSecondary, false, -1673554275);
    }
}
