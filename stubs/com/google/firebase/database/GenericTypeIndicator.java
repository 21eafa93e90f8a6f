// Stand-in for the Firebase Realtime Database (not served by any registry here): the app only
// subclasses this type marker to name generic result types.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
