// Stand-in for Alibaba NUI speech SDK (com.alibaba.idst.nui, native, not served): a wake-word result.
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
