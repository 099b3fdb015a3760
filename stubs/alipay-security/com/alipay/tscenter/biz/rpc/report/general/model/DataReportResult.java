// Stands in for Alipay tscenter general report RPC: a report's result.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
