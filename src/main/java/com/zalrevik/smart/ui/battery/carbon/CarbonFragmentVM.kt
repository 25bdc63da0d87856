/*
 * Fetches one page of carbon credit detail through DeviceBuz for the chosen count type and id, and
 * hands the result, or null, to a callback.
 */
package com.zalrevik.smart.ui.battery.carbon

import androidx.lifecycle.MutableLiveData
import com.zalrevik.smart.base.BaseViewModel
import com.zalrevik.smart.base.launch
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.CarbonCreditData
import com.zalrevik.smart.http.model.CarbonDetailDTO
import javax.inject.Inject

class CarbonFragmentVM : BaseViewModel() {

    init {
        vmaComponent.inject(this)
    }

    @Inject
    lateinit var deviceBuz: DeviceBuz
    var carbonCreditData = MutableLiveData(CarbonCreditData())
    /**
     * Sent with each request, but never changed here, so the caller must advance it to page
     * through results.
     */
    var page: Int = 1

    /**
     * Both countType and id are lateinit and must be assigned before getCarbonCreditDetail runs,
     * or reading them throws.
     */
    lateinit var countType: CarbonFragment.CountType
    lateinit var id: String

    fun getCarbonCreditDetail(resF: ((CarbonDetailDTO?) -> Unit)) {
        launch({

            val carbonDetail = deviceBuz.getCarbonCreditDetail(
                countType.intType.toString(),
                id = id,
                page
            )
            resF.invoke(carbonDetail)

        }) {
            // The second block of launch passes null instead of a detail, so the callback must
            // handle null.
            resF.invoke(null)
        }
    }
}
