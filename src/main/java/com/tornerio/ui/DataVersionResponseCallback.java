package com.tornerio.ui;

import com.tornerio.bean.DataVersionBean;
import com.tornerio.utils.HttpCallback;

/**
 * Compares the server's per-data-set update times with those saved in preferences and refreshes
 * only the sets that changed.
 */
class DataVersionResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    DataVersionResponseCallback(HomeFindProductFragment fragment) {
        super(DataVersionBean.class);
        this.fragment = fragment;
    }

    /**
     * A null, failed or empty version list is ignored, so nothing is refreshed.
     */
    public void handleDataVersion(DataVersionBean dataVersionBean) {
        if (dataVersionBean == null || !dataVersionBean.isIsSuccess()
                || dataVersionBean.getTypes() == null ||
                dataVersionBean.getTypes().getDataList() == null ||
                dataVersionBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        fragment.dataVersionList = dataVersionBean.getTypes().getDataList();
        // Reload every data set whose server update time differs from the stored one
        int j = 0;
        while (j < fragment.dataVersionList.size()) {
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HQSSQ")) {
                // A missing preference defaults to empty, so on first run any update time from the
                // server differs and triggers a refresh. The new time is committed before
                // refreshing, so a refresh that fails will not run again until the server time
                // changes.
                if (!fragment.prefs.getString("HQSSQ", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("HQSSQ",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshHqssq();
                }
            }

            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDFL")) {
                if (!fragment.prefs.getString("HGDFL", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("HGDFL",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshHgdfl();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDQY")) {
                // Only this type checks the editor for null before use; the others assume it
                // exists.
                if (fragment.prefsEditor != null) {
                    if (!fragment.prefs.getString("HGDQY", "")
                            .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                        fragment.prefsEditor.putString("HGDQY",
                                fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                        fragment.refreshHgdqy();
                    }
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDPP")) {
                if (!fragment.prefs.getString("HGDPP", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("HGDPP",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshHgdpp();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDQY")) {
                if (!fragment.prefs.getString("ZSLDQY", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("ZSLDQY",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshZsldqy();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDFL")){
                if (!fragment.prefs.getString("ZSLDFL", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("ZSLDFL",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshZsldfl();
                }
            }
            // Each key string is used both to match the type and as the preference name, so the
            // two must stay identical.
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDPH")) {
                if (!fragment.prefs.getString("ZSLDPH", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("ZSLDPH",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshZsldph();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("DZDPP")) {
                if (!fragment.prefs.getString("DZDPP", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("DZDPP",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshDzdpp();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("JSCGDSJHY")) {
                if (!fragment.prefs.getString("JSCGDSJHY", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.prefsEditor.putString("JSCGDSJHY",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    fragment.refreshJscgdsjhy();
                }
            }

            // If the same type appears twice with different times, both entries commit and refresh
            // in list order, and the last one's time is kept.
            j++;

        }
    }

    @Override
    public void onSuccess(Object data) {
        handleDataVersion((DataVersionBean) data);
    }

    @Override
    public void onError() {
    }
}
