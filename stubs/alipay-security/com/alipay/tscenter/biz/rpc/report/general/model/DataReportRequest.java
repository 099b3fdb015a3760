// Stands in for Alipay tscenter general report RPC: a report request (the data is passed as is).
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
