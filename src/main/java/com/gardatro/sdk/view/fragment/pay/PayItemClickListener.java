/*
 * Starts a payment when a channel in the pay grid is tapped, guarded by the fragment's itemClicked
 * flag.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.sdk.engine.GardaTroAlipay;

final class PayItemClickListener implements AdapterView.OnItemClickListener {
    final GardaTroPayFragment fragment;

    PayItemClickListener(GardaTroPayFragment payFragment) {
        this.fragment = payFragment;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
        // The flag is set before the switch, so a tap on a position with no case still uses up the
        // one allowed attempt.
        if (!fragment.itemClicked) {
            fragment.itemClicked = true;
            switch (position) {
                // Position 0 is the only handled channel. It passes the activity, the order and a
                // PayCallBackListener that forwards the result to the host.
                case 0:
                    // 支付宝SDK
                    GardaTroAlipay.pay(fragment.getActivity(), fragment.payInfo, "2", new PayCallBackListener(fragment));
                    break;
                default:
                    break;
            }
        }
    }
}
