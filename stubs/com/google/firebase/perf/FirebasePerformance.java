// Stand-in for Firebase Performance Monitoring's FirebasePerformance (the called members only): collection is on; traces are made but nothing is uploaded.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return true;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
