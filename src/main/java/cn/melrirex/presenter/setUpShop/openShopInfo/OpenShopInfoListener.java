package cn.melrirex.presenter.setUpShop.openShopInfo;

import cn.melrirex.model.setUpShop.OpenShopInfoModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Describe: 用于开店的信息返回值
 */
public interface OpenShopInfoListener extends BaseListener {

    /**
     * 返回值的实体类
     * @param openShopInfoModel
     */
    void getData(OpenShopInfoModel openShopInfoModel);
}
