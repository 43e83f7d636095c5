/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
 * registry here serves. It reads the database from a local JSON file named by the system property
 * "firebase.database.file".
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A node of the database, named by its slash-separated path.
 */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the node once and answers on the main thread: its value, or onCancelled when there is
     * no database file, it can't be read, or the node is missing.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                Object node = null;
                try {
                    if (file != null)
                        node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    for (String key : path.split("/")) {
                        if (!key.isEmpty())
                            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("cannot read " + file + ": " + e.getMessage()));
                    return;
                }
                if (node == null)
                    listener.onCancelled(new DatabaseError("no node at " + path));
                else
                    listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
