package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 根据token查询会员信息
 */
public interface MemberInfoByTokenPresenter extends BasePresenter {

    //根据token查询会员信息
    void memberInfoByToken(String token);

}
