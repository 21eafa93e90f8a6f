/*
 * Holds one shared BookItem preset built from LoginComposables.iconSpacerContent and a fixed key.
 */
package app.login2;

import app.compose.BookItem;

public abstract class ScrollModeDefaults {
   public static final BookItem scrollPreset = new BookItem(LoginComposables.iconSpacerContent, false, 121527206);
}
