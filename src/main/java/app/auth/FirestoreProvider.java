package app.auth;

import com.google.firebase.FirebaseApp;

import com.google.firebase.firestore.FirebaseFirestore;

import scoping.Provider;

public final class FirestoreProvider implements Provider {
    @Override
    public final Object get() {
        ElriDexViewModel viewModel = new ElriDexViewModel();
        // Runs on every get call, and its return value is not kept.
        FirebaseFirestore.getInstance(FirebaseApp.getInstance());
        return viewModel;
    }
}
