package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the big-industry list; null until setDataInfo is called.
 */
public class IndustryItem$ContentEntity implements Serializable {
	private List<IndustryItem$ContentEntity$DataInfoEntity> dataInfo;

	public List<IndustryItem$ContentEntity$DataInfoEntity> getDataInfo() {
		return dataInfo;
	}
	public void setDataInfo(List<IndustryItem$ContentEntity$DataInfoEntity> dataInfo) {
		this.dataInfo = dataInfo;
	}
	
	
}
