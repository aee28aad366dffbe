// Stand-in (see FirebaseDatabase): a path in the JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * The flag is ignored in this stub, while the Firebase client keeps the data at this location
     * synchronized locally.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonElement node;
            try (Reader reader = new FileReader(System.getProperty("firebase.database.file", "stubs/database.json"))) {
                node = new JsonParser().parse(reader);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError());
                return;
            }
            for (String name : path.split("/")) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            listener.onDataChange(new DataSnapshot(node));
        });
    }
}
