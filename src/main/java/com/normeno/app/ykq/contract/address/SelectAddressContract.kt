/*
 * Pairs a model that searches addresses by city name and keyword, one page at a time, with a view
 * that is given the addresses of each page.
 */
package com.normeno.app.ykq.contract.address

import com.normeno.app.ykq.bean.location.AddressBean
import com.normeno.app.ykq.bean.location.AddressListBean
import com.normeno.lib.base.IBaseActivity
import com.normeno.lib.base.IBaseModel
import com.normeno.lib.data.protocol.BaseResponseBean
import io.reactivex.Observable

interface SelectAddressContract {

    interface ISelectAddressModel : IBaseModel {
        //更地名搜索地址
        fun getAddressListByKeys(cityName: String, keys: String, pageNum: Int, pageSize: Int) : Observable<BaseResponseBean<AddressListBean>>

    }

    interface ISelectAddresslView : IBaseActivity {
        /**
         * Gets the total count and the page number along with the list, so each page arrives with
         * its place among all matches.
         */
        fun onGetAddress(totalCount: Int, list: List<AddressBean>, pageNum: Int)

    }
}
