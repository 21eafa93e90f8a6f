// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package Z5

/** Z5.C0_2 = app.ui.components.ButtonStyle (Filled / Outlined: how AppButton is drawn). */
typealias C0_2 = app.ui.components.ButtonStyle
