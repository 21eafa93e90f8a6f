package app.groupstats;

public abstract class ShapeTokens {
    public static final I0.a_2 roundedToken;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.itemVariant0;
        // Only roundedToken is stored. It is created once at class load and then shared.
        roundedToken = new I0.a_2(lazyItemContent, false, -2089381647);
        LazyItemContent lazyItemContent2 = LazyItemContent.itemVariant1;
        new I0.a_2(lazyItemContent2, false, 1563111716);
        LazyItemContent lazyItemContent3 = LazyItemContent.itemVariant2;
        new I0.a_2(lazyItemContent3, false, 276455053);
    }
}
