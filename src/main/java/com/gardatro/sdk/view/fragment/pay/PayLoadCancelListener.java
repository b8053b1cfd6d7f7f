/*
 * Closes the whole host activity, not just the fragment, when the loading dialog is cancelled.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.content.DialogInterface;

final class PayLoadCancelListener implements DialogInterface.OnCancelListener {
    final GardaTroPayLoadFragment fragment;

    PayLoadCancelListener(GardaTroPayLoadFragment payLoadFragment) {
        this.fragment = payLoadFragment;
    }

    public final void onCancel(DialogInterface dialog) {
        fragment.getActivity().finish();
    }
}
