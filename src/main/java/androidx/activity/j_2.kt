// Settles R8-renamed names of androidx.activity: the first commit's calls stay as written.
package androidx.activity

/** R8 name of ComponentActivity's ActivityResultRegistry subclass; its results go through the public dispatchResult. */
typealias j_2 = androidx.activity.result.ActivityResultRegistry
