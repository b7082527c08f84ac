/*
 * Fills the detail screen of CompanyPatentDetailActivity from one PatentDetailResponse parsed by
 * the HttpCallback base. Both the failure path and the success path dismiss the activity's
 * loadingDialog. On success, every view is written from the detail bean when one exists.
 */
package com.tornerio.ui;

import android.widget.Toast;

import com.tornerio.bean.response.PatentDetailResponse;
import com.tornerio.utils.HttpCallback;
import com.example.ui.R;

class CompanyPatentDetailCallback extends HttpCallback {

    private final CompanyPatentDetailActivity activity;

    CompanyPatentDetailCallback(CompanyPatentDetailActivity activity) {
        super(PatentDetailResponse.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object jsonData) {
        applyPatentDetailResponse((PatentDetailResponse) jsonData);
    }

    @Override
    public void onError() {
        // On failure, no view is written, so the screen keeps whatever it showed before the
        // request.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), R.string.connect_timeout_text, Toast.LENGTH_SHORT).show();
    }

    public void applyPatentDetailResponse(PatentDetailResponse response) {

        // A response without detail leaves all fields as they were and only closes the dialog.
        if (response != null && response.getTypes() != null && response.getTypes().getPatentdetail() != null) {
            PatentDetailResponse.TypesBean.PatentdetailBean patentdetailBean = response.getTypes().getPatentdetail();
            activity.patentTitle.setText(patentdetailBean.getTitle());
            activity.applicationNumber.setText(patentdetailBean.getApplicationNumber());
            activity.applicationDate.setText(patentdetailBean.getApplicationDate());
            activity.publicationNumber.setText(patentdetailBean.getPublicationNumber());
            activity.publicationDate.setText(patentdetailBean.getPublicationDate());

            // Multi-valued fields go through activity.joinOrDash: assignees, agencies, inventors,
            // IPC codes and IPC descriptions. Single values are set directly from the bean.
            activity.companyNameText.setText(activity.joinOrDash(patentdetailBean.getAssigneestringList()));

            activity.agencyCompany.setText(activity.joinOrDash(patentdetailBean.getAgency()));
            activity.inventorText.setText(activity.joinOrDash(patentdetailBean.getInventorStringList()));
            activity.kindCodeText.setText(patentdetailBean.getKindCodeDesc());
            activity.sortNumberText.setText(activity.joinOrDash(patentdetailBean.getIPCList()));
            activity.sortNameText.setText(activity.joinOrDash(patentdetailBean.getIPCDesc()));
            activity.legalStatusText.setText(patentdetailBean.getLegalStatusDesc());
            activity.describeText.setText(patentdetailBean.getAbstract());
        }
        // Dismissal sits outside the if, so the dialog closes even when the response has no
        // detail.
        activity.loadingDialog.dismiss();

    }


}
