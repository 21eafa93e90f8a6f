// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package o5

/** o5.f_2 = app.reader.ui.BookClickLambda: the member stats list's book callback. */
typealias f_2 = app.reader.ui.BookClickLambda
