package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 根据手机号查询会员信息
 */
public interface MemberInfoByPhonePresenter extends BasePresenter {

    //根据手机号查询会员信息
    void memberInfoByPhone(String phone, String storeId);

}
