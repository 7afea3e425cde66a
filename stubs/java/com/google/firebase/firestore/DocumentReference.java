// Stand-in for the Firebase Firestore SDK (not served here): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Served from the in-memory FirebaseFirestore store, not a server, so get() returns an already
 * completed task.
 */
public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        db.deliver(listener, snapshot());
        return db.watch(new FirebaseFirestore.Watch() {
            @Override
            public void onWrite(String c, String i, Map<String, Object> before, Map<String, Object> after) {
                if (c.equals(collection) && i.equals(id)) db.deliver(listener, snapshot());
            }
        });
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, ?> data) {
        db.write(collection, id, data);
        return Tasks.forResult(null);
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(db.documents(collection).get(id));
    }
}
