package app.reader.ui;

import I0.BookItem;

/**
 * All reader content wrappers, each paired with a fixed numeric key. Unreferenced constructions
 * still run, so any side effects of their constructors happen at class load.
 */
public abstract class ReaderTextStyles {

    public static final BookItem mainContent;
    public static final BookItem secondaryContent;
    public static final BookItem firstItem;
    public static final BookItem secondItem;
    public static final BookItem thirdItem;
    public static final BookItem fourthItem;
    public static final BookItem fifthItem;
    public static final BookItem speechContent;
    public static final BookItem boxContent;

    static {
        mainContent = new BookItem(ReaderContentLambda3.readerMain, false, -2066462550);
        secondaryContent = new BookItem(ReaderContentLambda3.readerSecondary, false, 1045487211);
        firstItem = new BookItem(ReaderLazyItemContent.firstItem, false, -694683358);
        secondItem = new BookItem(ReaderLazyItemContent.secondItem, false, 177268805);
        thirdItem = new BookItem(ReaderLazyItemContent.thirdItem, false, -1379771474);
        fourthItem = new BookItem(ReaderLazyItemContent.fourthItem, false, 1374133297);
        fifthItem = new BookItem(ReaderLazyItemContent.fifthItem, false, -277338442);
        speechContent = new BookItem(SpeechReaderContent.INSTANCE, false, 1939749412);
        // Constructed without keeping the result.
        new BookItem(ReaderContentLambda3.readerExtra, false, -486477746);
        boxContent = new BookItem(BoxWithConstraintsReaderContent.INSTANCE, false, -810252035);
        // Constructed without keeping the result.
        new BookItem(ReaderContentLambda3.readerSpare, false, 1413326503);
    }
}
