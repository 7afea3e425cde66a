// Stand-in for the Firebase Realtime Database SDK (not served here): an in-memory JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory tree per process, with no server: each write re-posts a copy of the current value
 * to every listener whose path equals, contains or lies under the written one.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    private final List<String> listenPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    void listen(String path, ValueEventListener listener) {
        listenPaths.add(path);
        listeners.add(listener);
        deliver(path, listener);
    }

    void unlisten(ValueEventListener listener) {
        int i = listeners.indexOf(listener);
        if (i < 0) return;
        listenPaths.remove(i);
        listeners.remove(i);
    }

    /**
     * Non-map values are stored as the same object, whereas the Firebase SDK turns a bean into a
     * tree of its properties.
     */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) copy(value));
        } else {
            String[] parts = path.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < parts.length - 1; i++) {
                if (!(node.get(parts[i]) instanceof Map)) node.put(parts[i], new HashMap<String, Object>());
                node = (Map<String, Object>) node.get(parts[i]);
            }
            if (value == null) node.remove(parts[parts.length - 1]);
            else node.put(parts[parts.length - 1], copy(value));
        }
        for (int i = 0; i < listeners.size(); i++) {
            String p = listenPaths.get(i);
            if (p.isEmpty() || path.isEmpty() || p.equals(path) || p.startsWith(path + "/") || path.startsWith(p + "/")) {
                deliver(p, listeners.get(i));
            }
        }
    }

    private void deliver(String path, final ValueEventListener listener) {
        Object node = root;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        final DataSnapshot snapshot = new DataSnapshot(copy(node));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** Deep copy of maps, so a snapshot never sees later writes. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) copy.put(String.valueOf(e.getKey()), copy(e.getValue()));
        return copy;
    }
}
