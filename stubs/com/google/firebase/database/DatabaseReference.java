/*
 * Stand-in for the Firebase Realtime Database: a path in the JSON file that FirebaseDatabase names.
 * A single-value listener gets a snapshot of that path on the main thread, or onCancelled when the
 * file can't be read.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Runnable answer;
        try {
            Object root = file == null ? null
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            DataSnapshot snapshot = new DataSnapshot(root);
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    snapshot = snapshot.child(key);
                }
            }
            DataSnapshot result = snapshot;
            answer = () -> listener.onDataChange(result);
        } catch (Exception e) {
            answer = () -> listener.onCancelled(new DatabaseError(e.getMessage()));
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
