// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package i5

/** i5.o_2 = app.audio.CallbackDispatcher: the member stats list's item callback (a function reference). */
typealias o_2 = app.audio.CallbackDispatcher
