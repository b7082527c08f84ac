/*
 * Static slot holding a single event entity, readable and writable from anywhere.
 */
package com.tornerio.utils;

import com.tornerio.bean.DynamicCircleEventUtil;

public class DynamicEventHolder {
    public static DynamicCircleEventUtil.TypesEntity.EventListsEntity  currentEvent;

}
