package com.mallow.utility;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the app's remote settings object from the Realtime Database and keeps its JSON text in
 * preferences, where JsonParsing reads it. A failed read keeps what was stored before.
 */
public class Firebase {

    public static final String SETTINGS_PATH = "settings";
    public static final String PREFS_KEY = "FIREBASE_JSON";

    Context context;

    public Firebase(Context context) {
        this.context = context.getApplicationContext();
    }

    public void reddatafrom_firebase() {
        FirebaseDatabase.getInstance().getReference(SETTINGS_PATH).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Object value = dataSnapshot.getValue();
                if (value instanceof Map) {
                    context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit()
                            .putString(PREFS_KEY, new JSONObject((Map) value).toString()).commit();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Firebase", "settings not read: " + databaseError.getMessage());
            }
        });
    }
}
