/*
 * Compares server data versions with those remembered in the fragment's SharedPreferences and
 * triggers reloads of stale reference data. Each response entry carries an interface type and a
 * last update time. For nine known type codes, a stored time that differs from the server's is
 * overwritten and committed, and then the matching load method on HomeFindProductFragment is
 * called. Entries with unknown types are skipped. A failed or empty response changes nothing.
 */
package com.tornerio.ui;

import com.tornerio.bean.DataVersionBean;
import com.tornerio.utils.HttpCallback;

class DataVersionResponseCallback extends HttpCallback {
    final HomeFindProductFragment fragment;

    DataVersionResponseCallback(HomeFindProductFragment fragment) {
        super(DataVersionBean.class);
        this.fragment = fragment;
    }

    public void handleDataVersion(DataVersionBean dataVersionBean) {
        if (dataVersionBean == null || !dataVersionBean.isIsSuccess()
                || dataVersionBean.getTypes() == null ||
                dataVersionBean.getTypes().getDataList() == null ||
                dataVersionBean.getTypes().getDataList().size() <= 0) {
            return;
        }
        // Kept on the fragment as dataVersionList, and the loop below reads entries from it by
        // index.
        fragment.dataVersionList = dataVersionBean.getTypes().getDataList();
        // Reload every data set whose server update time differs from the stored one
        int j = 0;
        // Checks are separate ifs, not else-ifs, so each entry is compared against all nine codes.
        // Since the codes differ, an entry matches at most one.
        while (j < fragment.dataVersionList.size()) {
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HQSSQ")) {
                // When the stored time equals the server's, this type is current and nothing
                // reloads. Any difference counts as stale; order is not compared.
                if (!fragment.preferences.getString("HQSSQ", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    // The new time is committed before the reload starts, so the next version
                    // check treats this type as current whatever the load's outcome.
                    fragment.preferencesEditor.putString("HQSSQ",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // HQSSQ maps to the area list reload.
                    fragment.loadAreaList();
                }
            }

            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDFL")) {
                if (!fragment.preferences.getString("HGDFL", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("HGDFL",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // HGDFL maps to loadHgVarites.
                    fragment.loadHgVarites();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDQY")) {
                // This is the only branch that checks preferencesEditor for null. When it is null,
                // the HGDQY entry is skipped and its time is not updated.
                if (fragment.preferencesEditor != null) {
                    if (!fragment.preferences.getString("HGDQY", "")
                            .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                        fragment.preferencesEditor.putString("HGDQY",
                                fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                        // HGDQY maps to loadHgManues.
                        fragment.loadHgManues();
                    }
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("HGDPP")) {
                if (!fragment.preferences.getString("HGDPP", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("HGDPP",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // HGDPP maps to loadHgProducts.
                    fragment.loadHgProducts();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDQY")) {
                if (!fragment.preferences.getString("ZSLDQY", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("ZSLDQY",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // ZSLDQY maps to loadManufactors.
                    fragment.loadManufactors();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDFL")){
                if (!fragment.preferences.getString("ZSLDFL", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("ZSLDFL",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // ZSLDFL maps to loadVarieties.
                    fragment.loadVarieties();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("ZSLDPH")) {
                if (!fragment.preferences.getString("ZSLDPH", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("ZSLDPH",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // ZSLDPH maps to loadBrands.
                    fragment.loadBrands();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("DZDPP")) {
                if (!fragment.preferences.getString("DZDPP", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("DZDPP",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // DZDPP maps to loadElectronicsBrands.
                    fragment.loadElectronicsBrands();
                }
            }
            if (fragment.dataVersionList.get(j).getInterfaceType().equals("JSCGDSJHY")) {
                if (!fragment.preferences.getString("JSCGDSJHY", "")
                        .equals(fragment.dataVersionList.get(j).getLastUpdateTime())) {
                    fragment.preferencesEditor.putString("JSCGDSJHY",
                            fragment.dataVersionList.get(j).getLastUpdateTime()).commit();
                    // JSCGDSJHY maps to loadCategories.
                    fragment.loadCategories();
                }
            }

            // The index advances once per entry, after all nine checks; an entry list of 4 runs
            // the body 4 times.
            j++;

        }
    }

    @Override
    public void onSuccess(Object data) {
        handleDataVersion((DataVersionBean) data);
    }

    /**
     * Errors are ignored, so no stored time changes and no reload runs.
     */
    @Override
    public void onError() {
    }
}
