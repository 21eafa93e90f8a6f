package app.groupstats;

public abstract class BorderTokens {
    public static final I0.a_2 mediumBorder;
    public static final I0.a_2 thickBorder;
    public static final I0.a_2 thinBorder;

    static {
        AttributeKey attributeKey = AttributeKey.thinBorderContent;
        // All three border tokens are created together on first access to BorderTokens. Each one
        // is then shared.
        thinBorder = new I0.a_2(attributeKey, false, 1415483907);
        AttributeKey attributeKey2 = AttributeKey.mediumBorderContent;
        mediumBorder = new I0.a_2(attributeKey2, false, 1314045359);
        AttributeKey attributeKey3 = AttributeKey.thickBorderContent;
        thickBorder = new I0.a_2(attributeKey3, false, 1531629145);
    }
}
