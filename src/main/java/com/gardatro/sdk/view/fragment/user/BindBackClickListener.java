/*
 * Turns a click on the bind screen into the host activity's back navigation, the same path the
 * system back key takes.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class BindBackClickListener implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    BindBackClickListener(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so this call depends on the
        // fragment still being attached.
        this.fragment.getActivity().onBackPressed();
    }
}
