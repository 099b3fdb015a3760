/*
 * Holds RPC proxies for bug-track messages and data reports, both built by one factory from a
 * single options object given the gateway string. The type-0 dispatch job uses dataReportService
 * and writes its outcome to the static lastResult.
 */
package app.tasks;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * 数据上报 RPC 服务封装类
 */
public final class ReportClient {

    public BugTrackMessageService bugTrackService;

    public DataReportService dataReportService;

    public static ReportClient instance;

    public static DataReportResult lastResult;

    public ReportClient(Context context, String gateway) {
        bugTrackService = null;
        dataReportService = null;

        aa options = new aa();
        options.a(gateway);
        h_2 factory = new h_2(context);

        bugTrackService = factory.a(BugTrackMessageService.class, options);
        dataReportService = factory.a(DataReportService.class, options);
    }

}
