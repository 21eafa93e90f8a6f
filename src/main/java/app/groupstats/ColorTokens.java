package app.groupstats;

public abstract class ColorTokens {
    public static final I0.a_2 primaryToken;

    static {
        AttributeKey attributeKey = AttributeKey.primaryContent;
        // Created once when ColorTokens first loads, and shared by every reader.
        primaryToken = new I0.a_2(attributeKey, false, -1222649107);
    }
}
