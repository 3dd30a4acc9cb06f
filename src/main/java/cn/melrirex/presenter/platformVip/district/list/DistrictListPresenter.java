/*
 * Contract for requesting the delivery-area list with a DistrictListVo query object; results
 * arrive through the listener.
 */
package cn.melrirex.presenter.platformVip.district.list;

import cn.melrirex.model.platformVip.DistrictListVo;
import cn.melrirex.presenter.BasePresenter;

/**
 * Description：平台会员卡--查询配送区域列表
 */

public interface DistrictListPresenter extends BasePresenter {

    void districtList(DistrictListVo districtListVo);

}
