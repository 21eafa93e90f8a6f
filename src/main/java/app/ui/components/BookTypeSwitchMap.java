/*
 * Maps BookType ordinals to switch cases: Ebook to 1, Audiobook to 2, any other to 0; each try
 * skips a constant absent at run time.
 */
package app.ui.components;

import com.dorbelia.core.models.BookType;

public abstract class BookTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BookType.values().length];
        try {
            mapping[BookType.Ebook.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookType.Audiobook.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
