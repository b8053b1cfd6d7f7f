package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

/**
 * "Logging in" screen for a saved token: the account server checks the token and answers with its
 * user, and LoginFragmentResultCallback finishes the login or falls back to the login form.
 */
public class GardaTroLoginFragment extends GardaTroBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_logining_layout"), container, false);
        GardaTroProgressDialog dialog = GardaTroProgressDialog.createDialog(getActivity());
        // Not cancelable: the user cannot back out while the token is being checked, and only the
        // callback closes it.
        dialog.setCancelable(false);
        dialog.show();
        // Loaded before the request so the account check sees the saved token; if none is saved,
        // the token is set empty.
        GardaTroConfig.user.setToken(GardaTroSharedPUtils.getString(getActivity(), "token", ""));
        // The callback gets the dialog and has to dismiss it on both outcomes.
        GardaTroCore.instance().getAccountInfo(new LoginFragmentResultCallback(this, dialog));
        return view;
    }
}
