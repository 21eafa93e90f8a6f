package app.reader.ui;

import I0.BookItem;

public abstract class LabelTextStyles {

    public static final BookItem content;

    static {
        content = new BookItem(ReaderContentLambda3.label, false, 516827823);
    }
}
