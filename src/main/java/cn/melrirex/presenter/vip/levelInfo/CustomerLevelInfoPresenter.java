/*
 * Presenter contract for requesting a customer's level details by user id.
 */
package cn.melrirex.presenter.vip.levelInfo;

import cn.melrirex.presenter.BasePresenter;

public interface CustomerLevelInfoPresenter extends BasePresenter {
    /**
     * 获取会员等级详情
     * @param userId
     */
    void customerLevelInfo(String userId);
}
