package com.tornerio.bean;

import java.io.Serializable;

/**
 * Has no fields, so any content under Types is dropped.
 */
public class IndustryItem$TypesEntity implements Serializable {
	
}
