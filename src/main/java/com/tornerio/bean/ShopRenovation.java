/*
 * Holds a response whose Types part carries a list of TemplatesEntity records, each with an
 * integer id, a class name, a name, a description and two thumbnail image strings. These sit
 * alongside the common status values Content, IsReturnArray, IsSuccess, Message, ReturnCode, Total
 * and Rows. All members are plain field accessors with no checks, no toString and no Serializable
 * marker. Reference fields stay null and primitives start at 0 or false until set.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * 店面装修
 */
public class ShopRenovation {

    private int Content;
    private boolean IsReturnArray;
    private boolean IsSuccess;
    /**
     * Typed Object, so callers get back the exact value stored and must check its runtime type
     * before casting; a wrong cast throws ClassCastException.
     */
    private Object Message;
    private String ReturnCode;
    private int Total;
    private TypesEntity Types;
    private List<?> Rows;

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

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list are visible
     * through getRows.
     */
    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public int getContent() {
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

    public TypesEntity getTypes() {
        return Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public static class TypesEntity {

        /**
         * Null until setTemplates runs, so code that loops over the templates must handle both
         * null and an empty list.
         */
        private List<TemplatesEntity> Templates;

        public void setTemplates(List<TemplatesEntity> Templates) {
            this.Templates = Templates;
        }

        public List<TemplatesEntity> getTemplates() {
            return Templates;
        }

        public static class TemplatesEntity {
            private int templateID;
            /**
             * An ordinary String field; storing it does not load or look up any class.
             */
            private String className;
            private String templateName;
            private String describe;
            private String thumbnailImg;
            /**
             * A second, independent image string; nothing here falls back from one thumbnail to
             * the other when one is null.
             */
            private String thumbnailImg2;

            public void setTemplateID(int templateID) {
                this.templateID = templateID;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setThumbnailImg(String thumbnailImg) {
                this.thumbnailImg = thumbnailImg;
            }

            public void setThumbnailImg2(String thumbnailImg2) {
                this.thumbnailImg2 = thumbnailImg2;
            }

            public int getTemplateID() {
                return templateID;
            }

            public String getClassName() {
                return className;
            }

            public String getTemplateName() {
                return templateName;
            }

            public String getDescribe() {
                return describe;
            }

            public String getThumbnailImg() {
                return thumbnailImg;
            }

            public String getThumbnailImg2() {
                return thumbnailImg2;
            }
        }
    }
}
