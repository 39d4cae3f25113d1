/*
 * Keeps one Backend in a static field that every test class in the sandbox shares, and routes
 * RetroServices to it through a system property. idleUntil drives the main looper so callbacks can
 * land while a test waits.
 */
package com.study.rankers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.study.rankers.backend.Backend;
import com.study.rankers.networkcalls.RetroServices;

import java.util.function.BooleanSupplier;

/** The tests' stubs/backend: started once (per JVM and Robolectric sandbox), with RetroServices pointed at it. */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    /** The running backend, started at the first call; every call points RetroServices at it again. */
    public static synchronized Backend start() {
        if (backend == null) backend = Backend.start();
        // Set on every call, not just the first, so a test that pointed the property elsewhere
        // gets the backend back by calling start().
        System.setProperty(RetroServices.BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Runs the main looper, where RetroServices answers, until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("No answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets work on other threads progress between looper runs.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
