package app.groupstats;

public abstract class SpacingTokens {
    public static final I0.a_2 largeSpacing;
    public static final I0.a_2 mediumSpacing;
    public static final I0.a_2 smallSpacing;

    static {
        AttributeKey smallContent = AttributeKey.smallSpacingContent;
        // All three spacing tokens are created together on first access to SpacingTokens. Each one
        // is then shared.
        smallSpacing = new I0.a_2(smallContent, false, -1786237411);
        AttributeKey mediumContent = AttributeKey.mediumSpacingContent;
        mediumSpacing = new I0.a_2(mediumContent, false, 20194267);
        AttributeKey largeContent = AttributeKey.largeSpacingContent;
        largeSpacing = new I0.a_2(largeContent, false, 923410106);
    }
}
