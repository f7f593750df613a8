/*
 * Wraps a list of recommended task entries in a message, status and status code envelope. Each
 * entry combines an amount, a quantity, a fan count, a product id and image, a title, a type name,
 * rule and reason text, and several integer flags. All fields are primitives or Strings, so
 * missing numeric keys read as 0 and missing strings as null. Nested toString calls let the whole
 * envelope print as one line, entry by entry.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class RecommendMission {

    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * A null list prints as "Data=null" and an empty one as "Data=[]", so the two cases stay
     * distinguishable in output.
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        return "RecommendMission{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Entry toString quotes ProductImage, Rule, Title and TypeName. It prints Reason unquoted even
     * though Reason is a String, so in that output its text looks like a bare value.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "Amount=" + Amount +
                    ", CaClassId=" + CaClassId +
                    ", Fans=" + Fans +
                    ", Id=" + Id +
                    ", IsSendBack=" + IsSendBack +
                    ", IsShowcase=" + IsShowcase +
                    ", ProductId=" + ProductId +
                    ", ProductImage='" + ProductImage + '\'' +
                    ", Quantity=" + Quantity +
                    ", Reason=" + Reason +
                    ", Rule='" + Rule + '\'' +
                    ", Sex=" + Sex +
                    ", Title='" + Title + '\'' +
                    ", TypeName='" + TypeName + '\'' +
                    '}';
        }

        /**
         * Amount is an int, so only whole amounts are represented.
         */
        private int Amount;
        /**
         * CaClassId and ProductId are numeric references kept as received, and nothing in this
         * class checks them.
         */
        private int CaClassId;
        private int Fans;
        private int Id;
        /**
         * IsSendBack and IsShowcase are ints, not booleans, so they hold whatever number arrives.
         * Code reading them has to compare against specific values rather than treat them as true
         * or false.
         */
        private int IsSendBack;
        private int IsShowcase;
        private int ProductId;
        private String ProductImage;
        /**
         * Quantity, like Fans, defaults to 0 when the key is absent.
         */
        private int Quantity;
        private String Reason;
        private String Rule;
        /**
         * Sex is an int here, whereas RecommendTalentList rows store Sex as a String, so the two
         * can't be compared without conversion.
         */
        private int Sex;
        private String Title;
        private String TypeName;

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public int getCaClassId() {
            return CaClassId;
        }

        public void setCaClassId(int caClassId) {
            CaClassId = caClassId;
        }

        public int getFans() {
            return Fans;
        }

        public void setFans(int fans) {
            Fans = fans;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getIsSendBack() {
            return IsSendBack;
        }

        public void setIsSendBack(int isSendBack) {
            IsSendBack = isSendBack;
        }

        public int getIsShowcase() {
            return IsShowcase;
        }

        public void setIsShowcase(int isShowcase) {
            IsShowcase = isShowcase;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String productImage) {
            ProductImage = productImage;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String rule) {
            Rule = rule;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }
    }
}
