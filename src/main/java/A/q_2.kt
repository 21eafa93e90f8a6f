// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package A

/** A.q_2 = app.navigation.NavigationHost (the host's navigation handle; build/obfuscated-names.tsv). */
typealias q_2 = app.navigation.NavigationHost
