/*
 * Presenter contract for requesting all task states of a customer by user id.
 */
package cn.melrirex.presenter.vip.taskState;

import cn.melrirex.presenter.BasePresenter;

public interface CustomerTaskStatePresenter extends BasePresenter {
    /**
     * 获取全部任务状态接口
     *
     * @param userId
     */
    void customerTaskState(String userId);
}
