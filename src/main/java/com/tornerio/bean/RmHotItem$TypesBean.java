package com.tornerio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Part of RmHotItem's serialized graph; the list it holds must also be serializable.
 */
public class RmHotItem$TypesBean implements Serializable{
    /**
     * Null until set, and only elements of ConnectionsBean type are accepted.
     */
    private List<RmHotItem$TypesBean$ConnectionsBean> Connections;

    public List<RmHotItem$TypesBean$ConnectionsBean> getConnections() {
        return Connections;
    }

    public void setConnections(List<RmHotItem$TypesBean$ConnectionsBean> Connections) {
        this.Connections = Connections;
    }

}
