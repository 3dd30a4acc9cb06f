/*
 * Contract for starting a district details request from a DistrictDetailsVo, implemented by
 * DistrictDetailsImple.
 */
package cn.melrirex.presenter.receiptor.district.details;

import cn.melrirex.model.receiptor.DistrictDetailsVo;
import cn.melrirex.presenter.BasePresenter;

public interface DistrictDetailsPresenter extends BasePresenter {
	void districtDetails(DistrictDetailsVo districtDetailsVo);
}
