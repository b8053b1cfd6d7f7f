package com.gardatro.sdk.view.fragment.pay;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroPayActivity;

final class PayBackClickListener implements View.OnClickListener {
    final GardaTroPayFragment fragment;

    PayBackClickListener(GardaTroPayFragment payFragment) {
        this.fragment = payFragment;
    }

    public final void onClick(View v) {
        // The cast requires the host to be a GardaTroPayActivity; any other host throws
        // ClassCastException.
        GardaTroPayActivity activity = (GardaTroPayActivity) fragment.getActivity();
        activity.onBackPressed();
    }
}
