/*
 * Presenter contract with a single void method; the fields for adding a collection entry travel in
 * a String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

public interface CollectBusinessAddPresenter extends BasePresenter {

    /**
     * 添加收藏
     *
     * @param params
     */
    void collectAdd(Map<String, Object> params);

}
