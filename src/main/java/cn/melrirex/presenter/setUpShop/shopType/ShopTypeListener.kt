/*
 * Callback for delivering a loaded ShopTypeModel to its receiver, extending the BaseListener
 * contract.
 */
package cn.melrirex.presenter.setUpShop.shopType

import cn.melrirex.model.setUpShop.ShopTypeModel
import cn.melrirex.presenter.BaseListener

interface ShopTypeListener : BaseListener{

    fun getData(shopTypeModel: ShopTypeModel)
}
