/*
 * Models the company search result as a tree of mutable beans. The top object carries a success
 * flag and one TypesEntity, which holds one list per section, and each AnnuRepYearListEntity nests
 * a further DtailsEntity for its report year. Every class in the tree implements Serializable and
 * holds only Strings, primitives, lists and other classes of this tree, so the whole object can go
 * through Java serialization in one piece. No method computes anything: setters store the given
 * reference and getters hand it back, so the same lists are shared by everyone holding the object.
 * Any section is null until it is set.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A company's whole file as the company search returns it: business registration, products,
 * investors, staff, branches, changes and annual reports. Passed whole between the company
 * screens.
 */
public class CommonCompanyItem implements Serializable {

    /**
     * Primitive boolean, so it reads false until setIsSuccess(true) is called, and an unset flag
     * looks the same as a failed search.
     */
    private boolean IsSuccess;
    /**
     * Null until set; getTypes does not create an empty TypesEntity, so callers that read any
     * section must check this first.
     */
    private TypesEntity Types;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    /**
     * Groups the sections of the file. Each field is an independent list, and this code links no
     * list to another by index or key.
     */
    public static class TypesEntity implements Serializable {

        /**
         * Kept as a list of registration records; nothing here limits it to one element or
         * guarantees that it has any.
         */
        private List<BaseInfoEntity> BaseInfo;
        /**
         * The lists are declared as the List interface, which is not Serializable itself, so
         * serializing this object only works when every list actually set is a serializable
         * implementation.
         */
        private List<CompanyInfosEntity> CompanyInfos;
        /**
         * Holds ChanInfosEntity items under the name ChatInfos, and its getter and setter use the
         * same name, so code that reaches this list must use ChatInfos.
         */
        private List<ChanInfosEntity> ChatInfos;
        /**
         * Products and Certificate both carry a customer id, but as a String in ProductListBean
         * and an int in CertificateEntity, so comparing the two needs a conversion.
         */
        private List<ProductListBean> Products;
        private List<CertificateEntity> Certificate;
        /**
         * InvestorList and InvestList are separate lists with different element types:
         * InvestorListEntity carries a name and an amount, InvestListEntity only a name.
         */
        private List<InvestorListEntity> InvestorList;
        private List<InvestListEntity> InvestList;
        /**
         * Each StaffListEntity carries its own TypeJoin list of Strings, so this field is a list
         * of lists.
         */
        private List<StaffListEntity> StaffList;
        private List<BranchListEntity> BranchList;
        /**
         * Each element records one change as an item, a time, and the content before and after it,
         * all as Strings.
         */
        private List<ComChanInfoListEntity> ComChanInfoList;
        /**
         * Each element in turn holds one DtailsEntity, which makes this the deepest branch of the
         * tree: TypesEntity, AnnuRepYearListEntity, DtailsEntity, then its own four sections.
         */
        private List<AnnuRepYearListEntity> AnnuRepYearList;

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this TypesEntity for every holder; the same holds for every list getter
         * in this file.
         */
        public List<BaseInfoEntity> getBaseInfo() {
            return BaseInfo;
        }

        /**
         * Stores the caller's list as given, so later changes the caller makes to that list show
         * through getBaseInfo, and passing null clears the section.
         */
        public void setBaseInfo(List<BaseInfoEntity> BaseInfo) {
            this.BaseInfo = BaseInfo;
        }

        public List<CompanyInfosEntity> getCompanyInfos() {
            return CompanyInfos;
        }

        public void setCompanyInfos(List<CompanyInfosEntity> CompanyInfos) {
            this.CompanyInfos = CompanyInfos;
        }

        public List<ChanInfosEntity> getChatInfos() {
            return ChatInfos;
        }

        /**
         * Replaces the whole list; no method adds a single entry, so callers build the list before
         * they set it.
         */
        public void setChatInfos(List<ChanInfosEntity> ChatInfos) {
            this.ChatInfos = ChatInfos;
        }

        public List<ProductListBean> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductListBean> Products) {
            this.Products = Products;
        }

        public List<CertificateEntity> getCertificate() {
            return Certificate;
        }

        public void setCertificate(List<CertificateEntity> Certificate) {
            this.Certificate = Certificate;
        }

        public List<InvestorListEntity> getInvestorList() {
            return InvestorList;
        }

        public void setInvestorList(List<InvestorListEntity> InvestorList) {
            this.InvestorList = InvestorList;
        }

        public List<InvestListEntity> getInvestList() {
            return InvestList;
        }

