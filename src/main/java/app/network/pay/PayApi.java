/*
 * Retrofit contract for posting an AckModel to a caller-chosen path and getting back an RspModel
 * that wraps an AckRspModel.
 */
package app.network.pay;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayApi {

    /**
     * With encoded = true, apiPath is inserted as written, so slashes in it form nested path
     * segments instead of being escaped.
     */
    @POST("{api_path}")
    Call<RspModel<AckRspModel>> postAck(@Path(value = "api_path", encoded = true) String apiPath,
                                       @Body final AckModel request);
}
