package app.groupstats;

public abstract class ElevationTokens {
    public static final I0.a_2 highElevation;
    public static final I0.a_2 lowElevation;
    public static final I0.a_2 mediumElevation;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.variant;
        // lowElevation takes a LazyItemContent, while the medium and high tokens take AttributeKey
        // entries. All three are created together on first access.
        lowElevation = new I0.a_2(lazyItemContent, false, 717725394);
        AttributeKey attributeKey2 = AttributeKey.mediumElevationContent;
        mediumElevation = new I0.a_2(attributeKey2, false, -11900138);
        AttributeKey attributeKey4 = AttributeKey.highElevationContent;
        highElevation = new I0.a_2(attributeKey4, false, 1330169645);
        new I0.a_2(LazyItemContent.itemVariant10, false, -1365452052);
        new I0.a_2(LazyItemContent.itemVariant11, false, -714220445);
        new I0.a_2(LazyItemContent.itemVariant12, false, 292702244);
        new I0.a_2(LazyItemContent.itemVariant9, false, -1720348986);
    }
}
