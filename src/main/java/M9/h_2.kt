// Settles R8-renamed names of Cloud Firestore (com.google.firebase.firestore): the first commit's calls stay as written.

package M9

/** com.google.firebase.firestore.DocumentSnapshot (exists/getData/getId are settle.a/c/d). */
typealias h_2 = com.google.firebase.firestore.DocumentSnapshot