        public void setInvestList(List<InvestListEntity> InvestList) {
            this.InvestList = InvestList;
        }

        public List<StaffListEntity> getStaffList() {
            return StaffList;
        }

        public void setStaffList(List<StaffListEntity> StaffList) {
            this.StaffList = StaffList;
        }

        public List<BranchListEntity> getBranchList() {
            return BranchList;
        }

        public void setBranchList(List<BranchListEntity> BranchList) {
            this.BranchList = BranchList;
        }

        public List<ComChanInfoListEntity> getComChanInfoList() {
            return ComChanInfoList;
        }

        public void setComChanInfoList(List<ComChanInfoListEntity> ComChanInfoList) {
            this.ComChanInfoList = ComChanInfoList;
        }

        public List<AnnuRepYearListEntity> getAnnuRepYearList() {
            return AnnuRepYearList;
        }

        public void setAnnuRepYearList(List<AnnuRepYearListEntity> AnnuRepYearList) {
            this.AnnuRepYearList = AnnuRepYearList;
        }

        /**
         * Registration data of the company. Every field is a String, including RegCapital and the
         * three time fields, so any numeric or date parsing happens outside this class and must
         * cope with whatever text was set.
         */
        public static class BaseInfoEntity implements Serializable {

            private String Name;
            private String LegalPersonName;
            private String RegLocation;
            /**
             * PhoneNumber also appears in the annual-report BaseInfoEntity; the two are separate
             * fields, and setting one does not change the other.
             */
            private String PhoneNumber;
            private String RegNumber;
            private String RegCapital;
            private String RegInstitute;
            private String RegStatus;
            private String CompanyOrgType;
            private String BusinessScope;
            private String MainProduct;
            /**
             * EstiblishTime, FromTime and ToTime are three separate strings; no check here keeps
             * FromTime before ToTime, or either of them after EstiblishTime.
             */
            private String EstiblishTime;
            private String FromTime;
            private String ToTime;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getLegalPersonName() {
                return LegalPersonName;
            }

            public void setLegalPersonName(String LegalPersonName) {
                this.LegalPersonName = LegalPersonName;
            }

            public String getRegLocation() {
                return RegLocation;
            }

            public void setRegLocation(String RegLocation) {
                this.RegLocation = RegLocation;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String PhoneNumber) {
                this.PhoneNumber = PhoneNumber;
            }

            public String getRegNumber() {
                return RegNumber;
            }

            public void setRegNumber(String RegNumber) {
                this.RegNumber = RegNumber;
            }

            public String getRegCapital() {
                return RegCapital;
            }

            public void setRegCapital(String RegCapital) {
                this.RegCapital = RegCapital;
            }

            public String getRegInstitute() {
                return RegInstitute;
            }

            public void setRegInstitute(String RegInstitute) {
                this.RegInstitute = RegInstitute;
            }

            public String getRegStatus() {
                return RegStatus;
            }

            public void setRegStatus(String RegStatus) {
                this.RegStatus = RegStatus;
            }

            public String getCompanyOrgType() {
                return CompanyOrgType;
            }

            public void setCompanyOrgType(String CompanyOrgType) {
                this.CompanyOrgType = CompanyOrgType;
            }

            public String getBusinessScope() {
                return BusinessScope;
            }

            public void setBusinessScope(String BusinessScope) {
                this.BusinessScope = BusinessScope;
            }

            public String getMainProduct() {
                return MainProduct;
            }

            public void setMainProduct(String MainProduct) {
                this.MainProduct = MainProduct;
            }

            public String getEstiblishTime() {
                return EstiblishTime;
            }

            public void setEstiblishTime(String EstiblishTime) {
                this.EstiblishTime = EstiblishTime;
            }

            public String getFromTime() {
                return FromTime;
            }

            public void setFromTime(String FromTime) {
                this.FromTime = FromTime;
            }

            public String getToTime() {
                return ToTime;
            }

            public void setToTime(String ToTime) {
                this.ToTime = ToTime;
            }
        }

        /**
         * Holds only the BgImgUrl string, but CompanyInfos is still a list of these, so a reader
         * must pick an element before it reaches the address.
         */
        public static class CompanyInfosEntity implements Serializable {

            private String BgImgUrl;

            public String getBgImgUrl() {
                return BgImgUrl;
            }

            public void setBgImgUrl(String BgImgUrl) {
                this.BgImgUrl = BgImgUrl;
            }
        }

