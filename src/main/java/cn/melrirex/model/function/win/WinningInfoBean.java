/*
 * Groups one prize name with the list of phone numbers that won it, whereas the winning-info
 * models give one phone and prize pair per entry.
 */
package cn.melrirex.model.function.win;

import java.util.List;

/**
 * 中奖信息弹框：奖品名称及中奖手机号
 */
public class WinningInfoBean {
	/**
	 * sfagName is the prize name and stays null until setSfagName is called.
	 */
	private String sfagName;
	/**
	 * The getter returns the same list instance the setter stored, so changes made through either
	 * reference show up in the other.
	 */
	private List<String> mobileList;

	public String getSfagName() {
		return sfagName;
	}

	public void setSfagName(String sfagName) {
		this.sfagName = sfagName;
	}

	public List<String> getMobileList() {
		return mobileList;
	}

	public void setMobileList(List<String> mobileList) {
		this.mobileList = mobileList;
	}
}
