package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase A/B Testing: keeps the experiments Remote Config last activated. */
public final class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void replaceAll(List<Map<String, String>> replacement) throws AbtException {
        if (replacement == null) {
            throw new AbtException("The replacement experiment list is null.");
        }
        experiments.clear();
        experiments.addAll(replacement);
    }
}
