/*
 * Runnable that finishes a logout on the UI thread. It closes the progress dialog, stops the
 * float, removes the stored token and logs out GardaTroConfig.user, then reports CODE_LOGOUT_SUCC
 * with a null message if the SDK has a callback.
 */
package com.gardatro.sdk;

import android.app.Activity;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutCleanupTask implements Runnable
{
     private final Activity activity;
     private final GardaTroProgressDialog dialog;
     final LogoutResultCallback owner;

     LogoutCleanupTask(LogoutResultCallback logoutResultCallback, GardaTroProgressDialog gardaTroProgressDialog, Activity activity)
     {
         owner = logoutResultCallback;
         dialog = gardaTroProgressDialog;
         this.activity = activity;
     }

     @Override
     public final void run()
     {
         // Dismissed first, so the dialog is closed before the later steps run.
         dialog.dismiss();
         owner.gameSdk.hideFloat(activity);
         GardaTroSharedPUtils.remove(activity, "token");
         GardaTroConfig.user.logout();
         if(owner.gameSdk.callBack != null)
             owner.gameSdk.callBack.callBack(GardaTroGameSDKStatusCode.CODE_LOGOUT_SUCC, null);
     }
}
