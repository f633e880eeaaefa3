package rpc;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * The security SDK's report client: the RPC service static device data goes through, and the
 * result of the last report, which a waiting caller polls.
 */
public final class OpenIdClient {
    public static volatile DataReportResult lastResult;
    public DataReportService reportService;
}
