/*
 * Declares an empty model class that holds no fields and defines no methods.
 */
package cn.melrirex.model.newApi.trans;

public class PayCardBindSMSCodeSendModel {

}
