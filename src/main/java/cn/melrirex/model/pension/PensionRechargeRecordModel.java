package cn.melrirex.model.pension;

/**
 * @Description: 养老充值流水记录
 */

public class PensionRechargeRecordModel {
}
