/*
 * Exposes one shared BookItem, compactPreset, built from LoginComposables.startIcon with false and
 * a fixed key.
 */
package app.login2;

import app.compose.BookItem;

public abstract class ThemePresets {
    public static final BookItem compactPreset = new BookItem(LoginComposables.startIcon, false, 1107256464);

    static {
        new BookItem(LoginComposables.endIcon, false, 1342091594);
        new BookItem(LoginComposables.loginTitle, false, -876581486);
    }
}
