/*
 * Receives the MemberSyncModel on success; other callbacks come from BaseListener.
 */
package cn.melrirex.presenter.member.sync;

import cn.melrirex.model.account.member.MemberSyncModel;
import cn.melrirex.presenter.BaseListener;

public interface MemberSyncListener extends BaseListener {
    void getData(MemberSyncModel model);
}
