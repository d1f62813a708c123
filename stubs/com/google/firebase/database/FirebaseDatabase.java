/*
 * Stand-in for Firebase Realtime Database, a server that can't be had here: one tree in memory
 * for the life of the process.
 */
package com.google.firebase.database;

import java.util.HashMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final HashMap<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
