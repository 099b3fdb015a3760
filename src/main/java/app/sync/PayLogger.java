package app.sync;

/** A pay step that can close its loading dialog. */
public interface PayLogger {
    void dismissLoading2();
}
