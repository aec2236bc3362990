/* Stand-in for the Firebase Realtime Database: told of a path's value (see DatabaseReference). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
