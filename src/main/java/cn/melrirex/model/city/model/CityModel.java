/*
 * Mutable holder of a name and a DistrictModel list; the setter keeps the given list reference
 * itself, and both fields stay null until set.
 */
package cn.melrirex.model.city.model;

import java.util.List;

public class CityModel {
		private String name;
		private List<DistrictModel> districtModels;

		public List<DistrictModel> getDistrictModels() {
			return districtModels;
		}

		public String getName() {
			return name;
		}

		public void setDistrictModels(List<DistrictModel> districtModels) {
			this.districtModels = districtModels;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
