/*
 * Carries one product property, with its list of ProductPropertyOptionModel choices, between
 * Android components through a Parcel. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, because a Parcel is a plain sequence with no field names.
 */
package com.tornerio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductPropertyModel implements Parcelable {

    public int InputType;
    public String IndustryColumnName;
    public int ProductIndustryDataId;
    public String IndustryDataContent;
    public int IndustryColumnID;
    public String TempValue;
    public int ProductID;
    public int IsMustInput;

    public List<ProductPropertyOptionModel> ProductPropertyOption;

    public ProductPropertyModel() {
    }

    /**
     * Example: swapping the reads for ProductIndustryDataId and IndustryColumnID would silently
     * exchange the two values, since both are ints. Any new field must be added at the same
     * position here and in writeToParcel.
     */
    protected ProductPropertyModel(Parcel in) {
        this.InputType = in.readInt();
        this.IndustryColumnName = in.readString();
        this.ProductIndustryDataId = in.readInt();
        this.IndustryDataContent = in.readString();
        this.IndustryColumnID = in.readInt();
        this.TempValue = in.readString();
        this.ProductID = in.readInt();
        this.IsMustInput = in.readInt();
        // The option list is rebuilt through the option class's CREATOR, which pairs with the
        // writeTypedList call in writeToParcel.
        this.ProductPropertyOption = in.createTypedArrayList(ProductPropertyOptionModel.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<ProductPropertyModel> CREATOR = new Creator<ProductPropertyModel>() {
        @Override
        public ProductPropertyModel createFromParcel(Parcel in) {
            return new ProductPropertyModel(in);
        }

        @Override
        public ProductPropertyModel[] newArray(int size) {
            return new ProductPropertyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.InputType);
        dest.writeString(this.IndustryColumnName);
        dest.writeInt(this.ProductIndustryDataId);
        dest.writeString(this.IndustryDataContent);
        dest.writeInt(this.IndustryColumnID);
        dest.writeString(this.TempValue);
        dest.writeInt(this.ProductID);
        dest.writeInt(this.IsMustInput);
        dest.writeTypedList(this.ProductPropertyOption);
    }
}
