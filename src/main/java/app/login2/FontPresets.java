/*
 * Holds one shared BookItem preset built from LoginScreenLayout.instance and a fixed key.
 */
package app.login2;

import app.compose.BookItem;

public abstract class FontPresets {
    public static final BookItem largePreset = new BookItem(LoginScreenLayout.instance, false, -254394310);
}
