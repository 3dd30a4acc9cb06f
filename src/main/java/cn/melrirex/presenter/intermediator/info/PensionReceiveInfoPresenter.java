package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 领取信息
 */
public interface PensionReceiveInfoPresenter extends BasePresenter {

    //领取信息
    void pensionReceiveInfo(Map<String, Object> params);

}
