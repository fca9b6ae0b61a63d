package com.google.firebase.components;

public class MissingDependencyException extends RuntimeException {
}