        /**
         * Element type of the ChatInfos list; both fields are Strings, including UserCustomerId.
         */
        public static class ChanInfosEntity implements Serializable {

            private String UserCustomerId;
            private String UserCustomerName;

            public String getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(String UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getUserCustomerName() {
                return UserCustomerName;
            }

            public void setUserCustomerName(String UserCustomerName) {
                this.UserCustomerName = UserCustomerName;
            }
        }

        /**
         * One product entry. ShangQingID, AccountID and UserCustomerId are kept as Strings, and
         * ProductPrice is text rather than a number, so it keeps whatever format it was given.
         */
        public static class ProductListBean implements Serializable {

            /**
             * The three id fields are independent Strings; nothing in this class ties AccountID or
             * UserCustomerId to a ChanInfosEntity entry.
             */
            private String ShangQingID;
            private String AccountID;
            private String UserCustomerId;
            private String ProductName;
            private String ProductImage;
            private String ProductPrice;
            /**
             * Primitive int, so a product that never had it set reads 0; this class defines no
             * meaning for any value.
             */
            private int IsTrad;

            public String getShangQingID() {
                return ShangQingID;
            }

            public void setShangQingID(String ShangQingID) {
                this.ShangQingID = ShangQingID;
            }

            public String getAccountID() {
                return AccountID;
            }

            public void setAccountID(String AccountID) {
                this.AccountID = AccountID;
            }

            public String getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(String UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public String getProductPrice() {
                return ProductPrice;
            }

            /**
             * Stores the price text unchanged, with no formatting, rounding or currency handling.
             */
            public void setProductPrice(String ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public int getIsTrad() {
                return IsTrad;
            }

            public void setIsTrad(int IsTrad) {
                this.IsTrad = IsTrad;
            }
        }

        /**
         * Carries only a customer id, as an int that reads 0 when unset, unlike the String ids of
         * ProductListBean and ChanInfosEntity.
         */
        public static class CertificateEntity implements Serializable {

            private int UserCustomerId;

            public int getUserCustomerId() {
                return UserCustomerId;
            }

            public void setUserCustomerId(int UserCustomerId) {
                this.UserCustomerId = UserCustomerId;
            }
        }

        /**
         * Amount is a String, so amounts from different investors cannot be summed without parsing
         * each one first.
         */
        public static class InvestorListEntity implements Serializable {

            private String Name;
            private String Amount;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }
        }

        /**
         * Holds only a name; nothing links an InvestListEntity to the InvestorListEntity items of
         * the same file.
         */
        public static class InvestListEntity implements Serializable {

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * TypeJoin is null until set and may hold several strings for one staff member; its getter
         * returns the stored list itself.
         */
        public static class StaffListEntity implements Serializable {

            private String Name;
            /**
             * Declared as List<String>, so Java serialization of a StaffListEntity also needs the
             * list implementation that was set to be serializable.
             */
            private List<String> TypeJoin;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<String> getTypeJoin() {
                return TypeJoin;
            }

            public void setTypeJoin(List<String> TypeJoin) {
                this.TypeJoin = TypeJoin;
            }
        }

        /**
         * A branch entry carries only a name, with no id or link to a separate file.
         */
        public static class BranchListEntity implements Serializable {

            private String Name;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * ChangeTime is a String, and nothing here sorts ComChanInfoList by time; the list keeps
         * whatever order it was set in.
         */
        public static class ComChanInfoListEntity implements Serializable {

            private String ChangeItem;
            private String ChangeTime;
            private String ContentBefore;
            private String ContentAfter;

            public String getChangeItem() {
                return ChangeItem;
            }

            public void setChangeItem(String ChangeItem) {
                this.ChangeItem = ChangeItem;
            }

            public String getChangeTime() {
                return ChangeTime;
            }

            public void setChangeTime(String ChangeTime) {
                this.ChangeTime = ChangeTime;
            }

            public String getContentBefore() {
                return ContentBefore;
            }

            public void setContentBefore(String ContentBefore) {
                this.ContentBefore = ContentBefore;
            }

            public String getContentAfter() {
                return ContentAfter;
            }

            public void setContentAfter(String ContentAfter) {
                this.ContentAfter = ContentAfter;
            }
        }

        /**
         * One annual report: ReportYear and Title label it and Dtails holds the figures.
         * ReportYear is text, so years compare as strings unless they are parsed.
         */
        public static class AnnuRepYearListEntity implements Serializable {

            private String ReportYear;
            private String Title;
            /**
             * Null until set, so a report that has a year and a title can still have no details.
             */
            private DtailsEntity Dtails;

