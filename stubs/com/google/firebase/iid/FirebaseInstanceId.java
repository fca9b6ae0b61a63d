package com.google.firebase.iid;

public class FirebaseInstanceId {
}
