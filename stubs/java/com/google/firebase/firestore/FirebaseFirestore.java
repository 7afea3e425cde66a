// Stand-in for the Firebase Firestore SDK (not served here): an in-memory document store.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection name -> document id -> fields; a stored map is never changed, only replaced. */
    final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    final List<Watch> watches = new ArrayList<>();

    /** Told of every write; snapshot listeners decide whether it touches them. */
    interface Watch {
        void onWrite(String collection, String id, Map<String, Object> before, Map<String, Object> after);
    }

    /**
     * Needs no initialised FirebaseApp here, unlike the SDK, which throws IllegalStateException
     * when none exists.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    ListenerRegistration watch(final Watch watch) {
        watches.add(watch);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                watches.remove(watch);
            }
        };
    }

    void write(String collection, String id, Map<String, ?> data) {
        Map<String, Object> after = new HashMap<>(data);
        Map<String, Object> before = documents(collection).put(id, after);
        for (Watch watch : new ArrayList<>(watches)) watch.onWrite(collection, id, before, after);
    }

    <T> void deliver(final EventListener<T> listener, final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The error argument is always null here, while the SDK can pass a
                // FirebaseFirestoreException to a listener.
                listener.onEvent(value, null);
            }
        });
    }
}
