/*
 * Requests the members under a member, with all parameters passed in one caller-built map.
 */
package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 下级会员
 */
public interface MemberChannelPresenter extends BasePresenter {

    void memberChannel(Map<String, Object> params);

}
