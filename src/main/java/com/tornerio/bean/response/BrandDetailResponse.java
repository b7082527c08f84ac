/*
 * Nests the trademark reply as a message plus Types, which holds one Branddetail and a list of
 * Flow steps, each with a date and an item. BrandPartBean is not filled from the reply fields; it
 * is a key and value pair with a no-argument constructor and a two-argument one for building
 * display rows. Getters return the stored objects and lists themselves, not copies.
 */
package com.tornerio.bean.response;

import java.util.List;

/**
 * The detail of a registered trademark and the steps of its registration (Flow).
 */
public class BrandDetailResponse {

    /**
     * A String message beside Types; nothing here ties it to success or failure.
     */
    private String Message;
    private TypesBean Types;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    public static class TypesBean {

        /**
         * A single object, not a list, so a reply carries one trademark detail.
         */
        private BranddetailBean Branddetail;
        /**
         * Steps held as a list in the order they were added; this class does not sort them by
         * date.
         */
        private List<FlowBean> Flow;

        public BranddetailBean getBranddetail() {
            return Branddetail;
        }

        public void setBranddetail(BranddetailBean Branddetail) {
            this.Branddetail = Branddetail;
        }

        public List<FlowBean> getFlow() {
            return Flow;
        }

        public void setFlow(List<FlowBean> Flow) {
            this.Flow = Flow;
        }

        public static class BranddetailBean {

            private String Name;
            private String ImageUrl;
            /**
             * IntCls and ClsName are separate Strings; nothing here checks that they agree.
             */
            private String IntCls;
            private String ClsName;
            /**
             * A String, so leading zeros or letters are kept intact.
             */
            private String RegNo;
            private String FlowStatusDesc;
            /**
             * AppDate and ValidPeriod are text, not parsed dates, so any format in the reply
             * passes through unchanged.
             */
            private String AppDate;
            private String ApplicantCn;
            private String AddressCn;
            private String ValidPeriod;
            private String Agent;
            /**
             * The only list in the detail: it holds many Strings, and it is null until set rather
             * than empty.
             */
            private List<String> ListGroupItems;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getIntCls() {
                return IntCls;
            }

            public void setIntCls(String IntCls) {
                this.IntCls = IntCls;
            }

            public String getClsName() {
                return ClsName;
            }

            public void setClsName(String ClsName) {
                this.ClsName = ClsName;
            }

            public String getRegNo() {
                return RegNo;
            }

            public void setRegNo(String RegNo) {
                this.RegNo = RegNo;
            }

            public String getFlowStatusDesc() {
                return FlowStatusDesc;
            }

            public void setFlowStatusDesc(String FlowStatusDesc) {
                this.FlowStatusDesc = FlowStatusDesc;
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

            public String getAddressCn() {
                return AddressCn;
            }

            public void setAddressCn(String AddressCn) {
                this.AddressCn = AddressCn;
            }

            public String getValidPeriod() {
                return ValidPeriod;
            }

            public void setValidPeriod(String ValidPeriod) {
                this.ValidPeriod = ValidPeriod;
            }

            public String getAgent() {
                return Agent;
            }

            public void setAgent(String Agent) {
                this.Agent = Agent;
            }

            public List<String> getListGroupItems() {
                return ListGroupItems;
            }

            public void setListGroupItems(List<String> ListGroupItems) {
                this.ListGroupItems = ListGroupItems;
            }
        }

        public static class FlowBean {

            /**
             * The date of a step, as text; ordering steps by it requires parsing it first.
             */
            private String FlowDate;
            /**
             * What happened at that step, as text.
             */
            private String FlowItem;

            public String getFlowDate() {
                return FlowDate;
            }

            public void setFlowDate(String FlowDate) {
                this.FlowDate = FlowDate;
            }

            public String getFlowItem() {
                return FlowItem;
            }

            public void setFlowItem(String FlowItem) {
                this.FlowItem = FlowItem;
            }
        }

        /**
         * A key and value row of the detail page, built from Branddetail.
         */
        public static class BrandPartBean {

            /**
             * The label of a display row, paired with Value; both are plain Strings.
             */
            private String Key;
            private String Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            /**
             * Leaves Key and Value null, to be filled through the setters.
             */
            public BrandPartBean() {
            }

            /**
             * Sets both parts at once; for example, new BrandPartBean(label, detail.getRegNo())
             * makes a row whose Value is whatever RegNo holds, null included. The parameter names
             * differ from the fields only in case, so the plain assignments reach the fields
             * without needing "this".
             */
            public BrandPartBean(String key, String value) {
                Key = key;
                Value = value;
            }
        }
    }
}
