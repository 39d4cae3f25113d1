/*
 * The backend must be up and the property set before JUnit runs the screen, because the app reads
 * the base URL when it makes its calls. The process exits with status 0 when every test passed and
 * 1 otherwise.
 */
package com.study.rankers;

import com.study.rankers.backend.Backend;
import com.study.rankers.networkcalls.RetroServices;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start: starts stubs/backend, points RetroServices at it, and runs the app's launcher screen in its host, Robolectric. */
public class AppStart {

    public static void main(String[] args) {
        Backend backend = Backend.start();
        System.setProperty(RetroServices.BASE_URL_PROPERTY, backend.baseUrl());
        System.out.println("Backend: " + backend.baseUrl());
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
