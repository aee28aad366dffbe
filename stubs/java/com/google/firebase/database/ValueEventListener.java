package com.google.firebase.database;

import androidx.annotation.NonNull;

// Stand-in (see FirebaseDatabase).
public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot dataSnapshot);

    void onCancelled(@NonNull DatabaseError databaseError);
}
