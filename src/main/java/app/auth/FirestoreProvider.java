/*
 * get returns a new AuthClient after requesting the Firestore instance for the default
 * FirebaseApp.
 */
package app.auth;

import com.google.firebase.FirebaseApp;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Provider;

public final class FirestoreProvider implements Provider {
    @Override
    public final Object get() {
        AuthClient viewModel = new AuthClient();
        FirebaseFirestore.getInstance(FirebaseApp.getInstance());
        return viewModel;
    }
}
