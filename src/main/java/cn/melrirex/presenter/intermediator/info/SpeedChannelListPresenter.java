package cn.melrirex.presenter.intermediator.info;

import cn.melrirex.presenter.BasePresenter;

/**
 * 快捷通道列表
 */
public interface SpeedChannelListPresenter extends BasePresenter {

    //快捷通道列表
    void speedChannelList(String storeId);

}
