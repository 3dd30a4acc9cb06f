/*
 * Adds getData, which receives the district details model on success, to BaseListener's callbacks.
 */
package cn.melrirex.presenter.receiptor.district.details;

import cn.melrirex.model.receiptor.DistrictDetailsModel;
import cn.melrirex.presenter.BaseListener;

public interface DistrictDetailsListener extends BaseListener {
	void getData(DistrictDetailsModel districtDetailsModel);
}
