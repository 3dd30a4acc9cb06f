/*
 * Callback that receives the delivery-area list model on the main thread after onRequestFinish.
 */
package cn.melrirex.presenter.platformVip.district.list;

import cn.melrirex.model.platformVip.DistrictListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * Description：平台会员卡--查询配送区域列表
 */

public interface DistrictListListener extends BaseListener {

    void getData(DistrictListModel districtListModel);

}
