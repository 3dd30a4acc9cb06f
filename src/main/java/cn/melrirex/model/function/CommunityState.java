/*
 * Mutable pair of payName and PayCode strings; the two-argument constructor fills both, while the
 * no-argument one leaves both null until the setters run.
 */
package cn.melrirex.model.function;

public class CommunityState {
	public CommunityState() {
	}

	public CommunityState(String payName, String payCode) {
		this.payName = payName;
		PayCode = payCode;
	}

	private String payName;
	private String PayCode;
	public String getPayCode() {
		return PayCode;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayCode(String payCode) {
		PayCode = payCode;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}
}
