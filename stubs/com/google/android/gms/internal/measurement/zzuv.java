package com.google.android.gms.internal.measurement;

public class zzuv extends java.io.IOException {
}
