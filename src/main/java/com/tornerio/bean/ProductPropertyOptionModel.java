/*
 * A Parcelable holder for one option entry. It is flattened as int, string, int and must be read
 * back in that same order, since a Parcel carries no field names. ProductPropertyModel writes
 * lists of these with writeTypedList and rebuilds them through this class's CREATOR.
 */
package com.tornerio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductPropertyOptionModel implements Parcelable {

    public int DropDownListDataID;
    public String DropDownListDataValue;
    public int IndustryDataId;

    public ProductPropertyOptionModel() {
    }

    protected ProductPropertyOptionModel(Parcel in) {
        this.DropDownListDataID = in.readInt();
        this.DropDownListDataValue = in.readString();
        this.IndustryDataId = in.readInt();
    }

    public static final Creator<ProductPropertyOptionModel> CREATOR = new Creator<ProductPropertyOptionModel>() {
        @Override
        public ProductPropertyOptionModel createFromParcel(Parcel in) {
            return new ProductPropertyOptionModel(in);
        }

        @Override
        public ProductPropertyOptionModel[] newArray(int size) {
            return new ProductPropertyOptionModel[size];
        }
    };

    /**
     * Returns 0 because this object writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DropDownListDataID);
        dest.writeString(this.DropDownListDataValue);
        dest.writeInt(this.IndustryDataId);
    }
}
