/*
 * Mutable holder of a name and a CityModel list, one level above CityModel in the same
 * name-plus-list nesting; both fields stay null until set.
 */
package cn.melrirex.model.city.model;

import java.util.List;

public class PrivinceModel {
		private String name;
		private List<CityModel> cityModels;

		public List<CityModel> getCityModels() {
			return cityModels;
		}

		public String getName() {
			return name;
		}

		public void setCityModels(List<CityModel> cityModels) {
			this.cityModels = cityModels;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
