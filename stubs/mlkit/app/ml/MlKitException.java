// Stand-in for ML Kit common internals (not served; R8-renamed): MlKitException, the error of an ML Kit task.
package app.ml;

public class MlKitException extends Exception {
    public MlKitException(String message, Throwable cause) {
        super(message, cause);
    }
}
