package com.gardatro.sdk.view.fragment.pay;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

/**
 * Forwards the payment result code and object to the hosting GardaTroPayActivity.
 */
final class PayCallBackListener implements IGardaTroCallBack {
    final GardaTroPayFragment fragment;

    PayCallBackListener(GardaTroPayFragment payFragment) {
        this.fragment = payFragment;
    }

    public final void callBack(int code, Object resultObj) {
        // Requires the fragment to still be attached to a GardaTroPayActivity when the result
        // arrives; otherwise this throws.
        GardaTroPayActivity parent = (GardaTroPayActivity) fragment.getActivity();
        parent.payCallBack(code, resultObj);
    }
}
