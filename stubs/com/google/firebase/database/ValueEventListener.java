/* Stand-in for Firebase Realtime Database's listener type (see FirebaseDatabase): only named by the app. */
package com.google.firebase.database;

public interface ValueEventListener {
}
