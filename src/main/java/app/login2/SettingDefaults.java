/*
 * Holds four shared BookItem presets, each pairing a content value from the login composables or
 * the text-button label with false and its own fixed integer key.
 */
package app.login2;

import app.compose.BookItem;

public abstract class SettingDefaults {
   public static final BookItem compactPreset = new BookItem(LoginComposablesKt.getEmptyContent(), false, 1713649107);
   public static final BookItem comfortPreset = new BookItem(TextButtonLabelKt.getTextButtonLabel(), false, 1220525300);
   public static final BookItem largePreset = new BookItem(LoginComposables.hintText, false, 182081008);
   public static final BookItem nightPreset = new BookItem(LoginComposables.errorText, false, -1760097457);
}
