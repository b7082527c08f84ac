/*
 * Carries a creation time and a list of picture records, each record holding only string fields
 * for certificate, organisation, date, file, ordering and image data. The outer class and
 * AllPicListEntity are plain holders: values pass straight in through setters and out through
 * getters, with nothing parsed, converted or checked.
 */
package com.tornerio.bean.response;

import java.util.List;

public class UserPicResponse {

    private String CreateTime;
    /**
     * Stays null until setAllPicList is called, and the getter hands back the same list reference
     * that was set, so changes made through either side are shared.
     */
    private List<AllPicListEntity> AllPicList;

    public String getCreateTime() {
        return CreateTime;
    }

    public List<AllPicListEntity> getAllPicList() {
        return AllPicList;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setAllPicList(List<AllPicListEntity> AllPicList) {
        this.AllPicList = AllPicList;
    }

    public static class AllPicListEntity {

        private String certId;
        private String certname;
        /**
         * Dates are kept as raw strings, so format checks and comparisons are left to whoever
         * reads them.
         */
        private String enddate;
        private String organ;
        private String uploadFile;
        private String ID;
        /**
         * Reached through two accessor pairs, getPId/setPId and getpId/setpId, that all act on
         * this one field, so a value written through either spelling is read back by both.
         */
        private String pId;
        private String startdate;
        private String sysdate;
        private String selected;
        private String CreateTime;
        private String rn;
        private String ImgUrl;

        public String getCertId() {
            return certId;
        }

        public String getCertname() {
            return certname;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getOrgan() {
            return organ;
        }

        public String getUploadFile() {
            return uploadFile;
        }

        public String getID() {
            return ID;
        }

        /**
         * Under JavaBeans naming this pair maps to a property called PId, while getpId and setpId
         * below map to pId, so introspection sees two properties backed by the same value.
         */
        public String getPId() {
            return pId;
        }

        public String getpId() {
            return pId;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getSysdate() {
            return sysdate;
        }

        public String getSelected() {
            return selected;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getRn() {
            return rn;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setCertname(String certname) {
            this.certname = certname;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setOrgan(String organ) {
            this.organ = organ;
        }

        public void setUploadFile(String uploadFile) {
            this.uploadFile = uploadFile;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setSysdate(String sysdate) {
            this.sysdate = sysdate;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
