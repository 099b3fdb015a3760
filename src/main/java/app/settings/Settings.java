package app.settings;

/** A set of options that is on or off as a whole. */
public final class Settings {
    public boolean enabled;
}
