/*
 * Holds one static BookItem built from GoogleAuthHelper.INSTANCE, false and a fixed integer.
 */
package app.config;

import components.BookItem;

public abstract class AppConfig {
    public static final BookItem config = new BookItem(GoogleAuthHelper.INSTANCE, false, -1901662374);
}
