// Fills the Firestore and Realtime Database stand-ins with the remote data in stubs/data
// (firestore.json: "collection/document" -> fields; database.json: node -> value).
package stubs;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StubData {
    public static void load() throws IOException, JSONException {
        JSONObject documents = read("stubs/data/firestore.json");
        for (Iterator<String> it = documents.keys(); it.hasNext(); ) {
            String path = it.next();
            String[] parts = path.split("/");
            FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]).set(map(documents.getJSONObject(path)));
        }
        JSONObject nodes = read("stubs/data/database.json");
        for (Iterator<String> it = nodes.keys(); it.hasNext(); ) {
            String node = it.next();
            Object value = nodes.get(node);
            FirebaseDatabase.getInstance().getReference().child(node).setValue(value instanceof JSONObject ? map((JSONObject) value) : value);
        }
    }

    private static JSONObject read(String file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /**
     * A nested object or array stays a JSONObject or JSONArray and a JSON null stays
     * JSONObject.NULL, where the Firestore SDK would give a Map, a List or null.
     */
    private static Map<String, Object> map(JSONObject object) throws JSONException {
        Map<String, Object> fields = new HashMap<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            fields.put(key, object.get(key));
        }
        return fields;
    }
}
