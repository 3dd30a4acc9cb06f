/*
 * Presenter contract whose method requires a concrete HashMap of String values rather than any
 * Map.
 */
package cn.melrirex.presenter.intermediator.manager;

import cn.melrirex.presenter.BasePresenter;

import java.util.HashMap;

public interface RegisterManagerPresenter extends BasePresenter {
    void tokenRegisterManager(HashMap<String,String> params);
}
