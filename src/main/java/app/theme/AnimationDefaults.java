/*
 * Holds one shared BookItem built from ScreenHelpers.content and false.
 */
package app.theme;

import app.ui.compose.BookItem;

public abstract class AnimationDefaults {
    public static final BookItem defaultAnimationSpec = new BookItem(ScreenHelpers.content, false, 397906251);
}
