package com.google.firebase.iid;

public class Registrar {
}
