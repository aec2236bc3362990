/*
 * Stand-in for the Firebase Realtime Database (firebase-database), which no registry here serves.
 * A small working replacement: the database is the JSON file that the Java system property
 * firebase.database.file names; with none set, the database is empty.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(System.getProperty("firebase.database.file"), path);
    }
}
