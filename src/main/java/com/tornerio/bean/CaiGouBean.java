/*
 * Carries one purchase record as private fields with a getter and setter for each, and has no
 * parsing, checks or derived values. Numeric fields are int, so they hold whole numbers only. An
 * unset int reads as 0 and cannot be told apart from a real zero. companyName and realName are
 * typed Object, so they accept a value of any type. Unlike the other beans here, this class
 * implements neither Serializable nor Parcelable.
 */
package com.tornerio.bean;

/**
 * Nothing ties fields together, so updating one field never adjusts another; callers keep related
 * values consistent themselves.
 */
public class CaiGouBean {

        private String address;
        private int allWater;
        private int areaId;
        private String AreaName;
        private int ash_ar;
        private int brandId;
        /**
         * Held as Object, so a caller must check the runtime type before casting it to String or
         * anything else.
         */
        private Object companyName;
        /**
         * Times and dates are kept as text exactly as set; nothing here parses or compares them.
         */
        private String createTime;
        private int createUserId;
        /**
         * An int code with no name field of its own, unlike Status.
         */
        private int Currency;
        private int enterpriseId;
        private String expireDate;
        private int id;
        private int languageVersionId;
        private String lastUpdateTime;
        private int materialId;
        private String materialName;
        private String mobilePhone;
        private int number;
        private String pinPai;
        /**
         * int, so a price with a fractional part cannot be stored without truncation by whoever
         * sets it.
         */
        private int price;
        private int qnet_ar;
        /**
         * Held as Object like companyName; null and non-string values are both possible.
         */
        private Object realName;
        private String reason;
        private int row;
        /**
         * Status and StatusName are set separately. Changing the code does not change the name,
         * and the reverse is also true.
         */
        private int Status;
        private String StatusName;
        private int supplier;
        private int totalSulfur_ar;
        private String urtext;
        private int volatilization_ar;
        private String wareHouse;

        public String getAddress() {
            return address;
        }

        public int getAllWater() {
            return allWater;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return AreaName;
        }

        public int getAsh_ar() {
            return ash_ar;
        }

        public int getBrandId() {
            return brandId;
        }

        /**
         * Returns the stored Object unchanged; callers do their own type check.
         */
        public Object getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        /**
         * Returns the raw int code as stored.
         */
        public int getCurrency() {
            return Currency;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public int getId() {
            return id;
        }

        public int getLanguageVersionId() {
            return languageVersionId;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public int getMaterialId() {
            return materialId;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public int getNumber() {
            return number;
        }

        public String getPinPai() {
            return pinPai;
        }

        /**
         * Whole-number value only; see the field type.
         */
        public int getPrice()
        {
            return price;
        }

        public int getQnet_ar() {
            return qnet_ar;
        }

        public Object getRealName() {
            return realName;
        }

        public String getReason() {
            return reason;
        }

        public int getRow() {
            return row;
        }

        /**
         * Returns the numeric code; the text form comes from getStatusName.
         */
        public int getStatus() {
            return Status;
        }

        public String getStatusName() {
            return StatusName;
        }

        public int getSupplier() {
            return supplier;
        }

        public int getTotalSulfur_ar() {
            return totalSulfur_ar;
        }

        public String getUrtext() {
            return urtext;
        }

        public int getVolatilization_ar() {
            return volatilization_ar;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAllWater(int allWater) {
            this.allWater = allWater;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public void setAsh_ar(int ash_ar) {
            this.ash_ar = ash_ar;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        /**
         * Accepts any object or null without checks.
         */
        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setCurrency(int Currency) {
            this.Currency = Currency;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLanguageVersionId(int languageVersionId) {
            this.languageVersionId = languageVersionId;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPinPai(String pinPai) {
            this.pinPai = pinPai;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setQnet_ar(int qnet_ar) {
            this.qnet_ar = qnet_ar;
        }

        /**
         * Like setCompanyName, takes any object without conversion.
         */
        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRow(int row) {
            this.row = row;
        }

        /**
         * Updates only the code; call setStatusName as well if the text must match.
         */
        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public void setSupplier(int supplier) {
            this.supplier = supplier;
        }

        public void setTotalSulfur_ar(int totalSulfur_ar) {
            this.totalSulfur_ar = totalSulfur_ar;
        }

        public void setUrtext(String urtext) {
            this.urtext = urtext;
        }

        public void setVolatilization_ar(int volatilization_ar) {
            this.volatilization_ar = volatilization_ar;
        }

        public void setWareHouse(String wareHouse) {
            this.wareHouse = wareHouse;
        }
}
