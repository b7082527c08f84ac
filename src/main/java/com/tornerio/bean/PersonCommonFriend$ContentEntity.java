package com.tornerio.bean;

import java.util.List;

/**
 * dataInfo stays null until set, so callers must check it before iterating.
 */
public class PersonCommonFriend$ContentEntity {
    private List<PersonCommonFriend$ContentEntity$DataInfoEntity> dataInfo;

    public void setDataInfo(List<PersonCommonFriend$ContentEntity$DataInfoEntity> dataInfo) {
        this.dataInfo = dataInfo;
    }

    public List<PersonCommonFriend$ContentEntity$DataInfoEntity> getDataInfo() {
        return dataInfo;
    }
}
