/*
 * Holds a flat record of twenty-one String properties, each with a plain getter and setter and no
 * other behaviour. Nothing here parses, checks or converts values, so numeric-looking properties
 * such as balance, points and rebate stay text, and any property that was never set reads as null.
 * Callers fill the object through the setters and read it back through the getters in any order.
 * The object keeps no derived or shared state between properties.
 */
package cn.melrirex.model.newApi.manager;

/**
 * A mutable bean with the implicit public no-argument constructor, since none is declared, so it
 * is created empty and populated one property at a time.
 */
public class RegisterManagerModel {
   private String agentFullName ;
   private String agentId ;
   /**
    * Kept as a String, so any arithmetic on the balance needs the caller to parse it first and to
    * handle a null or non-numeric value.
    */
   private String balance ;
   private String drewState ;
   private String grade ;
   private String gradeName ;
   private String idCard ;
   /**
    * Both password properties, loginPwd and payPwd, are stored and returned exactly as they were
    * passed to their setters.
    */
   private String loginPwd ;
   private String mobile ;
   private String parentId ;
   private String payPwd ;
   private String points ;
   private String providerId ;
   private String providerName ;
   private String realName ;
   private String realShop ;
   private String realState ;
   private String rebate ;
   private String shopName ;
   private String token ;
   private String usable ;

   public String getAgentFullName() {
      return agentFullName;
   }

   public String getAgentId() {
      return agentId;
   }

   public String getBalance() {
      return balance;
   }

   public String getDrewState() {
      return drewState;
   }

   public String getGrade() {
      return grade;
   }

   public String getGradeName() {
      return gradeName;
   }

   public String getIdCard() {
      return idCard;
   }

   public String getLoginPwd() {
      return loginPwd;
   }

   public String getMobile() {
      return mobile;
   }

   public String getParentId() {
      return parentId;
   }

   public String getPayPwd() {
      return payPwd;
   }

   public String getPoints() {
      return points;
   }

   public String getProviderId() {
      return providerId;
   }

   public String getProviderName() {
      return providerName;
   }

   public String getRealName() {
      return realName;
   }

   public String getRealShop() {
      return realShop;
   }

   public String getRealState() {
      return realState;
   }

   public String getRebate() {
      return rebate;
   }

   public String getShopName() {
      return shopName;
   }

   public String getToken() {
      return token;
   }

   public String getUsable() {
      return usable;
   }

   /**
    * Setters overwrite the current value with whatever is passed, null included, without trimming
    * or validation. Token and every other property are stored the same way, and nothing ties one
    * property to another.
    */
   public void setAgentFullName(String agentFullName) {
      this.agentFullName = agentFullName;
   }

   public void setAgentId(String agentId) {
      this.agentId = agentId;
   }

   public void setBalance(String balance) {
      this.balance = balance;
   }

   public void setDrewState(String drewState) {
      this.drewState = drewState;
   }

   public void setGrade(String grade) {
      this.grade = grade;
   }

   public void setGradeName(String gradeName) {
      this.gradeName = gradeName;
   }

   public void setIdCard(String idCard) {
      this.idCard = idCard;
   }

   public void setLoginPwd(String loginPwd) {
      this.loginPwd = loginPwd;
   }

   public void setMobile(String mobile) {
      this.mobile = mobile;
   }

   public void setParentId(String parentId) {
      this.parentId = parentId;
   }

   public void setPayPwd(String payPwd) {
      this.payPwd = payPwd;
   }

   public void setPoints(String points) {
      this.points = points;
   }

   public void setProviderId(String providerId) {
      this.providerId = providerId;
   }

   public void setProviderName(String providerName) {
      this.providerName = providerName;
   }

   public void setRealName(String realName) {
      this.realName = realName;
   }

   public void setRealShop(String realShop) {
      this.realShop = realShop;
   }

   public void setRealState(String realState) {
      this.realState = realState;
   }

   public void setRebate(String rebate) {
      this.rebate = rebate;
   }

   public void setShopName(String shopName) {
      this.shopName = shopName;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public void setUsable(String usable) {
      this.usable = usable;
   }
}
