// Settles R8-renamed names of com.google.firebase.firestore: the first commit's calls stay as written.

package settle

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

/** DocumentReference.collection(String) */
fun DocumentReference.b(collectionPath: String): CollectionReference = collection(collectionPath)

/** FirebaseFirestore.collection(String) (instance call; the static b(FirebaseApp) is getInstance) */
fun FirebaseFirestore.b(collectionPath: String): CollectionReference = collection(collectionPath)

/** CollectionReference.document(String) */
fun CollectionReference.o(documentPath: String): DocumentReference = document(documentPath)

/** DocumentSnapshot.exists() */
fun com.google.firebase.firestore.DocumentSnapshot.a(): Boolean = exists()

/** DocumentSnapshot.getData() */
fun com.google.firebase.firestore.DocumentSnapshot.c(): Map<String, Any>? = data

/** DocumentSnapshot.getId() */
fun com.google.firebase.firestore.DocumentSnapshot.d(): String = id
