/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served
 * here. The database is a small tree of values read from a settings file: the JSON file named by
 * the system property "firebase.database.file", or else the app's asset firebase_database.json.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final String ASSET = "firebase_database.json";

    private static FirebaseDatabase sInstance;

    /**
     * The listeners of each path, joined with "/".
     */
    final Map<String, Set<ValueEventListener>> listeners = new ConcurrentHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    /**
     * Nothing is cached on the device, so there is nothing to switch.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    InputStream open() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file != null) {
            return new FileInputStream(new File(file));
        }
        return FirebaseApp.getInstance().getApplicationContext().getAssets().open(ASSET);
    }
}
