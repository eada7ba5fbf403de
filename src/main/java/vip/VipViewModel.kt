/*
 * Loads the purchasable SKU list in viewModelScope through RequestHost with NewsApiProvider and
 * posts it to skuList, which also feeds skuPairData. subscribeResult is not written in this class.
 */
package vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import kotlinx.coroutines.launch
import app.request.RequestHost

/**
 * skuPairData: combined liveData of skuCode and skuList
 */
class VipViewModel : ViewModel() {

    val skuList = MutableLiveData<List<SkuItem>?>()
    val skuCode = MutableLiveData<String?>()
    val skuPairData = PairMediatorLiveData(skuCode, skuList)
    /**
     * A subscription result for VipActivity: success, month count, state.
     */
    val subscribeResult = MutableLiveData<Triple<Boolean?, Int, String>>()

    /**
     * Posts an empty list on a request error or when the response's inner data is null; otherwise
     * it posts the inner list, which may itself be null. If response.data is null, nothing is
     * posted. postValue lets the result be delivered from any thread.
     */
    fun loadSku() {
        viewModelScope.launch {
            val response = RequestHost.executeWithDefaults(NewsApiProvider) {
                getPayGoods()
            }
            if (response.error != null) {
                skuList.postValue(arrayListOf())
            }
            if (response.error == null) {
                val data = response.data
                if (data != null) {
                    if (data.data == null) {
                        skuList.postValue(arrayListOf())
                    } else {
                        skuList.postValue(data.data?.list)
                    }
                }
            }
        }
    }
}
