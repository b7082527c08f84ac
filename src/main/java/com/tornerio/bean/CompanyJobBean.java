/*
 * Holds a result envelope whose Types part carries a list of job records. Each record keeps its
 * descriptive fields as Strings and only its two ids as ints, so any number, date or range inside
 * the strings is left for the caller to parse. Setters and getters pass values through unchanged,
 * and unset fields read 0, false or null.
 */
package com.tornerio.bean;

import java.util.List;

public class CompanyJobBean {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesBean Types;
    /**
     * Rows is untyped and separate from Types.jobs. Total is not computed from either list.
     */
    private List<?> Rows;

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

    public static class TypesBean {
        /**
         * jobs is returned by reference, not copied. A caller that sorts or filters the returned
         * list therefore changes this bean's data too.
         */
        private List<JobsBean> jobs;

        public List<JobsBean> getJobs() {
            return jobs;
        }

        public void setJobs(List<JobsBean> jobs) {
            this.jobs = jobs;
        }

        /**
         * Every accessor here is plain. None trims, parses or rejects a value, so empty strings
         * and nulls pass straight through.
         */
        public static class JobsBean {

            private String Area;
            private String CName;
            private String CompanyName;
            /**
             * CreateTime and PublishTime are Strings and are never parsed as dates. Their order as
             * text matches time order only if every value uses the same fixed-width format.
             */
            private String CreateTime;
            private String Description;
            private String Education;
            private String Experience;
            /**
             * GSCompanyID is an int, but nothing here links a job to a company record in
             * CompanyItem; matching the two is left to the caller.
             */
            private int GSCompanyID;
            /**
             * JobsID reads 0 until set, the same value a real id of 0 would give.
             */
            private int JobsID;
            /**
             * Number and Salary are Strings, so ranges or text are kept exactly as set and compare
             * only as text. Sorting them by numeric value needs parsing first.
             */
            private String Number;
            private String PublishTime;
            private String Salary;
            private String Source;
            private String Title;

            public String getArea() {
                return Area;
            }

            public String getCName() {
                return CName;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getDescription() {
                return Description;
            }

            public String getEducation() {
                return Education;
            }

            public String getExperience() {
                return Experience;
            }

            public int getGSCompanyID() {
                return GSCompanyID;
            }

            public int getJobsID() {
                return JobsID;
            }

            public String getNumber() {
                return Number;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            public String getSalary() {
                return Salary;
            }

            public String getSource() {
                return Source;
            }

            public String getTitle() {
                return Title;
            }

            public void setArea(String Area) {
                this.Area = Area;
            }

            public void setCName(String CName) {
                this.CName = CName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public void setEducation(String Education) {
                this.Education = Education;
            }

            public void setExperience(String Experience) {
                this.Experience = Experience;
            }

            public void setGSCompanyID(int GSCompanyID) {
                this.GSCompanyID = GSCompanyID;
            }

            public void setJobsID(int JobsID) {
                this.JobsID = JobsID;
            }

            public void setNumber(String Number) {
                this.Number = Number;
            }

            public void setPublishTime(String PublishTime) {
                this.PublishTime = PublishTime;
            }

            public void setSalary(String Salary) {
                this.Salary = Salary;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }
}
