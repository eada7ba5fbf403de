/*
 * Posts a purchase acknowledgement to the pay API and waits for the answer on the calling thread.
 * It retries up to repeatTime more times: after a one-second pause when the server answers 20001,
 * and at once when an exception occurs.
 */
package paysdk;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import app.network.pay.PayApiClient;
import app.sdk.net.SdkConfig;

public final class PayAckHelper {
    public static RspModel<AckRspModel> ackWithRetry(AckModel ackModel, int repeatTime) {
        if (ackModel == null) {
            return null;
        } else {
            // A null response body is returned as null and is not retried.
            RspModel rsp;
            try {
                rsp = (RspModel) PayApiClient.getApiService().postAck(SdkConfig.instance.apiBaseUrl, ackModel).execute().body();
                // 20001 asks the client to retry after a short pause
                if (rsp != null && rsp.code == 20001 && repeatTime > 0) {
                    Thread.sleep(1000L);
                    return ackWithRetry(ackModel, repeatTime - 1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // With repeatTime 2 there are at most three attempts. If the last one throws, the
                // caller gets a response with code -123 instead of an exception.
                if (repeatTime > 0) {
                    return ackWithRetry(ackModel, repeatTime - 1);
                }
                ex.getMessage();
                rsp = new RspModel<>();
                rsp.code = -123;
            }

            return rsp;
        }
    }
}