            public String getReportYear() {
                return ReportYear;
            }

            public void setReportYear(String ReportYear) {
                this.ReportYear = ReportYear;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public DtailsEntity getDtails() {
                return Dtails;
            }

            public void setDtails(DtailsEntity Dtails) {
                this.Dtails = Dtails;
            }

            /**
             * Details of one annual report. Its four sections sit side by side as in TypesEntity,
             * but BaseInfo here is a single object, not a list.
             */
            public static class DtailsEntity implements Serializable {

                /**
                 * This BaseInfoEntity is the one declared inside DtailsEntity, not
                 * TypesEntity.BaseInfoEntity: Java resolves the simple name to the innermost
                 * declaration, so the two types have different fields and neither can be assigned
                 * to the other.
                 */
                private BaseInfoEntity BaseInfo;
                /**
                 * WebInfoList, ShareholderList and OutboundInvestmentList are null until set,
                 * whether or not BaseInfo was set.
                 */
                private List<WebInfoListEntity> WebInfoList;
                private List<ShareholderListEntity> ShareholderList;
                private List<OutboundInvestmentListEntity> OutboundInvestmentList;

                /**
                 * Returns the single annual-report record, so callers read its fields directly
                 * instead of picking a list element as they must with TypesEntity.getBaseInfo.
                 */
                public BaseInfoEntity getBaseInfo() {
                    return BaseInfo;
                }

                public void setBaseInfo(BaseInfoEntity BaseInfo) {
                    this.BaseInfo = BaseInfo;
                }

                public List<WebInfoListEntity> getWebInfoList() {
                    return WebInfoList;
                }

                public void setWebInfoList(List<WebInfoListEntity> WebInfoList) {
                    this.WebInfoList = WebInfoList;
                }

                public List<ShareholderListEntity> getShareholderList() {
                    return ShareholderList;
                }

                public void setShareholderList(List<ShareholderListEntity> ShareholderList) {
                    this.ShareholderList = ShareholderList;
                }

                public List<OutboundInvestmentListEntity> getOutboundInvestmentList() {
                    return OutboundInvestmentList;
                }

                public void setOutboundInvestmentList(List<OutboundInvestmentListEntity> OutboundInvestmentList) {
                    this.OutboundInvestmentList = OutboundInvestmentList;
                }

                /**
                 * Annual-report base data, distinct from the registration BaseInfoEntity above.
                 * Inside TypesEntity the simple name BaseInfoEntity means the registration type,
                 * so code outside DtailsEntity must reach this one through DtailsEntity.
                 */
                public static class BaseInfoEntity implements Serializable {

                    private String PhoneNumber;
                    private String Email;
                    private String Postcode;
                    private String PostalAddress;
                    private String ManageState;
                    /**
                     * EmployeeNum and the financial totals below are all Strings, so sums, ratios
                     * or sorting by size need parsing first and must handle text that is not a
                     * number.
                     */
                    private String EmployeeNum;
                    private String TotalAssets;
                    private String TotalEquity;
                    private String TotalSales;
                    private String TotalProfit;
                    private String PrimeBusProfit;
                    private String RetainedProfit;
                    private String TotalTax;
                    private String TotalLiability;

                    /**
                     * This PhoneNumber and Email belong to the report, not to the registration
                     * record, and may differ from TypesEntity.BaseInfoEntity.getPhoneNumber.
                     */
                    public String getPhoneNumber() {
                        return PhoneNumber;
                    }

                    public void setPhoneNumber(String PhoneNumber) {
                        this.PhoneNumber = PhoneNumber;
                    }

                    public String getEmail() {
                        return Email;
                    }

                    public void setEmail(String Email) {
                        this.Email = Email;
                    }

                    public String getPostcode() {
                        return Postcode;
                    }

                    public void setPostcode(String Postcode) {
                        this.Postcode = Postcode;
                    }

                    public String getPostalAddress() {
                        return PostalAddress;
                    }

                    public void setPostalAddress(String PostalAddress) {
                        this.PostalAddress = PostalAddress;
                    }

                    public String getManageState() {
                        return ManageState;
                    }

                    public void setManageState(String ManageState) {
                        this.ManageState = ManageState;
                    }

                    public String getEmployeeNum() {
                        return EmployeeNum;
                    }

                    public void setEmployeeNum(String EmployeeNum) {
                        this.EmployeeNum = EmployeeNum;
                    }

                    public String getTotalAssets() {
                        return TotalAssets;
                    }

                    public void setTotalAssets(String TotalAssets) {
                        this.TotalAssets = TotalAssets;
                    }

                    public String getTotalEquity() {
                        return TotalEquity;
                    }

                    public void setTotalEquity(String TotalEquity) {
                        this.TotalEquity = TotalEquity;
                    }

                    public String getTotalSales() {
                        return TotalSales;
                    }

                    public void setTotalSales(String TotalSales) {
                        this.TotalSales = TotalSales;
                    }

                    public String getTotalProfit() {
                        return TotalProfit;
                    }

                    public void setTotalProfit(String TotalProfit) {
                        this.TotalProfit = TotalProfit;
                    }

                    public String getPrimeBusProfit() {
                        return PrimeBusProfit;
                    }

                    public void setPrimeBusProfit(String PrimeBusProfit) {
                        this.PrimeBusProfit = PrimeBusProfit;
                    }

                    public String getRetainedProfit() {
                        return RetainedProfit;
                    }

                    public void setRetainedProfit(String RetainedProfit) {
                        this.RetainedProfit = RetainedProfit;
                    }

                    public String getTotalTax() {
                        return TotalTax;
                    }

                    public void setTotalTax(String TotalTax) {
                        this.TotalTax = TotalTax;
                    }

                    public String getTotalLiability() {
                        return TotalLiability;
                    }

                    public void setTotalLiability(String TotalLiability) {
                        this.TotalLiability = TotalLiability;
                    }
                }

                /**
                 * One pair of Strings per web entry; WebInfoList may hold several of these for one
                 * report.
                 */
                public static class WebInfoListEntity implements Serializable {

                    private String WebType;
                    private String Website;

                    public String getWebType() {
                        return WebType;
                    }

                    public void setWebType(String WebType) {
                        this.WebType = WebType;
                    }

                    public String getWebsite() {
                        return Website;
                    }

                    public void setWebsite(String Website) {
                        this.Website = Website;
                    }
                }

                /**
                 * One shareholder's subscribed and paid contributions, each split into amount,
                 * time and type Strings; nothing here checks that PaidAmount stays within
                 * SubscribeAmount.
                 */
                public static class ShareholderListEntity implements Serializable {

                    /**
                     * InvestorName is the only field that names the shareholder, and there is no
                     * id to join it to an InvestorListEntity.
                     */
                    private String InvestorName;
                    private String SubscribeAmount;
                    private String SubscribeTime;
                    private String SubscribeType;
                    private String PaidAmount;
                    private String PaidTime;
                    private String PaidType;

                    public String getInvestorName() {
                        return InvestorName;
                    }

                    public void setInvestorName(String InvestorName) {
                        this.InvestorName = InvestorName;
                    }

                    public String getSubscribeAmount() {
                        return SubscribeAmount;
                    }

                    public void setSubscribeAmount(String SubscribeAmount) {
                        this.SubscribeAmount = SubscribeAmount;
                    }

                    public String getSubscribeTime() {
                        return SubscribeTime;
                    }

                    public void setSubscribeTime(String SubscribeTime) {
                        this.SubscribeTime = SubscribeTime;
                    }

                    public String getSubscribeType() {
                        return SubscribeType;
                    }

                    public void setSubscribeType(String SubscribeType) {
                        this.SubscribeType = SubscribeType;
                    }

                    public String getPaidAmount() {
                        return PaidAmount;
                    }

                    public void setPaidAmount(String PaidAmount) {
                        this.PaidAmount = PaidAmount;
                    }

                    public String getPaidTime() {
                        return PaidTime;
                    }

                    public void setPaidTime(String PaidTime) {
                        this.PaidTime = PaidTime;
                    }

                    public String getPaidType() {
                        return PaidType;
                    }

                    public void setPaidType(String PaidType) {
                        this.PaidType = PaidType;
                    }
                }

                /**
                 * RegNum and OutcompanyName are both Strings, so a registration number keeps any
                 * leading zeros or letters exactly as set.
                 */
                public static class OutboundInvestmentListEntity implements Serializable {

                    private String RegNum;
                    private String OutcompanyName;

                    public String getRegNum() {
                        return RegNum;
                    }

                    public void setRegNum(String RegNum) {
                        this.RegNum = RegNum;
                    }

                    public String getOutcompanyName() {
                        return OutcompanyName;
                    }

                    public void setOutcompanyName(String OutcompanyName) {
                        this.OutcompanyName = OutcompanyName;
                    }
                }
            }
        }
    }
}
