package repositories

import com.google.firebase.firestore.FirebaseFirestore

/** Reads the signed-in user's devices document (collection "user_devices", keyed by uid). */
class UserDeviceRepository(val firestoreService: Service) {
    interface Service {
        fun firestore(): FirebaseFirestore
    }
}
