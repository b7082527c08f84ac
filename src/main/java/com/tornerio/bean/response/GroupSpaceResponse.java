/*
 * Holds TotalCount plus a list of GroupInfosBean entries, each a flat set of String fields. Every
 * value, counts and image sizes included, stays as text, so callers convert before doing
 * arithmetic. Five fields (UserCustomerName, CompanyAddress, HuoDongAddress, CompanyName, niName)
 * are absent from the sample payload and remain null whenever the reply lacks them.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * 动态
 *
 */
public class GroupSpaceResponse {


    /**
     * TotalCount : 20
     * GroupInfos : [{"InfoId":"18","InfoType":"1","Answer1":null,"UpdateTime":"2016-09-19 16:44:50","FileUrl":"C9/8A/78/admin/CB/E3/6E/7B/7134dbacd6714b6b76d1a03b.png","CreateTime":"2016-09-19 19:14:44","Profession":"旅游","GroupId":"50007","InfoTitle":"地址时间电话测试ss测","InquiryId":null,"FileUrl3":null,"UserCustomerId":"4","FileUrl5":null,"FileUrl6":null,"HeadImg":"C0/A8/A4/admin/6B/CA/48/15h1ts724z2470mc8","ManCount":"165","HuoDongDate":"2016-09-08","FileUrl4":null,"InfoContent":"动态内容88s8s88s","Answer3":null,"PingLunCount":"0","Answer2":null,"FileUrlAll":"a9 3x \/9j\/4AAQSkZJRgABAQ","ImageHeight":"","HuoDongTime":"15：00","rowid":"2","ImageWidth":"","Question":null,"FileUrl2":null}]
     */

