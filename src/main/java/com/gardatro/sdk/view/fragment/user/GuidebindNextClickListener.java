/*
 * Next button on the bind guide screen: it first backs out of the guide, then opens the guest bind
 * screen for trial users or the regular bind screen otherwise.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class GuidebindNextClickListener implements View.OnClickListener {
	final GardaTroGuidebindFragment guidebindFragment;

	GuidebindNextClickListener(GardaTroGuidebindFragment fragment) {
		guidebindFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		((GardaTroMainActivity) guidebindFragment.getActivity()).onBackPressed();
		// Trial status alone decides which bind flow opens.
		if (GardaTroConfig.user.isTrial()) {
			((GardaTroMainActivity) guidebindFragment.getActivity())
					.goToGuestBindFragment();
		} else {
			((GardaTroMainActivity) guidebindFragment.getActivity())
					.goToBindFragment();
		}
	}
}
