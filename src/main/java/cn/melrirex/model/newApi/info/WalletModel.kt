/*
 * Immutable wallet response in which SerializedName ties each property to its JSON key, and Data
 * carries the member's balance, rebate, points and drawState.
 */
package cn.melrirex.model.newApi.info

import com.google.gson.annotations.SerializedName

data class WalletModel(
	@SerializedName("state")
	val state: Int, // 1
	@SerializedName("code")
	val code: String, // 1
	@SerializedName("message")
	val message: String, // 成功！
	@SerializedName("data")
	val `data`: Data
) {
	/**
	 * email is typed Any, so callers must check its runtime type before using it; balance and
	 * rebate are Doubles, while points and drawState are Ints.
	 */
	data class Data(
		@SerializedName("memberId")
		val memberId: String, // 100001
		@SerializedName("providerId")
		val providerId: String, // 100010
		@SerializedName("phone")
		val phone: String,
		@SerializedName("email")
		val email: Any, // null
		@SerializedName("transPwd")
		val transPwd: String,
		@SerializedName("balance")
		val balance: Double, // 8350
		@SerializedName("rebate")
		val rebate: Double, // 17.02162
		@SerializedName("points")
		val points: Int, // 0
		@SerializedName("drawState")
		val drawState: Int // 3
	)
}
