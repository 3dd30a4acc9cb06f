/*
 * Callback contract that receives a successful card purchase response as a PensionCardBuyModel.
 */
package cn.melrirex.presenter.pension.buyCard;

import cn.melrirex.model.pension.PensionCardBuyModel;
import cn.melrirex.presenter.BaseListener;

public interface PensionCardBuyListener extends BaseListener {
    void getData(PensionCardBuyModel response);
}
