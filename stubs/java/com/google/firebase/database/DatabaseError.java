// Stand-in (see FirebaseDatabase): a failed read.
package com.google.firebase.database;

public class DatabaseError {
}
