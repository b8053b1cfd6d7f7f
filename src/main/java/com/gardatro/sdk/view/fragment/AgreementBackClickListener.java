/*
 * Click listener that makes the clicked view act like the system Back key by calling onBackPressed
 * on the agreement fragment's host activity.
 */
package com.gardatro.sdk.view.fragment;

import android.view.View;

final class AgreementBackClickListener implements View.OnClickListener {
    final GardaTroAgreementFragment fragment;

    AgreementBackClickListener(GardaTroAgreementFragment agreementFragment) {
        this.fragment = agreementFragment;
    }

    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
