package com.tornerio.bean;

import java.util.List;

public class PublicColectionItem$TypesEntity {
    /**
     * Capitalised field name to match the response key. May be null, and may be empty when there
     * are no favourites.
     */
    private List<PublicColectionItem$TypesEntity$FavoriteListEntity> FavoriteList;

    public List<PublicColectionItem$TypesEntity$FavoriteListEntity> getFavoriteList() {
        return FavoriteList;
    }

    public void setFavoriteList(List<PublicColectionItem$TypesEntity$FavoriteListEntity> FavoriteList) {
        this.FavoriteList = FavoriteList;
    }
}
