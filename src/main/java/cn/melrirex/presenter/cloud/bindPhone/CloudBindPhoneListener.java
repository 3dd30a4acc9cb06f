/*
 * Callback contract for the phone binding presenter, which receives the parsed response model on
 * success.
 */
package cn.melrirex.presenter.cloud.bindPhone;

import cn.melrirex.model.account.cloud.CloudBindPhoneModel;
import cn.melrirex.presenter.BaseListener;

public interface CloudBindPhoneListener extends BaseListener {

    void getData(CloudBindPhoneModel cloudBindPhoneModel);

}
