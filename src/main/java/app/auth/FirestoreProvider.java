package app.auth;

import firebase.AppInstance;

import com.google.firebase.firestore.FirebaseFirestore;

import scoping.Provider;

public final class FirestoreProvider implements Provider {
    @Override
    public final Object get() {
        ElriDexViewModel viewModel = new ElriDexViewModel();
        // Runs on every get call, and its return value is not kept.
        FirebaseFirestore.b(AppInstance.getInstance());
        return viewModel;
    }
}
