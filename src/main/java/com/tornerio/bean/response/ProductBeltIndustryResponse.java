/*
 * Holds one parsed response in which each region entry carries its own counts and a nested list of
 * industry entries, with fields named after the keys of the sample in the class comment. The outer
 * object keeps the status values itself rather than inheriting them. Data is reached through
 * Content, then dataInfo, then each entry's HangYes. Every class is a plain holder with paired
 * getters and setters and no logic, so values come back exactly as they were set, with no checks
 * on range, null or duplicates.
 */
package com.tornerio.bean.response;

import java.util.List;

public class ProductBeltIndustryResponse {

    /**
     * Content : {"dataInfo":[{"CompanyCount":0,"DiQuChanYeDaiID":22711,"DiQuChanYeDaiName":null,"DianShangZhuShu":-1,"DianShangZhuShuPaiMing":3,"HangYeChanYeDaiUrl":null,"HangYes":[{"CompanyCount":5,"DiQuChanYeDaiID":222,"DianShangZhuShu":-1,"DianShangZhuShuPaiMing":4,"HangYeChanYeDaiName":"左右光纤测量产品"},{"CompanyCount":0,"DiQuChanYeDaiID":222,"DianShangZhuShu":10,"DianShangZhuShuPaiMing":5,"HangYeChanYeDaiName":"测试专用1"}],"ShengFen":"四川"},{"CompanyCount":0,"DiQuChanYeDaiID":33812,"DiQuChanYeDaiName":null,"DianShangZhuShu":0,"DianShangZhuShuPaiMing":4,"HangYeChanYeDaiUrl":null,"HangYes":[{"CompanyCount":0,"DiQuChanYeDaiID":333,"DianShangZhuShu":-1,"DianShangZhuShuPaiMing":4,"HangYeChanYeDaiName":"lala"}],"ShengFen":"重庆"},{"CompanyCount":0,"DiQuChanYeDaiID":110,"DiQuChanYeDaiName":null,"DianShangZhuShu":0,"DianShangZhuShuPaiMing":0,"HangYeChanYeDaiUrl":null,"HangYes":[],"ShengFen":"深圳"}]}
     * IsReturnArray : true
     * IsSuccess : true
     * Message : null
     * ReturnCode : 2000
     * Rows : []
     * Total : 15
     */

    private ContentBean Content;
    /**
     * IsReturnArray and IsSuccess are primitives, so when a response leaves them out they read as
     * false, the same as an explicit false; their getters are isIsReturnArray and isIsSuccess as
     * they stand.
     */
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object and is null in the sample, so callers must check its runtime type
     * before treating it as text.
     */
    private Object Message;
    /**
     * ReturnCode is text, so compare it with equals against a string such as "2000", not against
     * an int.
     */
    private String ReturnCode;
    /**
     * Total is stored as given; nothing here ties it to the size of dataInfo, and the sample pairs
     * a Total of 15 with three entries.
     */
    private int Total;
    /**
     * Rows has an unknown element type and is empty in the sample, so its elements can only be
     * read as Object.
     */
    private List<?> Rows;
    private TypesBean Types;

    /**
     * Returns null until setContent is called, so guard before calling getDataInfo on the result.
     */
    public ContentBean getContent() {
        return Content;
    }

