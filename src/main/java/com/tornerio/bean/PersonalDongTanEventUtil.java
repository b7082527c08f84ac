/*
 * A bare data holder with public fields and no accessors, so callers read and assign values
 * directly. The top object keeps every value as a string, including Total, and its TypesEntity
 * wraps a single list of EventListsEntity records. Nothing checks or converts values, so readers
 * parse numbers themselves and null-check Types and EventLists.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalDongTanEventUtil implements Serializable {

    public String Content;
    public String Message;
    public String ReturnCode;
    public String Total;
    public TypesEntity Types;
    public boolean IsSuccess;
    public boolean IsReturnArray;
    public List<?> Rows;



    public static class TypesEntity implements Serializable {
        public List<EventListsEntity> EventLists;


        public static class EventListsEntity implements Serializable {

            public String EventID;
            public String EventType;
            public String HeadImg;
            /**
             * ImageHeight and ImageWidth are strings, so any sizing code must parse them. The six
             * image slots are named ImgUrl, then ImgUrl2 through ImgUrl6, with no digit on the
             * first.
             */
            public String ImageHeight;
            public String ImageWidth;
            public String ImgUrl;
            public String ImgUrl2;
            public String ImgUrl3;
            public String ImgUrl4;
            public String ImgUrl5;
            public String ImgUrl6;
            public String InfoID;
            public String InfoTitle;
            public String InfoType;
            public String RN;
            public String ShangQingPrice;
            public String UpdateTime;
            public String UserCustomerId;
            public String UserCustomerName;
            public String niName;

            
        }
    }
}
