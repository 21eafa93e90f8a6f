// Settles R8-renamed names of Cloud Firestore (com.google.firebase.firestore): the first commit's calls stay as written.

package M9

/** com.google.firebase.firestore.Query. */
typealias z_2 = com.google.firebase.firestore.Query
