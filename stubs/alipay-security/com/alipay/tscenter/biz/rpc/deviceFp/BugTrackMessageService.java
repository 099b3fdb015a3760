// Stands in for Alipay tscenter device-fingerprint RPC: the bug-track message service interface.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
}
