// Stand-in for Firebase Auth (not served by any registry here): extra facts about a sign-in.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
