package app.net;

/**
 * Holder whose static field the R8 build reads to make sure this class is initialised before the
 * caller goes on (the read value itself is not used).
 */
public final class LoginLogger {
    public static int initMarker;

    private LoginLogger() {
    }
}
