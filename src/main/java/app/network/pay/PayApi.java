package app.network.pay;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import el.o_2;
import el.s_2;

public interface PayApi {

    /**
     * apiPath fills the {api_path} placeholder and is marked encoded, so the value is inserted as
     * given.
     */
    @o_2("{api_path}")
    bl.b_2<RspModel<AckRspModel>> postAck(@s_2(value = "api_path", encoded = true) String apiPath,
                                          @el.a_2 final AckModel request);
}
