// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package S5

/** S5.i_2 = app.search.SearchViewModel (what SearchFragment's view-model delegate holds). */
typealias i_2 = app.search.SearchViewModel
