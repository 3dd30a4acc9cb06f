package cn.melrirex.presenter.setUpShop.lastShopInfo;

import cn.melrirex.model.setUpShop.LastShopInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Describe:  查询用于开店的最后一条信息返回值接口
 */
public interface LastShopInfoListener extends BaseListener {

    /**
     * LastShopInfoModel实体类
     * @param lastShopInfoModel
     */
    void getData(LastShopInfoModel lastShopInfoModel);
}
