/* Stand-in for Firebase Auth's signed-in user (see FirebaseAuth): no members are called. */
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
