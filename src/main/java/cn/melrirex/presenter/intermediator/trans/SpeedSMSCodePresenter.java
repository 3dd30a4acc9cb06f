/*
 * Declares speedSMSCode, which receives its request parameters as a single String-to-Object map.
 */
package cn.melrirex.presenter.intermediator.trans;

import cn.melrirex.presenter.BasePresenter;

import java.util.Map;

/**
 * 极速到账版获取验证码
 */

public interface SpeedSMSCodePresenter extends BasePresenter{
    void speedSMSCode(Map<String, Object> map);
}
