package com.valrarex.input.start;

import app.config.ApiBaseUrls;
import backend.BackendStandIn;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): boots the app under Robolectric and shows its first screen.
 * {@code -Dapp=} names an activity class, or {@code ime} for the keyboard service; by default the
 * manifest's launcher activity. The backend stand-in comes up first and the app's base URL points at it.
 */
public final class StartApp {
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn();
        System.setProperty(ApiBaseUrls.PROPERTY, backend.start());
        System.out.println("backend: " + System.getProperty(ApiBaseUrls.PROPERTY));
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
