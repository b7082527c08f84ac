/*
 * Shapes the photo-wall feed as three nested levels with public fields and no accessors: the outer
 * object, its Types holder and the list of posts. Only the post class is Serializable, so a single
 * post can be serialized on its own but the wrapper levels cannot.
 */
package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Photo-wall feed reply: Types.EventLists holds the posts.
 */
public class DynamicCircleEventUtil {

    public TypesEntity Types;

    public static class TypesEntity {

        public List<EventListsEntity> EventLists;

        /**
         * One photo-wall post: its text, up to six images, the poster and the like and comment
         * counts.
         */
        public static class EventListsEntity implements Serializable {

            public String XiangPianQiangID;
            public String txtContent;
            /**
             * ImgUrl to ImgUrl6 are separate fields, one per image slot, so a post never holds
             * more than six images. Slots that are not set stay null, and the counts below are
             * Strings that must be parsed before any arithmetic.
             */
            public String ImgUrl;
            public String ImgUrl2;
            public String ImgUrl3;
            public String ImgUrl4;
            public String ImgUrl5;
            public String ImgUrl6;
            public String ImageWidth;
            public String ImageHeight;
            public String UserCustomerId;
            public String UserCustomerName;
            public String NiName;
            public String HeadImg;
            public String UpdateTime;
            public String CompanyName;
            public String CompanyAddress;
            public String ZhiWei;
            public String DianZanCount;
            public String PingLunCount;
            public String RN;
        }
    }
}
