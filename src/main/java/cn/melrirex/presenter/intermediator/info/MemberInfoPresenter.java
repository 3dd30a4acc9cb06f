/*
 * Requests the details of one member, looked up by memberId.
 */
package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 会员详情
 */
public interface MemberInfoPresenter extends BasePresenter {

    void memberInfo(String memberId);

}
