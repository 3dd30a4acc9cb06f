/*
 * Contract for starting the authFourElements request, with its values supplied as a map from
 * string keys to objects.
 */
package cn.melrirex.presenter.auth.fourElements;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 四要素认证Presenter接口
 */

public interface AuthFourElementsPresenter extends BasePresenter {

    void authFourElements(Map<String, Object> map);

}
