// Stand-in only (no such class in Firebase Auth): what the product's backend stand-in
// (com.google.firebase.functions) does to accounts with admin rights - read the caller, change an
// account's e-mail, delete an account.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

public final class AuthBackend {
    private AuthBackend() {}

    /** The uid of the signed-in user of this app (the caller of a callable function), or null. */
    @Nullable
    public static String callerUid(FirebaseApp app) {
        FirebaseUser u = FirebaseAuth.getInstance(app).getCurrentUser();
        return u == null ? null : u.getUid();
    }

    /** The uid of the account holding this e-mail, or null. */
    @Nullable
    public static String uidForEmail(FirebaseApp app, String email) {
        FirebaseAuth.Account a = FirebaseAuth.getInstance(app).findByEmail(email);
        return a == null ? null : a.uid;
    }

    public static void setEmail(FirebaseApp app, String uid, String email) {
        FirebaseAuth auth = FirebaseAuth.getInstance(app);
        synchronized (auth) {
            FirebaseAuth.Account a = auth.account(uid);
            if (a == null) return;
            if (a.providers.containsKey(EmailAuthProvider.PROVIDER_ID)) {
                a.providers.put(EmailAuthProvider.PROVIDER_ID, email);
            }
            a.email = email;
            a.emailVerified = false;
        }
        auth.notifyListeners();
    }

    public static void deleteAccount(FirebaseApp app, String uid) {
        FirebaseAuth.getInstance(app).deleteAccount(uid);
    }
}
