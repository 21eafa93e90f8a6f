package app.groupstats;

public abstract class TypographyTokens {
    public static final I0.a_2 bodyToken;
    public static final I0.a_2 buttonToken;
    public static final I0.a_2 captionToken;
    public static final I0.a_2 headlineToken;
    public static final I0.a_2 labelToken;
    public static final I0.a_2 largeToken;
    public static final I0.a_2 mediumToken;
    public static final I0.a_2 overlineToken;
    public static final I0.a_2 smallToken;
    public static final I0.a_2 subtitleToken;
    public static final I0.a_2 titleToken;

    static {
        AttributeKey titleContent = AttributeKey.titleContent;
        // All eleven tokens are created together the first time any one of them is accessed, in
        // the order written here.
        titleToken = new I0.a_2(titleContent, false, 1107674412);
        LazyItemContent lazyItemContent = LazyItemContent.itemVariant5;
        // I0.a_2 is built here from either an AttributeKey or a LazyItemContent. Keep each token's
        // argument type as written when editing.
        headlineToken = new I0.a_2(lazyItemContent, false, -56811526);
        LazyItemContent lazyItemContent2 = LazyItemContent.itemVariant6;
        subtitleToken = new I0.a_2(lazyItemContent2, false, -142298110);
        AttributeKey bodyContent = AttributeKey.bodyContent;
        bodyToken = new I0.a_2(bodyContent, false, 184468260);
        AttributeKey captionContent = AttributeKey.captionContent;
        captionToken = new I0.a_2(captionContent, false, 1680359983);
        LazyItemContent lazyItemContent3 = LazyItemContent.itemVariant7;
        labelToken = new I0.a_2(lazyItemContent3, false, -711531702);
        AttributeKey overlineContent = AttributeKey.overlineContent;
        overlineToken = new I0.a_2(overlineContent, false, -1307155230);
        AttributeKey buttonContent = AttributeKey.buttonContent;
        buttonToken = new I0.a_2(buttonContent, false, 120172631);
        AttributeKey smallContent = AttributeKey.smallContent;
        smallToken = new I0.a_2(smallContent, false, 258147169);
        LazyItemContent lazyItemContent4 = LazyItemContent.itemVariant3;
        // The medium and large tokens use LazyItemContent entries, unlike the small token above.
        mediumToken = new I0.a_2(lazyItemContent4, false, 1542206937);
        LazyItemContent lazyItemContent5 = LazyItemContent.itemVariant4;
        largeToken = new I0.a_2(lazyItemContent5, false, 945962562);
    }
}
