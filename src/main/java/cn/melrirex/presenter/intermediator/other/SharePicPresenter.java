/*
 * Presenter contract whose single void method takes its sharing fields in a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.other;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface SharePicPresenter extends BasePresenter {

    /**
     * 分享图片
     *
     * @param params
     */
    void sharePic(Map<String, Object> params);

}
