/*
 * Back button on the bind guide screen; a click is routed to the main activity's onBackPressed,
 * the same path as the device Back key.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class GuidebindBackClickListener implements View.OnClickListener {
	final GardaTroGuidebindFragment guidebindFragment;

	GuidebindBackClickListener(GardaTroGuidebindFragment fragment) {
		guidebindFragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		((GardaTroMainActivity) guidebindFragment.getActivity()).onBackPressed();
	}
}
