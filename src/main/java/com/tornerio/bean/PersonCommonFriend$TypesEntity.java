package com.tornerio.bean;

/**
 * This class has no fields. Anything mapped into it is dropped.
 */
public class PersonCommonFriend$TypesEntity {
}
