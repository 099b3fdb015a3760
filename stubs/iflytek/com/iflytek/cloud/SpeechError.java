// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: an error reported through the listeners.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The SDK's "no speech heard" code. */
    public static final int ERROR_NO_SPEECH = 10118;
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return getMessage() + ".(错误码:" + errorCode + ")";
    }
}