    private int TotalCount;
    /**
     * Sent apart from the list. The sample has TotalCount 20 with a single entry, so it is not the
     * list size and must not bound a loop over GroupInfos.
     */
    private List<GroupInfosBean> GroupInfos;

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setGroupInfos(List<GroupInfosBean> GroupInfos) {
        this.GroupInfos = GroupInfos;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<GroupInfosBean> getGroupInfos() {
        return GroupInfos;
    }

    /**
     * One entry. Every field is String and null until set, with no checking, so display code must
     * handle null and empty text alike.
     */
    public static class GroupInfosBean {
        /**
         * InfoId : 18
         * InfoType : 1
         * Answer1 : null
         * UpdateTime : 2016-09-19 16:44:50
         * FileUrl : C9/8A/78/admin/CB/E3/6E/7B/7134dbacd6714b6b76d1a03b.png
         * CreateTime : 2016-09-19 19:14:44
         * Profession : 旅游
         * GroupId : 50007
         * InfoTitle : 地址时间电话测试ss测
         * InquiryId : null
         * FileUrl3 : null
         * UserCustomerId : 4
         * FileUrl5 : null
         * FileUrl6 : null
         * HeadImg : C0/A8/A4/admin/6B/CA/48/15h1ts724z2470mc8
         * ManCount : 165
         * HuoDongDate : 2016-09-08
         * FileUrl4 : null
         * InfoContent : 动态内容88s8s88s
         * Answer3 : null
         * PingLunCount : 0
         * Answer2 : null
         * FileUrlAll : a9 3x /9j/4AAQSkZJRgABAQ
         * ImageHeight :
         * HuoDongTime : 15：00
         * rowid : 2
         * ImageWidth :
         * Question : null
         * FileUrl2 : null
         */

        private String InfoId;
        /**
         * Text, so branch with comparisons like "1".equals(getInfoType()) rather than on ints.
         */
        private String InfoType;
        private String Answer1;
        /**
         * UpdateTime and CreateTime are raw text. Ordering entries by time needs parsing, since
         * string order only matches time order when every value keeps the same layout.
         */
        private String UpdateTime;
        /**
         * Heads the numbered slots FileUrl2 to FileUrl6; there is no FileUrl1. Any slot may be
         * null, as FileUrl2 to FileUrl6 all are in the sample.
         */
        private String FileUrl;
        private String CreateTime;
        private String Profession;
        private String GroupId;
        /**
         * Not in the sample payload; it stays null unless the reply or a caller sets it, as do
         * CompanyAddress, HuoDongAddress, CompanyName and niName.
         */
        private String UserCustomerName;
        private String InfoTitle;
        private String CompanyAddress;
        /**
         * InquiryId, like Question and the three Answer fields, is null in the sample, so readers
         * must guard each one.
         */
        private String InquiryId;
        private String FileUrl3;
        /**
         * Text in the sample ("4"); compare with equals, since == on Strings tests identity.
         */
        private String UserCustomerId;
        private String FileUrl5;
        private String FileUrl6;
        private String HeadImg;
        /**
         * Text ("165" in the sample). Integer.parseInt throws NumberFormatException on null, empty
         * or non-digit text, so guard the call before summing.
         */
        private String ManCount;
        /**
         * A date-only string, while HuoDongTime holds the time separately, so a full moment needs
         * both joined and then parsed.
         */
        private String HuoDongDate;
        private String FileUrl4;
        private String InfoContent;
        private String Answer3;
        /**
         * Also text ("0" in the sample), and it needs the same guarded parse as ManCount.
         */
        private String PingLunCount;
        private String Answer2;
        /**
         * A separate field from the numbered FileUrl slots; nothing here builds it from them or
         * keeps them in step.
         */
        private String FileUrlAll;
        private String HuoDongAddress;
        /**
         * ImageHeight and ImageWidth are empty strings in the sample rather than null, so a size
         * check must test for both before parsing.
         */
        private String ImageHeight;
        private String CompanyName;
        /**
         * Lower-case initial, so its accessors are setNiName and getNiName and the bean property
         * is niName.
         */
        private String niName;
        /**
         * Kept as raw text. The sample value uses a full-width colon, so a parser expecting an
         * ASCII colon would reject it.
         */
        private String HuoDongTime;
        /**
         * Lower-case unlike its neighbours, and text ("2" in the sample), so it sorts as a string
         * unless parsed.
         */
        private String rowid;
        private String ImageWidth;
        private String Question;
        private String FileUrl2;

        public void setInfoId(String InfoId) {
            this.InfoId = InfoId;
        }

        public void setInfoType(String InfoType) {
            this.InfoType = InfoType;
        }

        public void setAnswer1(String Answer1) {
            this.Answer1 = Answer1;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setProfession(String Profession) {
            this.Profession = Profession;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public void setUserCustomerName(String UserCustomerName) {
            this.UserCustomerName = UserCustomerName;
        }

        public void setInfoTitle(String InfoTitle) {
            this.InfoTitle = InfoTitle;
        }

        public void setCompanyAddress(String CompanyAddress) {
            this.CompanyAddress = CompanyAddress;
        }

        public void setInquiryId(String InquiryId) {
            this.InquiryId = InquiryId;
        }

        public void setFileUrl3(String FileUrl3) {
            this.FileUrl3 = FileUrl3;
        }

        public void setUserCustomerId(String UserCustomerId) {
            this.UserCustomerId = UserCustomerId;
        }

        public void setFileUrl5(String FileUrl5) {
            this.FileUrl5 = FileUrl5;
        }

        public void setFileUrl6(String FileUrl6) {
            this.FileUrl6 = FileUrl6;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setManCount(String ManCount) {
            this.ManCount = ManCount;
        }

        public void setHuoDongDate(String HuoDongDate) {
            this.HuoDongDate = HuoDongDate;
        }

        public void setFileUrl4(String FileUrl4) {
            this.FileUrl4 = FileUrl4;
        }

        public void setInfoContent(String InfoContent) {
            this.InfoContent = InfoContent;
        }

        public void setAnswer3(String Answer3) {
            this.Answer3 = Answer3;
        }

        public void setPingLunCount(String PingLunCount) {
            this.PingLunCount = PingLunCount;
        }

        public void setAnswer2(String Answer2) {
            this.Answer2 = Answer2;
        }

        public void setFileUrlAll(String FileUrlAll) {
            this.FileUrlAll = FileUrlAll;
        }

        public void setHuoDongAddress(String HuoDongAddress) {
            this.HuoDongAddress = HuoDongAddress;
        }

        public void setImageHeight(String ImageHeight) {
            this.ImageHeight = ImageHeight;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setNiName(String niName) {
            this.niName = niName;
        }

        public void setHuoDongTime(String HuoDongTime) {
            this.HuoDongTime = HuoDongTime;
        }

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }

        public void setImageWidth(String ImageWidth) {
            this.ImageWidth = ImageWidth;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public void setFileUrl2(String FileUrl2) {
            this.FileUrl2 = FileUrl2;
        }

        public String getInfoId() {
            return InfoId;
        }

        public String getInfoType() {
            return InfoType;
        }

        public String getAnswer1() {
            return Answer1;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getProfession() {
            return Profession;
        }

        public String getGroupId() {
            return GroupId;
        }

        public String getUserCustomerName() {
            return UserCustomerName;
        }

        public String getInfoTitle() {
            return InfoTitle;
        }

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public String getInquiryId() {
            return InquiryId;
        }

        public String getFileUrl3() {
            return FileUrl3;
        }

        public String getUserCustomerId() {
            return UserCustomerId;
        }

        public String getFileUrl5() {
            return FileUrl5;
        }

        public String getFileUrl6() {
            return FileUrl6;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getManCount() {
            return ManCount;
        }

        public String getHuoDongDate() {
            return HuoDongDate;
        }

        public String getFileUrl4() {
            return FileUrl4;
        }

        public String getInfoContent() {
            return InfoContent;
        }

        public String getAnswer3() {
            return Answer3;
        }

        public String getPingLunCount() {
            return PingLunCount;
        }

        public String getAnswer2() {
            return Answer2;
        }

        public String getFileUrlAll() {
            return FileUrlAll;
        }

        public String getHuoDongAddress() {
            return HuoDongAddress;
        }

        public String getImageHeight() {
            return ImageHeight;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getNiName() {
            return niName;
        }

        public String getHuoDongTime() {
            return HuoDongTime;
        }

        public String getRowid() {
            return rowid;
        }

        public String getImageWidth() {
            return ImageWidth;
        }

        public String getQuestion() {
            return Question;
        }

        public String getFileUrl2() {
            return FileUrl2;
        }
    }

}
