/*
 * Callback for delivering an AddGoodsToShopCarModel result to its receiver, extending the
 * BaseListener contract.
 */
package cn.melrirex.presenter.shopCar.add

import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.BaseListener

interface AddGoodsToShopCarListener : BaseListener{

    fun getData(addGoodsToShopCarModel: AddGoodsToShopCarModel)
}
