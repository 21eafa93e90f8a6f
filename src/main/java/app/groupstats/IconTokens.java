package app.groupstats;

public abstract class IconTokens {
    public static final I0.a_2 largeIcon;
    public static final I0.a_2 smallIcon;

    static {
        AttributeKey attributeKey = AttributeKey.smallIconContent;
        // Both icon tokens are created together on first access and then shared.
        smallIcon = new I0.a_2(attributeKey, false, 1019180724);
        AttributeKey attributeKey2 = AttributeKey.largeIconContent;
        largeIcon = new I0.a_2(attributeKey2, false, -1446158376);
    }
}
