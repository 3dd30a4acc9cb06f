/*
 * Declares an empty model class with no fields or methods, so its instances carry no data.
 */
package cn.melrirex.model.newApi.manager;

public class AuthenticationlModel {

}
