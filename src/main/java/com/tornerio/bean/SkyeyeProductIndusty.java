/*
 * Extends CommonResponse with a Rows list and a Types holder. The holder's industry list carries
 * IndustryEntity records, each with a name, an integer code and a selection flag. The flag sits
 * beside the name and code, starts false and changes only through its own setter.
 */
package com.tornerio.bean;

import com.tornerio.bean.response.CommonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * HomePager 产品供应
 */
public class SkyeyeProductIndusty extends CommonResponse implements Serializable {

    private List<?> Rows;
    /**
     * TypesEntity is Serializable, so this object can be serialized with a non-null Types.
     */
    private TypesEntity Types;

    public void setRows(List<?> Rows) {
        this.Rows = Rows;
    }

    public void setTypes(TypesEntity Types) {
        this.Types = Types;
    }

    public List<?> getRows() {
        return Rows;
    }

    public TypesEntity getTypes() {
        return Types;
    }

    public static class TypesEntity implements Serializable {

        private List<IndustryEntity> industry;

        public void setIndustry(List<IndustryEntity> industry) {
            this.industry = industry;
        }

        public List<IndustryEntity> getIndustry() {
            return industry;
        }

        public static class IndustryEntity implements Serializable {
            private String IndustryName;
            /**
             * Held as int, so codes compare numerically and leading zeros cannot be represented.
             */
            private int IndustryCode;
            /**
             * The field isSelected maps to the JavaBean property selected through isSelected() and
             * setSelected(). It starts false for every new entry, including one whose name and
             * code have been set.
             */
            private boolean isSelected;

            public void setIndustryName(String IndustryName) {
                this.IndustryName = IndustryName;
            }

            public void setIndustryCode(int IndustryCode) {
                this.IndustryCode = IndustryCode;
            }

            public String getIndustryName() {
                return IndustryName;
            }

            public int getIndustryCode() {
                return IndustryCode;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
