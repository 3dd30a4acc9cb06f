/*
 * Contract for requesting a goods video by goods id.
 */
package cn.melrirex.presenter.goods.video;

import cn.melrirex.presenter.BasePresenter;

public interface GoodsVideoPresenter extends BasePresenter {
    //获取商品视频
    void goodsVideo(String goodsId);
}
