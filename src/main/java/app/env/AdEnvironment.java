package app.env;

/** The ad environment: its event log, unset until the ad module starts. */
public final class AdEnvironment {
    public static EventLogger logger;

    private AdEnvironment() {
    }
}
