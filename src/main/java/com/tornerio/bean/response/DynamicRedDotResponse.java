/*
 * Holds one reply whose Types.EventCurr list pairs an int Cnt with a HeadImg string per entry. All
 * fields are public with no accessors, and unlike the sibling responses, Content and Total are
 * Strings.
 */
package com.tornerio.bean.response;

import java.util.List;

public class DynamicRedDotResponse {

    /**
     * Message : null
     * Content : 0
     * Rows : []
     * Types : {"EventCurr":[]}
     * ReturnCode : 1
     * IsReturnArray : false
     * Total : 0
     * IsSuccess : true
     */

    public String Content;
    public String Message;
    public String ReturnCode;
    public boolean IsReturnArray;
    public String Total;
    public boolean IsSuccess;
    public TypesEntity Types;
    public List<?> Rows;

    public static class TypesEntity {
        public List<EventCurrEntity> EventCurr;

        public static class EventCurrEntity {
            public int Cnt;
            public String HeadImg;
        }
    }
}
