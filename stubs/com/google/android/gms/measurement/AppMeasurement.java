package com.google.android.gms.measurement;

public class AppMeasurement {
}