    public boolean isIsReturnArray() {
        return IsReturnArray;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public Object getMessage() {
        return Message;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public int getTotal() {
        return Total;
    }

    public List<?> getRows() {
        return Rows;
    }

    public TypesBean getTypes() {
        return Types;
    }

    public void setContent(ContentBean Content) {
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

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(TypesBean Types) {
        this.Types = Types;
    }

    /**
     * Declares no fields, so a Types value holds nothing that can be read back through this class.
     */
    public static class TypesBean {
    }

    public static class ContentBean {
        /**
         * Entries keep their list order; in the sample the third region has an empty HangYes list,
         * which is not the same as a null one.
         */
        private List<DataInfoBean> dataInfo;

        public List<DataInfoBean> getDataInfo() {
            return dataInfo;
        }

        public void setDataInfo(List<DataInfoBean> dataInfo) {
            this.dataInfo = dataInfo;
        }

        /**
         * One region entry whose HangYes items repeat CompanyCount, DiQuChanYeDaiID and the
         * DianShangZhuShu fields at the industry level; those values are separate from the
         * region's own, e.g. a region with CompanyCount 0 above industries with 5 and 0.
         */
        public static class DataInfoBean {
            /**
             * CompanyCount : 0
             * DiQuChanYeDaiID : 22711
             * DiQuChanYeDaiName : null
             * DianShangZhuShu : -1
             * DianShangZhuShuPaiMing : 3
             * HangYeChanYeDaiUrl : null
             * HangYes : [{"CompanyCount":5,"DiQuChanYeDaiID":222,"DianShangZhuShu":-1,"DianShangZhuShuPaiMing":4,"HangYeChanYeDaiName":"左右光纤测量产品"},{"CompanyCount":0,"DiQuChanYeDaiID":222,"DianShangZhuShu":10,"DianShangZhuShuPaiMing":5,"HangYeChanYeDaiName":"测试专用1"}]
             * ShengFen : 四川
             */

            private int CompanyCount;
            /**
             * A region's DiQuChanYeDaiID and those of its HangYes entries are separate numbers: in
             * the sample, region 22711 holds two industries that both carry 222.
             */
            private int DiQuChanYeDaiID;
            private String DiQuChanYeDaiName;
            /**
             * Int fields read 0 when a key is absent, which cannot be told apart from a real 0;
             * negative values such as the sample's -1 are kept as they are.
             */
            private int DianShangZhuShu;
            private int DianShangZhuShuPaiMing;
            /**
             * HangYeChanYeDaiUrl is an Object here but a String in HangYesBean, so code that
             * copies it between the two levels must convert it; the sample gives null.
             */
            private Object HangYeChanYeDaiUrl;
            private String ShengFen;
            /**
             * HangYes is null if never set and empty when the response sends [], so check both
             * before iterating.
             */
            private List<HangYesBean> HangYes;

            public int getCompanyCount() {
                return CompanyCount;
            }

            public int getDiQuChanYeDaiID() {
                return DiQuChanYeDaiID;
            }

            public String getDiQuChanYeDaiName() {
                return DiQuChanYeDaiName;
            }

            public int getDianShangZhuShu() {
                return DianShangZhuShu;
            }

            public int getDianShangZhuShuPaiMing() {
                return DianShangZhuShuPaiMing;
            }

            public Object getHangYeChanYeDaiUrl() {
                return HangYeChanYeDaiUrl;
            }

            public String getShengFen() {
                return ShengFen;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show up in
             * this entry.
             */
            public List<HangYesBean> getHangYes() {
                return HangYes;
            }

            public void setCompanyCount(int CompanyCount) {
                this.CompanyCount = CompanyCount;
            }

            public void setDiQuChanYeDaiID(int DiQuChanYeDaiID) {
                this.DiQuChanYeDaiID = DiQuChanYeDaiID;
            }

            public void setDiQuChanYeDaiName(String DiQuChanYeDaiName) {
                this.DiQuChanYeDaiName = DiQuChanYeDaiName;
            }

            public void setDianShangZhuShu(int DianShangZhuShu) {
                this.DianShangZhuShu = DianShangZhuShu;
            }

            public void setDianShangZhuShuPaiMing(int DianShangZhuShuPaiMing) {
                this.DianShangZhuShuPaiMing = DianShangZhuShuPaiMing;
            }

            public void setHangYeChanYeDaiUrl(Object HangYeChanYeDaiUrl) {
                this.HangYeChanYeDaiUrl = HangYeChanYeDaiUrl;
            }

            public void setShengFen(String ShengFen) {
                this.ShengFen = ShengFen;
            }

            public void setHangYes(List<HangYesBean> HangYes) {
                this.HangYes = HangYes;
            }

            /**
             * One industry entry under a region; unlike its parent it has a name for the industry
             * and a String URL, and it holds no nested list.
             */
            public static class HangYesBean {
                /**
                 * CompanyCount : 5
                 * DiQuChanYeDaiID : 222
                 * DianShangZhuShu : -1
                 * DianShangZhuShuPaiMing : 4
                 * HangYeChanYeDaiName : 左右光纤测量产品
                 */

                private int CompanyCount;
                private int DiQuChanYeDaiID;
                private int DianShangZhuShu;
                private int DianShangZhuShuPaiMing;
                private String HangYeChanYeDaiName;
                /**
                 * HangYeChanYeDaiUrl does not appear in the sample, so it stays null unless the
                 * response carries it.
                 */
                private String HangYeChanYeDaiUrl;

                public int getCompanyCount() {
                    return CompanyCount;
                }

                public int getDiQuChanYeDaiID() {
                    return DiQuChanYeDaiID;
                }

                public int getDianShangZhuShu() {
                    return DianShangZhuShu;
                }

                public int getDianShangZhuShuPaiMing() {
                    return DianShangZhuShuPaiMing;
                }

                public String getHangYeChanYeDaiName() {
                    return HangYeChanYeDaiName;
                }

                public String getHangYeChanYeDaiUrl() {
                    return HangYeChanYeDaiUrl;
                }

                public void setCompanyCount(int CompanyCount) {
                    this.CompanyCount = CompanyCount;
                }

                public void setDiQuChanYeDaiID(int DiQuChanYeDaiID) {
                    this.DiQuChanYeDaiID = DiQuChanYeDaiID;
                }

                public void setDianShangZhuShu(int DianShangZhuShu) {
                    this.DianShangZhuShu = DianShangZhuShu;
                }

                public void setDianShangZhuShuPaiMing(int DianShangZhuShuPaiMing) {
                    this.DianShangZhuShuPaiMing = DianShangZhuShuPaiMing;
                }

                public void setHangYeChanYeDaiName(String HangYeChanYeDaiName) {
                    this.HangYeChanYeDaiName = HangYeChanYeDaiName;
                }

                public void setHangYeChanYeDaiUrl(String HangYeChanYeDaiUrl) {
                    this.HangYeChanYeDaiUrl = HangYeChanYeDaiUrl;
                }
            }
        }
    }
}
