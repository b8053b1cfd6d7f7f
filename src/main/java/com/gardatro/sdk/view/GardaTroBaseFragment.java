package com.gardatro.sdk.view;

import android.support.v4.app.Fragment;

/**
 * Common base of the SDK's screens, hosted by GardaTroMainActivity and GardaTroPayActivity.
 */
public abstract class GardaTroBaseFragment extends Fragment {
}
