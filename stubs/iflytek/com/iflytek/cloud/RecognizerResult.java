// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served: one recognition result, in the SDK's "iat" JSON form.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
