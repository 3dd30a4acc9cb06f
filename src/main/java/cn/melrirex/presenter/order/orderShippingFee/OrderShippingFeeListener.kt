/*
 * Callback for delivering a loaded OrderShippingFeeModel to its receiver, extending the
 * BaseListener contract.
 */
package cn.melrirex.presenter.order.orderShippingFee

import cn.melrirex.model.order.OrderShippingFeeModel
import cn.melrirex.presenter.BaseListener

interface OrderShippingFeeListener : BaseListener{

    fun getData(orderShippingFeeModel: OrderShippingFeeModel)
}
