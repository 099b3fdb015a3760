package app.keys;

/** Throws the error that stopped a load, if there is one. */
public interface ErrorChecker {
    void checkError();
}
