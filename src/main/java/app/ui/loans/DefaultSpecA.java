/*
 * Holds one shared default BookItem, built from ReservationLambda.DEFAULT, false and a fixed
 * integer.
 */
package app.ui.loans;

import app.items.BookItem;

public abstract class DefaultSpecA {
    public static final BookItem defaultSpec = new BookItem(ReservationLambda.DEFAULT, false, -1394345440);
}
