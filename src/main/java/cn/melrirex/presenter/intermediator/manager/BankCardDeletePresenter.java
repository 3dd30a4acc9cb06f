/*
 * Presenter contract taking two plain strings, card ID first and member ID second, so mixing up
 * the argument order compiles silently.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

public interface BankCardDeletePresenter extends BasePresenter {

    /**
     * 删除银行卡
     *
     * @param bankCardId
     * @param memberId
     */
    void bankCardDeleteManager(String bankCardId, String memberId);
}
