package cn.melrirex.presenter.cloud.sign;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * The map is passed to HttpUtils.signForObject, then sent as the sign request.
 */
public interface CloudSignPresenter extends BasePresenter {
    void cloudSign(Map<String, Object> parma);
}
