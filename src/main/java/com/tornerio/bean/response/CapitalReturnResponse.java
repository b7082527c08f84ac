/*
 * Pairs an int TotalCash with a ReturnList of per-group entries whose amount, date, group and
 * wallet values are all strings; the class stores and returns them without arithmetic or checks.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * 钱包金额退回数据
 */

public class CapitalReturnResponse {

    /**
     * TotalCash is an int while each entry's Amount is a String, so nothing here ties TotalCash to
     * the sum of the entries; totalling them means parsing each Amount first.
     */
    private int TotalCash;
    private List<ReturnListEntity> ReturnList;

    public int getTotalCash() {
        return TotalCash;
    }

    public List<ReturnListEntity> getReturnList() {
        return ReturnList;
    }

    public void setTotalCash(int TotalCash) {
        this.TotalCash = TotalCash;
    }

    public void setReturnList(List<ReturnListEntity> ReturnList) {
        this.ReturnList = ReturnList;
    }

    public static class ReturnListEntity {

        private String Amount;
        private String ConsumeDate;
        /**
         * GroupID and RedId are strings, so two ids compare as text; for example "07" and "7" are
         * not equal.
         */
        private String GroupID;
        private String GroupLogo;
        private String GroupName;
        private String RedId;
        /**
         * TotalWallet is kept per entry as a string, separate from the outer TotalCash.
         */
        private String TotalWallet;

        public String getAmount() {
            return Amount;
        }

        public String getConsumeDate() {
            return ConsumeDate;
        }

        public String getGroupID() {
            return GroupID;
        }

        public String getGroupLogo() {
            return GroupLogo;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getRedId() {
            return RedId;
        }

        public String getTotalWallet() {
            return TotalWallet;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setConsumeDate(String ConsumeDate) {
            this.ConsumeDate = ConsumeDate;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public void setGroupLogo(String GroupLogo) {
            this.GroupLogo = GroupLogo;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public void setRedId(String RedId) {
            this.RedId = RedId;
        }

        public void setTotalWallet(String TotalWallet) {
            this.TotalWallet = TotalWallet;
        }
    }
}
