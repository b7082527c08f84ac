/*
 * Handler that, on message 3002, builds the delete URL for the entry at the fragment's
 * selectedIndex. The URL is made from its ShouCangID, the session userCustomerId and the app
 * UserKey. The URL is stored in listUrl and handed to deleteCollection.
 */
package com.tornerio.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;

class OthersCollectionHandler extends Handler {

    final OthersCollectionFragment fragment;

    OthersCollectionHandler(OthersCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3002:
                // Skips the request when the index is negative or past the end of the list, so
                // get() cannot throw.
                if (fragment.collectionList.size() > fragment.selectedIndex && fragment.selectedIndex >= 0) {
                    fragment.listUrl = ApiUrls.DELETE_COLLECTION_URL + "ShouCangID=" + fragment.collectionList.get(fragment.selectedIndex).getShouCangID() + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
                    fragment.deleteCollection(fragment.listUrl);
                }
                break;
        }
    }
}
