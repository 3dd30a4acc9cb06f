/*
 * Models a response envelope with a code, a message and a nested DataBean payload that holds
 * amount, memberId, orderNo and sign as Strings. All members are plain getters and setters, so an
 * unset data reads as null and must be checked before its fields are read.
 */
package cn.melrirex.model.newApi.manager;

public class UpgradeModel {

   private String code;
   private DataBean data;
   private String message;

   public String getCode() {
      return code;
   }

   public DataBean getData() {
      return data;
   }

   public String getMessage() {
      return message;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * Static nested class, so it can be instantiated without an enclosing UpgradeModel instance.
    */
   public static class DataBean {
      private String amount;
      private String memberId;
      private String orderNo;
      private String sign;

      public String getAmount() {
         return amount;
      }

      public String getMemberId() {
         return memberId;
      }

      public String getOrderNo() {
         return orderNo;
      }

      public String getSign() {
         return sign;
      }

      public void setAmount(String amount) {
         this.amount = amount;
      }

      public void setMemberId(String memberId) {
         this.memberId = memberId;
      }

      public void setOrderNo(String orderNo) {
         this.orderNo = orderNo;
      }

      public void setSign(String sign) {
         this.sign = sign;
      }
   }
}
