/*
 * Callback that hands a view the parsed CouponListModel result through getData.
 */
package cn.melrirex.presenter.implview.info;

import cn.melrirex.model.info.CouponListModel;
import cn.melrirex.presenter.BaseListener;

/**
 * 获取我的优惠券列表
 */

public interface CouponListListener extends BaseListener {
    void getData(CouponListModel couponListModel);
}
