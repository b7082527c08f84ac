/*
 * Holds one reply about registered works and software registrations. The reply is a status
 * envelope (ReturnCode, IsSuccess, Total, Message, Content, Rows) plus a Types object whose two
 * lists carry the records. Callers read the envelope first, then walk getTypes().getCopyright()
 * and getTypes().getSoftright(). Field names repeat the keys of the sample payload in the class
 * comment, capitals included. Every value stays exactly as a setter gave it; nothing is parsed,
 * checked or derived.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * 版权
 *
 */
public class CopyrightResponse {

    /**
     * Message : null
     * Content : 0
     * Rows : []
     * Types : {"copyright":[{"Name":null,"RegisterNo":null,"RegisterDate":null,"PublishDate":null,"Category":null,"FinishDate":null,"Owner":null},{"Name":null,"RegisterNo":null,"RegisterDate":null,"PublishDate":null,"Category":null,"FinishDate":null,"Owner":null}],"softright":[{"ShortName":null,"RegisterNo":null,"RegisterAperDate":null,"PublishDate":null,"Category":null,"VersionNo":null,"Name":null,"Owner":null},{"ShortName":null,"RegisterNo":null,"RegisterAperDate":null,"PublishDate":null,"Category":null,"VersionNo":null,"Name":null,"Owner":null}]}
     * ReturnCode : 1
     * IsReturnArray : false
     * Total : 5
     * IsSuccess : true
     */

    private int Content;
    /**
     * Typed Object, so any value can land here. It is null in the sample, and callers must test
     * the runtime type before casting.
     */
    private Object Message;
    /**
     * Kept as text, so a check on the code compares strings, e.g. "1".equals(getReturnCode()), not
     * an int.
     */
    private String ReturnCode;
    private boolean IsReturnArray;
    /**
     * A count sent by the server; nothing here ties it to the sizes of the Types lists. The sample
     * has Total 5 with two entries in each list, so do not use it as a loop bound over them.
     */
    private int Total;
    /**
     * IsSuccess and ReturnCode are separate fields, and no code here keeps them in step, so decide
     * which one a caller checks.
     */
    private boolean IsSuccess;
    /**
     * A wildcard list: elements come back as Object, and nothing but null can be added through
     * this type. It is empty in the sample, where the records sit in Types instead.
     */
    private List<?> Rows;
    /**
     * Null until setTypes is called; guard before calling getCopyright or getSoftright.
     */
    private TypesBean Types;

    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public int getContent() {
        return Content;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    /**
     * The is-prefix plus the field name gives the doubled isIs form, which is what the JavaBean
     * boolean getter convention yields for a field already named IsReturnArray.
     */
    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<?> getRows() {
        return Rows;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public static class TypesBean {
        private List<CopyrightBean> copyright;
        private List<SoftrightBean> softright;

        public void setCopyright(List<CopyrightBean> copyright) {
            this.copyright = copyright;
        }

        public void setSoftright(List<SoftrightBean> softright) {
            this.softright = softright;
        }

        public List<CopyrightBean> getCopyright() {
            return copyright;
        }

        public List<SoftrightBean> getSoftright() {
            return softright;
        }

        /**
         * One registered work. All seven fields are String, dates included, so any date comparison
         * needs the caller to parse them first.
         */
        public static class CopyrightBean {
            /**
             * Name : null
             * RegisterNo : null
             * RegisterDate : null
             * PublishDate : null
             * Category : null
             * FinishDate : null
             * Owner : null
             */

            private String Name;
            private String RegisterNo;
            private String RegisterDate;
            private String PublishDate;
            private String Category;
            private String FinishDate;
            private String Owner;

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setRegisterNo(String RegisterNo) {
                this.RegisterNo = RegisterNo;
            }

            public void setRegisterDate(String RegisterDate) {
                this.RegisterDate = RegisterDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public void setFinishDate(String FinishDate) {
                this.FinishDate = FinishDate;
            }

            public void setOwner(String Owner) {
                this.Owner = Owner;
            }

            public String getName() {
                return Name;
            }

            public String getRegisterNo() {
                return RegisterNo;
            }

            public String getRegisterDate() {
                return RegisterDate;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public String getCategory() {
                return Category;
            }

            public String getFinishDate() {
                return FinishDate;
            }

            public String getOwner() {
                return Owner;
            }
        }

        public static class SoftrightBean {
            /**
             * ShortName : null
             * RegisterNo : null
             * RegisterAperDate : null
             * PublishDate : null
             * Category : null
             * VersionNo : null
             * Name : null
             * Owner : null
             */

            private String ShortName;
            private String RegisterNo;
            /**
             * Spelled exactly as the payload key in the sample comment; renaming the field or its
             * accessors breaks that match.
             */
            private String RegisterAperDate;
            private String PublishDate;
            private String Category;
            private String VersionNo;
            private String Name;
            private String Owner;

            public void setShortName(String ShortName) {
                this.ShortName = ShortName;
            }

            public void setRegisterNo(String RegisterNo) {
                this.RegisterNo = RegisterNo;
            }

            public void setRegisterAperDate(String RegisterAperDate) {
                this.RegisterAperDate = RegisterAperDate;
            }

            public void setPublishDate(String PublishDate) {
                this.PublishDate = PublishDate;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public void setVersionNo(String VersionNo) {
                this.VersionNo = VersionNo;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setOwner(String Owner) {
                this.Owner = Owner;
            }

            public String getShortName() {
                return ShortName;
            }

            public String getRegisterNo() {
                return RegisterNo;
            }

            public String getRegisterAperDate() {
                return RegisterAperDate;
            }

            public String getPublishDate() {
                return PublishDate;
            }

            public String getCategory() {
                return Category;
            }

            public String getVersionNo() {
                return VersionNo;
            }

            public String getName() {
                return Name;
            }

            public String getOwner() {
                return Owner;
            }
        }
    }

}
