/*
 * Holds a nested result object with IsSuccess and IsReturnArray flags, a ReturnCode string, a
 * Message of any type, int Content and Total counts, an untyped Rows list and a Types object.
 * TypesBean groups four typed lists, of AccountBean, KefuBean, PhoneBean and SecurityBean entries,
 * each declared as a static nested class below. Every member is a plain field with a getter and
 * setter that store and return the given reference, so a list passed to a setter is the same list
 * later returned.
 */
package com.tornerio.bean;

import java.util.List;
import java.io.Serializable;

public class ForgetBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Message is typed Object, so any value can be stored, and readers must test its runtime type
     * before casting it.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;

    private ForgetBean.TypesBean Types;
    /**
     * Rows is a List<?>, so setRows accepts a list of any element type and getRows yields elements
     * only as Object.
     */
    private List<?> Rows;

    public int getContent() {
        return Content;
    }

    public void setContent(int Content) {
        this.Content = Content;
    }

    /**
     * The is prefix goes in front of the full capitalized field name, which gives isIsReturnArray
     * and isIsSuccess as the boolean getters.
     */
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

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public ForgetBean.TypesBean getTypes() {
        return Types;
    }

    public void setTypes(ForgetBean.TypesBean Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    /**
     * TypesBean holds only the four list references. Each stays null until its setter is called,
     * so code reading getAccount, getKefu, getPhone or getSecurity must handle null as well as an
     * empty list.
     */
    public static class TypesBean {
        private List<ForgetBean.TypesBean.AccountBean> Account;
        private List<ForgetBean.TypesBean.KefuBean> Kefu;
        private List<ForgetBean.TypesBean.PhoneBean> Phone;
        private List<ForgetBean.TypesBean.SecurityBean> Security;

        public List<ForgetBean.TypesBean.AccountBean> getAccount() {
            return Account;
        }

        public void setAccount(List<ForgetBean.TypesBean.AccountBean> Account) {
            this.Account = Account;
        }

        public List<ForgetBean.TypesBean.KefuBean> getKefu() {
            return Kefu;
        }

        public void setKefu(List<ForgetBean.TypesBean.KefuBean> Kefu) {
            this.Kefu = Kefu;
        }

        public List<ForgetBean.TypesBean.PhoneBean> getPhone() {
            return Phone;
        }

        public void setPhone(List<ForgetBean.TypesBean.PhoneBean> Phone) {
            this.Phone = Phone;
        }

        public List<ForgetBean.TypesBean.SecurityBean> getSecurity() {
            return Security;
        }

        public void setSecurity(List<ForgetBean.TypesBean.SecurityBean> Security) {
            this.Security = Security;
        }

        /**
         * One contact entry in the Kefu list of ForgetBean.TypesBean.
         */
        public static class KefuBean {
            private String Email;
            /**
             * name is the one lowercase field in KefuBean. Its accessors are still getName and
             * setName, and the setter's parameter Name differs from the field only in case.
             */
            private String name;
            private String QQ;
            private String Tel;

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getName() {
                return name;
            }

            public void setName(String Name) {
                this.name = Name;
            }

            public String getQQ() {
                return QQ;
            }

            public void setQQ(String QQ) {
                this.QQ = QQ;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }
        }

        /**
         * SecurityBean is the only class in this file that implements Serializable. As a static
         * nested class, it can be serialized without its enclosing ForgetBean or TypesBean, and
         * neither of those is Serializable.
         */
        public static class SecurityBean implements Serializable {
            private String answer;
            private int id;
            private String problem;
            private int problemId;
            private String tel;

            /**
             * Declaring the five-argument constructor removes Java's implicit no-argument one.
             * This explicit constructor keeps new SecurityBean() available, so an instance can be
             * created empty and then filled through its setters.
             */
            public SecurityBean() {
                super();
            }

            /**
             * Arguments come in the order id, problemId, answer, problem, tel, which differs from
             * the field order. For example, new SecurityBean(1, 2, "a", "p", "t") sets id to 1,
             * problemId to 2, answer to "a", problem to "p" and tel to "t".
             */
            public SecurityBean(int id, int problemId, String answer, String problem, String tel) {
                this.problemId = problemId;
                this.problem = problem;
                this.answer = answer;
                this.tel = tel;
                this.id = id;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String Answer) {
                this.answer = Answer;
            }

            public int getId() {
                return id;
            }

            public void setId(int Id) {
                this.id = Id;
            }

            public String getProblem() {
                return problem;
            }

            public void setProblem(String Problem) {
                this.problem = Problem;
            }

            public int getProblemId() {
                return problemId;
            }

            public void setProblemId(int ProblemId) {
                this.problemId = ProblemId;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String Tel) {
                this.tel = Tel;
            }
        }

        /**
         * One account entry in the Account list of ForgetBean.TypesBean.
         */
        public static class AccountBean {
            private int AccountID;
            private String AccountName;

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public String getAccountName() {
                return AccountName;
            }

            public void setAccountName(String AccountName) {
                this.AccountName = AccountName;
            }
        }

        public static class PhoneBean {
            private String MobilePhone;

            public String getMobilePhone() {
                return MobilePhone;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }
        }
    }
}
