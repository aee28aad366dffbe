// Stand-in for the Firebase Realtime Database (not served here), written from this app's calls:
// its JSON tree is the file that the property firebase.database.file names (stubs/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
