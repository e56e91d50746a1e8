/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database): a path in the tree of
 * the settings file. A listener hears the value once, on the main thread, when it is added, unless
 * it is removed first through any reference to the same path.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;
    private final Set<ValueEventListener> listeners;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
        listeners = database.listeners.computeIfAbsent(String.join("/", path), key -> ConcurrentHashMap.newKeySet());
    }

    /**
     * A name holding slashes stays a single key here, unlike Firebase, where child("a/b") goes two
     * levels down the tree.
     */
    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object value;
                try (InputStream in = database.open()) {
                    JsonElement node = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (String name : path) {
                        node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
                    }
                    // Gson reads untyped JSON numbers as Double, so whole numbers arrive as Double
                    // here, unlike Firebase, which gives Long for them.
                    value = node == null || node.isJsonNull() ? null
                            : node.isJsonPrimitive() && node.getAsJsonPrimitive().isString() ? node.getAsString()
                            : new Gson().fromJson(node, node.isJsonObject() ? Map.class : Object.class);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(value));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
