/*
 * Holds a result envelope with the same status fields as VerietiesItemBean (IsSuccess, ReturnCode,
 * Message, Total, Content, untyped Rows), plus a TypesBean whose DataList carries exhibition
 * records. Each record stores location, date, organiser, image and link fields as given, with no
 * parsing or validation. Only the innermost DataListBean implements Serializable; ZHBean and
 * TypesBean do not, so standard Java serialization can write single records but not the whole
 * envelope.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class ZHBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object, so whatever was set comes back uncast; callers must check its
     * runtime type before using it as text.
     */
    private Object Message;
    private String ReturnCode;

    /**
     * With List<?> the element type is unknown here; reads give Object and only null can be added
     * through this reference.
     */
    private List<?> Rows;

    private int Total;
    /**
     * This TypesBean is a different class from VerietiesItemBean.TypesBean even though both share
     * the name, so imports must pick the right outer class.
     */
    private TypesBean Types;



    public void setContent(int Content) {
        this.Content = Content;
    }

    public void setIsReturnArray(boolean IsReturnArray) {
        this.IsReturnArray = IsReturnArray;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }


    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTotal(int Total) {
        this.Total = Total;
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

    public List<?> getRows() {
        return Rows;
    }

    public int getTotal() {
        return Total;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public static class TypesBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Implementing Serializable lets one record be written with Java serialization by itself,
         * because every field is an int, a String or the Object Hits; the write succeeds only if
         * the value stored in Hits is itself serializable at runtime.
         */
        public static class DataListBean implements Serializable{

            /**
             * Area_P and Area_T are ints, so fractional values cannot be held; the class gives
             * neither field a unit.
             */
            private int Area_P;
            private int Area_T;
            private String City;
            private String ContractorsUnits;
            /**
             * EndTime and StartTime are kept as raw strings, with no enforced format and no check
             * that start comes before end, so comparing dates needs parsing outside this class.
             */
            private String EndTime;
            private String ExhibitionAddress;
            private String ExhibitionImage;
            private String ExhibitionUrl;
            /**
             * Hits is an Object rather than a number, so a caller reading it must test its type
             * before doing arithmetic.
             */
            private Object Hits;
            private int Id;
            private int IndustryId;
            private String IndustryName;
            private String Organizers;
            private String Province;
            /**
             * RN is another int with no rule attached here; like every int field it reads as 0
             * until set.
             */
            private int RN;
            private String StartTime;
            private String SupportUnits;
            private String Title;
            private int TypeId;
            private String VenueName;
            /**
             * bgImgUrl is the only field in this record that starts in lowercase, so its accessors
             * are getBgImgUrl and setBgImgUrl.
             */
            private String bgImgUrl;

            public void setArea_P(int Area_P) {
                this.Area_P = Area_P;
            }

            public void setArea_T(int Area_T) {
                this.Area_T = Area_T;
            }

            public void setCity(String City) {
                this.City = City;
            }

            public void setContractorsUnits(String ContractorsUnits) {
                this.ContractorsUnits = ContractorsUnits;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public void setExhibitionAddress(String ExhibitionAddress) {
                this.ExhibitionAddress = ExhibitionAddress;
            }

            public void setExhibitionImage(String ExhibitionImage) {
                this.ExhibitionImage = ExhibitionImage;
            }

            public void setExhibitionUrl(String ExhibitionUrl) {
                this.ExhibitionUrl = ExhibitionUrl;
            }

            /**
             * Accepts any object, null included, and stores it as is.
             */
            public void setHits(Object Hits) {
                this.Hits = Hits;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setIndustryId(int IndustryId) {
                this.IndustryId = IndustryId;
            }

            public void setIndustryName(String IndustryName) {
                this.IndustryName = IndustryName;
            }

            public void setOrganizers(String Organizers) {
                this.Organizers = Organizers;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public void setRN(int RN) {
                this.RN = RN;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public void setSupportUnits(String SupportUnits) {
                this.SupportUnits = SupportUnits;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setTypeId(int TypeId) {
                this.TypeId = TypeId;
            }

            public void setVenueName(String VenueName) {
                this.VenueName = VenueName;
            }

            public void setBgImgUrl(String bgImgUrl) {
                this.bgImgUrl = bgImgUrl;
            }

            /**
             * Getters return the stored value directly with no fallback, so unset String fields
             * return null and unset int fields return 0.
             */
            public int getArea_P() {
                return Area_P;
            }

            public int getArea_T() {
                return Area_T;
            }

            public String getCity() {
                return City;
            }

            public String getContractorsUnits() {
                return ContractorsUnits;
            }

            public String getEndTime() {
                return EndTime;
            }

            public String getExhibitionAddress() {
                return ExhibitionAddress;
            }

            public String getExhibitionImage() {
                return ExhibitionImage;
            }

            public String getExhibitionUrl() {
                return ExhibitionUrl;
            }

            public Object getHits() {
                return Hits;
            }

            public int getId() {
                return Id;
            }

            public int getIndustryId() {
                return IndustryId;
            }

            public String getIndustryName() {
                return IndustryName;
            }

            public String getOrganizers() {
                return Organizers;
            }

            public String getProvince() {
                return Province;
            }

            public int getRN() {
                return RN;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getSupportUnits() {
                return SupportUnits;
            }

            public String getTitle() {
                return Title;
            }

            public int getTypeId() {
                return TypeId;
            }

            public String getVenueName() {
                return VenueName;
            }

            public String getBgImgUrl() {
                return bgImgUrl;
            }
        }
    }
}
