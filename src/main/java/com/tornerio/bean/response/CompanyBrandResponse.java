/*
 * Wraps a brand lookup in the same envelope as the other responses (Content, IsReturnArray,
 * IsSuccess, Message, ReturnCode, Types, Rows, Total), with Types holding a list of BrandBean
 * records. Unlike CheckSoleAccountResponse, none of its classes implement Serializable, so passing
 * an instance to Java object serialization throws NotSerializableException. Reaching a brand takes
 * getTypes().getBrand(), and both steps may return null.
 */
package com.tornerio.bean.response;

import java.util.List;

public class CompanyBrandResponse {


    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed as Object, so its runtime type is whatever was assigned; callers check with instanceof
     * before casting, since casting any other type to String throws ClassCastException.
     */
    private Object Message;
    private String ReturnCode;
    private CompanyBrandResponse.TypesBean Types;
    /**
     * Wildcard list whose elements come back as Object; the typed brand records are reached
     * through getTypes().getBrand() instead.
     */
    private List<?> Rows;
    /**
     * Defaults to 0 when never set, and nothing ties it to the size of the brand list, so the two
     * can differ.
     */
    private int Total;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public CompanyBrandResponse.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(CompanyBrandResponse.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     * Holds only the brand list; a caller going through getTypes().getBrand() must null-check both
     * Types and the list, since either may be unset.
     */
    public static class TypesBean {
        private List<CompanyBrandResponse.TypesBean.BrandBean> brand;

        public List<CompanyBrandResponse.TypesBean.BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<CompanyBrandResponse.TypesBean.BrandBean> brand) {
            this.brand = brand;
        }

        /**
         * One brand record. AppDate is kept as text, so sorting records by it compares strings
         * character by character rather than as dates.
         */
        public static class BrandBean {
            private String Agent;
            private String AppDate;
            private String ApplicantCn;
            private String ApplicantEn;
            private String ClsName;
            private String FlowStatus;
            private String FlowStatusDesc;
            private String Id;
            private String ImageUrl;
            private String Name;
            private String RegNo;
            /**
             * IntCls and Status are ints that default to 0; nothing in this class links IntCls to
             * ClsName or Status to FlowStatus and FlowStatusDesc, so a code and its text can
             * disagree.
             */
            private int IntCls;
            private int Status;
            /**
             * HasImage and ImageUrl are set independently, so a caller may see HasImage false with
             * a non-null ImageUrl, or the reverse; neither is derived from the other.
             */
            private boolean HasImage;

            public String getAgent() {
                return Agent;
            }

            public void setAgent(String Agent) {
                this.Agent = Agent;
            }

            public String getAppDate() {
                return AppDate;
            }

            public void setAppDate(String AppDate) {
                this.AppDate = AppDate;
            }

            public String getApplicantCn() {
                return ApplicantCn;
            }

            public void setApplicantCn(String ApplicantCn) {
                this.ApplicantCn = ApplicantCn;
            }

            public String getApplicantEn() {
                return ApplicantEn;
            }

            public void setApplicantEn(String ApplicantEn) {
                this.ApplicantEn = ApplicantEn;
            }

            public String getClsName() {
                return ClsName;
            }

            public void setClsName(String ClsName) {
                this.ClsName = ClsName;
            }

            public String getFlowStatus() {
                return FlowStatus;
            }

            public void setFlowStatus(String FlowStatus) {
                this.FlowStatus = FlowStatus;
            }

            public String getFlowStatusDesc() {
                return FlowStatusDesc;
            }

            public void setFlowStatusDesc(String FlowStatusDesc) {
                this.FlowStatusDesc = FlowStatusDesc;
            }

            /**
             * Follows the boolean getter pattern, so the bean property name is "hasImage".
             */
            public boolean isHasImage() {
                return HasImage;
            }

            public void setHasImage(boolean HasImage) {
                this.HasImage = HasImage;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public int getIntCls() {
                return IntCls;
            }

            public void setIntCls(int IntCls) {
                this.IntCls = IntCls;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getRegNo() {
                return RegNo;
            }

            public void setRegNo(String RegNo) {
                this.RegNo = RegNo;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }
    }
}
