/*
 * Callback for delivering a loaded PaymentOrderPageModel to its receiver, extending the
 * BaseListener contract.
 */
package cn.melrirex.presenter.setUpShop.paymentOrder

import cn.melrirex.model.setUpShop.PaymentOrderPageModel
import cn.melrirex.presenter.BaseListener

interface PaymentOrderPageListener : BaseListener{

    fun getData(paymentOrderPageModel: PaymentOrderPageModel)
}
