package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 分享记录
 */
public interface MemberShareListPresenter extends BasePresenter {

    //分享记录
    void memberShareList(int page,int limit,Map<String, Object> params);

}
