/*
 * Adds getData, which receives the receiptor list model on success, to BaseListener's callbacks.
 */
package cn.melrirex.presenter.receiptor.list;

import cn.melrirex.model.receiptor.ReceiptorListModel;
import cn.melrirex.presenter.BaseListener;

public interface ReceiptorListListener extends BaseListener {
	void getData(ReceiptorListModel receiptorListModel);
}
