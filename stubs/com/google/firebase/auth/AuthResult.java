/* Stand-in for Firebase Auth's result of a sign-up or sign-in (see FirebaseAuth): no members are called. */
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
