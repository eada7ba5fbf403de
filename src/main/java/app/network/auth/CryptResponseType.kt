package app.network.auth

import cc.a_2
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp

/**
 * Its type is handed to Gson in SignatureInterceptor to parse a BaseResponse<CryptRsp> body.
 */
class CryptResponseType : a_2<BaseResponse<CryptRsp>>() {

}
