// Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui, native, not served): a recognition result (JSON with payload.result).
package com.alibaba.idst.nui;

public class AsrResult {
    public boolean finish;
    public int resultCode;
    public String asrResult;

    public AsrResult(boolean finish, int resultCode, String asrResult) {
        this.finish = finish;
        this.resultCode = resultCode;
        this.asrResult = asrResult;
    }
}
