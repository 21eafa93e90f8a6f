// Settles R8-renamed names of androidx.activity: the first commit's calls stay as written.
package androidx.activity

/** R8 name of OnBackPressedDispatcher (its onBackPressed() is settle.f). */
typealias H_2 = androidx.activity.OnBackPressedDispatcher
