/*
 * Declares an empty model class with no fields or methods, so it holds no data.
 */
package cn.melrirex.model.newApi.other;

public class CreditCardEvaluationModel {

}
