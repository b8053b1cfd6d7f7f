/*
 * Forwards game lifecycle, login, role, payment and exit calls to four swappable delegates: a user
 * manager, a charger, an activity stub and an exiter, which default to the GARDATRO
 * implementations. Calls that drive UI are wrapped in small Runnable classes and posted to the
 * activity's UI thread, so the public methods return before the work happens. State is split
 * between instance fields (uid, roleMap, platform, initCallback) and the static SGVar globals
 * (meUser, serverId, channel, signKey). setUid and submitExtendData must therefore run before a
 * payment, which refuses to place an order without both uid and serverId. Static helpers cover a
 * forced update: a prompt, a progress dialog, a background APK download that reports through a
 * Handler, a signature check against the installed app, and launching the installer.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.interf.SGGameProxyBaseInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.gardatro.GARDATROActivityStubImpl;
import com.bririrex.game.gardatro.GARDATROCharger;
import com.bririrex.game.gardatro.GARDATROExiter;
import com.bririrex.game.gardatro.GARDATROUserManagerImpl;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.model.UpdateInfo;
import com.gardatro.sdk.model.GardaTroMoney;
import com.bririrex.game.utils.SGWriteLogService;
import com.bririrex.sdk.storage.SGDataCenter;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.gardatro.sdk.weight.GardaTroToast;
import com.bririrex.sdk.utils.SGUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SGGameProxyCommon implements SGGameProxyBaseInf {

	/**
	 * Package-private so task classes such as ChangeAccountTask can reach it through the proxy at
	 * run time; setUserManager replaces it.
	 */
	SGUserManagerInf userManager;

	/**
	 * Read at run time by PayUnfixedTask and used by both pay methods to build the channel pay
	 * parameters sent with the order.
	 */
	SGChargerInf charger;

	SGExiterInf exiter;

    /**
     * Receives every lifecycle hook forwarded by this class.
     */
    private SGActivityStubInf activityStub;

    /**
     * Nothing in this class assigns it. getLoginSuccString writes it as is, and JSONObject.put
     * drops a key whose value is null.
     */
    String platform;

    /**
     * Holds exactly the map last given to submitExtendData, including null or an empty map.
     */
    private HashMap roleMap; // 用户属性

    /**
     * Empty until setUid runs; payFixed and payUnFixed refuse to order while it is null or empty.
     */
    private String uid = "";
    private String userName = "";

    /**
     * Only consulted by initCallBack; while it is null, initialization results update the SGVar
     * flag and nothing else.
     */
    SGCommonResult initCallback = null;

    /**
     * The default wiring uses the GARDATRO implementations; each can be swapped later through the
     * setters.
     */
    SGGameProxyCommon() {
        userManager = GARDATROUserManagerImpl.getInstance();
        charger = GARDATROCharger.getInstance();
        activityStub = GARDATROActivityStubImpl.getInstance();
        exiter = GARDATROExiter.getInstance();
    }

    /**
     * Injects all four delegates at once instead of the GARDATRO singletons; being private, only
     * this class can call it.
     */
    private SGGameProxyCommon(SGUserManagerInf userManager, SGChargerInf charger, SGActivityStubInf activityStub, SGExiterInf exiter) {
        this.userManager = userManager;
        this.charger = charger;
        this.activityStub = activityStub;
        this.exiter = exiter;
    }

    /**
     * Lifecycle hooks write a log line and then delegate to activityStub; onNewIntent is the only
     * one that forwards without logging.
     */
    @Override
    public void applicationDestroy(Activity context) {
        SGWriteLogService.getInstance().writeLog("LifeCycle:applicationDestroy");
        activityStub.applicationDestroy(context);
    }

    @Override
    public void applicationInit(Activity context) {
        SGWriteLogService.getInstance().writeLog("LifeCycle:applicationInit");
        activityStub.applicationInit(context);
    }

    public void changeAccount(final Activity activity, final Bundle data) {

        SGWriteLogService.getInstance().writeLog("13、changeAccount");

        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise. Either way, the activity must be non-null.
        activity.runOnUiThread(new ChangeAccountTask(this, activity, data));
    }

    @Override
    public void checkVersionUpdate(Activity activity, SGUpdateCallBackInf callback) {

        SGWriteLogService.getInstance().writeLog("10、checkVersionUpdate");

        // Never checks anything: a non-null callback always receives an UpdateInfo saying no
        // update. The real update request is made from onCreate.
        if (callback != null) {
            UpdateInfo info = new UpdateInfo();
            info.setUpdate(false);
            callback.onResult(info);
        }
    }

    @Override
    public void createRole(final Activity activity, String roleId,
                           String roleName, String roleLevel,
                           SGRoleOptCallBackInf roleOptCallBackInf) {
        // SGVar.meUser must be non-null here, since its openId is read for the log.
        SGWriteLogService.getInstance().writeLog("7、createRole：" + SGVar.meUser.getOpenId());

        // The creation is recorded synchronously, before the RoleCreateRunnable is even posted.
        SGDataCenter.getInstance().logRoleCreate();

        final SGRoleParam roleParam = new SGRoleParam(roleId, roleName, roleLevel, roleOptCallBackInf);

        activity.runOnUiThread(new RoleCreateRunnable(this, activity, roleParam));
    }

    @Override
    public void exit(final Activity activity,
                     final SGExitCallbackInf exitCallback) {

        SGWriteLogService.getInstance().writeLog("15、exit");

        activity.runOnUiThread(new ExitRunnable(this, activity, exitCallback));
    }

    /**
     * Exceptions from the activity manager, such as a missing permission, are swallowed. The
     * process exit below runs in every case.
     */
    static void killApp(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
        }

        System.exit(0);
    }

    // what: -1 下载失败, 0 进度更新, 1 下载完成
    static void handleDownloadMessage(Context context, ProgressDialog dialog, Message msg) {
        // Message codes follow the protocol above; any other code is ignored.
        switch (msg.what) {
            case -1:
                GardaTroToast.showMessage(context, "下载出错");
                killApp(context);
                break;
            case 0:
                // No null check here, so progress messages need a non-null dialog, unlike the
                // completion case.
                dialog.setProgress(msg.arg1);
                break;
            case 1:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // msg.obj carries the absolute APK path set by downloadApk. The install screen is
                // opened with the package-archive MIME type, and then the process exits at once.
                String apkPath = (String) msg.obj;
                Uri uri = Uri.fromFile(new File(apkPath));
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                System.exit(0);
                break;
            default:
                break;
        }
    }

    /**
     * Blocking network and file I/O, so it must run off the UI thread. It reports progress through
     * the handler with what=0 per chunk, what=1 with the file path on verified success, and
     * what=-1 for every failure.
     */
    static void downloadApk(Context context, String downloadUrl, Handler handler) {
        FileOutputStream out = null;
        InputStream in = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200, including redirects, ends in a failure message without
            // touching the disk.
            if (connection.getResponseCode() == 200) {
                int contentLength = connection.getContentLength();
                in = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // Takes the text after the last slash, e.g. ".../dl/game.apk" gives "game.apk".
                String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                // Environment.getExternalStorageState returns "mounted" when external storage is
                // writable. The file then goes to the external storage root, otherwise to the
                // app's cache directory.
                File file = new File(Environment.getExternalStorageState().equals("mounted")
                        ? Environment.getExternalStorageDirectory().toString()
                        : context.getCacheDir().toString(), fileName);
                // Removes any earlier file of the same name before writing.
                if (file.exists()) {
                    file.delete();
                }
                out = new FileOutputStream(file);
                int total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    Message progress = Message.obtain();
                    progress.what = 0;
                    // Percent of Content-Length as a float, truncated to int: 512000 of 2048000
                    // bytes gives 25. With an unknown length (-1) the value is negative, e.g. 1024
                    // bytes gives -102400.
                    progress.arg1 = (int) (total * 1.0F / contentLength * 100.0F);
                    handler.sendMessage(progress);
                }
                out.flush();
                // 仅在下载完整(长度未知时以签名校验为准)且签名与当前应用一致时通知安装, 否则报失败
                if (contentLength == total || contentLength == -1) {
                    // Install is offered only when the downloaded APK carries the same signature
                    // set as the running app.
                    if (isSignedLikeSelf(context, file.getAbsolutePath())) {
                        Message done = Message.obtain();
                        done.what = 1;
                        done.obj = file.getAbsolutePath();
                        handler.sendMessage(done);
                    } else {
                        // A mismatched APK is deleted, so its path never reaches the handler.
                        file.delete();
                        Message failed = Message.obtain();
                        failed.what = -1;
                        handler.sendMessage(failed);
                    }
                } else {
                    // A length mismatch, e.g. 2047000 bytes read against a Content-Length of
                    // 2048000, reports failure but leaves the partial file in place.
                    Message failed = Message.obtain();
                    failed.what = -1;
                    handler.sendMessage(failed);
                }
            } else {
                Message failed = Message.obtain();
                failed.what = -1;
                handler.sendMessage(failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message failed = Message.obtain();
            failed.what = -1;
            handler.sendMessage(failed);
        } finally {
            // Close errors are ignored so they cannot replace the message already sent.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false if either package lacks signatures, if the archive cannot be parsed (null
     * info) or if any lookup throws. It returns true only for identical signature sets.
     */
    private static boolean isSignedLikeSelf(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self == null || self.signatures == null || self.signatures.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates; Signature.equals compares the raw
            // signature bytes, so an extra or missing certificate on either side fails.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(self.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates and shows a dialog, so it must be called on the UI thread. The handler wraps that
     * dialog, and the background thread receives the same handler.
     */
    static void showDownloadDialog(SGGameProxyCommon proxy, Context context, String downloadUrl) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载");
        dialog.setMessage("正在下载，请稍后...");
        // Max of 100 matches the percent scale that downloadApk computes.
        dialog.setMax(100);
        dialog.setProgress(0);
        // Not cancelable, so the download cannot be dismissed by the user; only a completion or
        // failure message ends it.
        dialog.setCancelable(false);
        dialog.show();
        ProgressHandler handler = new ProgressHandler(proxy, context, dialog);
        new Thread(new ProxyTaskRunnable(proxy, context, downloadUrl, handler)).start();
    }

    /**
     * Builds the JSON string describing a successful login from the platform, the product id, the
     * channel parameters, a timestamp, the advertising ids and a device id.
     */
    public String getLoginSuccString(final Bundle bundle) {
        JSONObject loginSucc = new JSONObject();
        try {
            loginSucc.put("platform", platform);
            loginSucc.put("game", SGVar.productId);
            JSONObject channelParam = new JSONObject();
            if (null != bundle) {
                // Each bundle entry is copied by key with its value as stored; a null bundle
                // leaves channelParam empty.
                for (String key : bundle.keySet()) {
                    channelParam.put(key, bundle.get(key));
                }
            }
            // channelParam is stored as a serialized string, not a nested object, so readers must
            // parse it a second time.
            loginSucc.put("channelParam", channelParam.toString());
            loginSucc.put("time", SGUtils.timestamp());
            loginSucc.put("adId", SGVar.advertiseId);
            loginSucc.put("adCid", SGVar.adChannelChildId);
            // Requires SGCore to hold a context already.
            String udid = SGDeviceUtils.getOpenUDID(SGCore.instance().getmContext());
            loginSucc.put("deviceId", udid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginSucc.toString();
    }

    /**
     * Returns the very map passed to submitExtendData, so it can be null before that call or after
     * a null one.
     */
    public HashMap getRoleMap() {
        return roleMap;
    }

    /**
     * Returns the global user shared with setUid, setUName and the role setters.
     */
    @Override
    public SGUser getUser() {
        return SGVar.meUser;
    }

    public boolean has3rdExitView(final Activity activity) {

        SGWriteLogService.getInstance().writeLog("19、has3rdExitView");

        // Unlike the float-menu methods, exiter is not null-checked.
        return exiter.has3rdExitView(activity);
    }

    @Override
    public void hideFloatMenu(final Activity activity) {

        SGWriteLogService.getInstance().writeLog("12、hideFloatMenu");

        // A null userManager makes this a no-op.
        if (userManager != null) {
            userManager.hideFloatMenu(activity);
        }
    }

    public void initCallBack(SGResult result) {
        // The flag is updated even when no initCallback is registered.
        SGVar.platformHasInit = result.isOK();
        if (initCallback != null) {
            // On success the result goes through SGFrameCore.encryption with a
            // MainThreadResultPoster holding this proxy and the result, so initCallback is not
            // called directly here. Without an initCallback, this encryption step is skipped
            // entirely.
            if (result.isOK()) {
                // 加密配置
                SGFrameCore.instance().encryption(new MainThreadResultPoster(this,result));
            } else {
                // A failure is delivered directly, on whatever thread called initCallBack.
                initCallback.onComplete(result);
            }
        }
    }

    public void initServer(Activity activity, String serverId, SGCommonResult commonResult) {

        SGWriteLogService.getInstance().writeLog("4、initServer");

        SGFrameCore.instance().initServer(activity, serverId, commonResult);
    }

    public boolean isHasUserCenter() {

        SGWriteLogService.getInstance().writeLog("17、isHasUserCenter");

        // userManager must be non-null here; there is no guard as in the float-menu methods.
        return userManager.isHasUserCenter();
    }

    public boolean isSupportChangeAccount(Activity act, Bundle bundle) {

        SGWriteLogService.getInstance().writeLog("16、isSupportChangeAccount");

        // Both arguments are ignored; the answer comes only from the user manager.
        return userManager.isSupportChangeAccount();
    }

    @Override
    public void login(final Activity activity, Bundle data) {

        SGWriteLogService.getInstance().writeLog("2、login");

        // Returns before login happens; its outcome arrives through whatever the LoginRunnable
        // reports.
        activity.runOnUiThread(new LoginRunnable(this, activity, data));
    }

    @Override
    public void logout(final Activity activity, Bundle data) {

        SGWriteLogService.getInstance().writeLog("14、logout");

        activity.runOnUiThread(new LogoutRunnable(this, activity, data));
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode,
                                 Intent data) {
        SGWriteLogService.getInstance().writeLog("LifeCycle:onActivityResult");

        activityStub.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onCreate");

        // The update request uses SGVar.productId, channel and version, so these must be set
        // before onCreate. It starts before the activity stub sees onCreate.
        SGFrameCore.instance().update(
                SGVar.productId,
                SGVar.channel,
                SGVar.version,
                new UpdateResultCallback(this, activity));

        activityStub.onCreate(activity);
    }

    @Override
    public void onDestroy(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onDestroy");

        // The data center is shut down before the stub's onDestroy. onPause and onResume below
        // notify the stub first.
        SGDataCenter.getInstance().onDestroy();

        activityStub.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        activityStub.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onPause");

        activityStub.onPause(activity);
        SGDataCenter.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onRestart");

        activityStub.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onResume");

        activityStub.onResume(activity);
        SGDataCenter.getInstance().onResume();
    }

    public void onStart(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onStart");

        activityStub.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {

        SGWriteLogService.getInstance().writeLog("LifeCycle:onStop");

        activityStub.onStop(activity);
    }

    @Override
    public void payFixed(final Context context, String goodsId,
                         String goodsName, int price, int num, String payExt,
                         SGPayCallBackInf payCallBackInf) {

        SGWriteLogService.getInstance().writeLog("6、payFixed");

        // The callback URL goes into the SGPayParam below.
        String backUrl = SGConfig.instance().getCallbackURL();

        // The mode argument is 0 here and 1 in payUnFixed; price is passed to
        // GardaTroMoney.createFromRMBFen as a BigDecimal.
        final SGPayParam payParam = new SGPayParam(
                GardaTroMoney.createFromRMBFen(new BigDecimal(price)), payExt,
                backUrl, goodsName, goodsId, num,
                0, payCallBackInf);

        // Without a uid or server id, only a toast is shown; payCallBackInf is never called, and
        // context must be an Activity for the cast.
        if (SGUtils.isNullOrEmpty(uid) || SGUtils.isNullOrEmpty(SGVar.serverId)) {
            ((Activity) context).runOnUiThread(new PayFixedNoIdToast(this, context));
            return;
        }

        // The loading dialog ignores outside touches and is handed to the callback, which is
        // expected to close it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage("loading...");
        dialog.show();

        // The fixed flow sends the real price with the order and completes through
        // PayResultCallback.
        SGFrameCore.instance().getOrder(context, uid, SGVar.channel, charger.getChannelPayParams(payParam), goodsName, price,
                payExt, SGVar.signKey, new PayResultCallback(this, dialog, payParam, payCallBackInf, context));
    }

    @Override
    public void payUnFixed(final Context context, String goodsId,
                           String goodsName, int costMoney, int num, String payExt,
                           SGPayCallBackInf payCallBackInf) {

        SGWriteLogService.getInstance().writeLog("5、payUnFixed");

        String backUrl = SGConfig.instance().getCallbackURL();

        // Mode 1 marks the unfixed flow.
        final SGPayParam payParam = new SGPayParam(
                GardaTroMoney.createFromRMBFen(new BigDecimal(costMoney)),
                payExt, backUrl, goodsName, goodsId, num,
                1, payCallBackInf);

        // Same guard as payFixed: only a toast, and no result reaches payCallBackInf.
        if (SGUtils.isNullOrEmpty(uid) || SGUtils.isNullOrEmpty(SGVar.serverId)) {
            ((Activity) context).runOnUiThread(new PayUnfixedNoIdToast(this, context));
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setMessage("loading...");
        dialog.show();

        // The order is placed with an amount of 0. OrderCallback then fills in the order id and,
        // unless a failure is reported to payCallBackInf, runs charger.payUnFixed on the UI
        // thread.
        SGFrameCore.instance().getOrder(context, uid, SGVar.channel, charger.getChannelPayParams(payParam), goodsName, 0,
                payExt, SGVar.signKey, new OrderCallback(this, dialog, payParam, payCallBackInf, context));
    }

    @Override
    public void reportOptData(final Activity activity, final String nickName,
                              String roleId, String level, String vip,
                              String roleBalance, String operatorsType,
                              SGReportDataBackInf callback) {
        SGWriteLogService.getInstance().writeLog("9、reportOptData");

        // This constructor also carries vip, balance and operation type, unlike the ones used by
        // createRole and upgradeRole.
        final SGRoleParam roleParam = new SGRoleParam(roleId, nickName, level,
                vip, roleBalance, operatorsType, callback);
        activity.runOnUiThread(new ReportOptDataRunnable(this, activity, roleParam));
    }

    /**
     * Swapping a delegate affects already-posted tasks that read it through the proxy when they
     * run.
     */
    public void setActivityStub(SGActivityStubInf activityStub) {
        this.activityStub = activityStub;
    }

    public void setCharger(SGChargerInf charger) {
        this.charger = charger;
    }

    public void setExiter(SGExiterInf exiter) {
        this.exiter = exiter;
    }

    public void setInitCallBack(SGCommonResult initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * 设置用户名
     *
     * @param uName
     */
    public void setUName(String uName) {
        // The field and meUser are updated together; meUser must be non-null.
        this.userName = uName;
        SGVar.meUser.setThirdPartyUserName(userName);
    }

    /**
     * 设置用户ID
     *
     * @param uid
     */
    public void setUid(String uid) {
        // Both copies matter: the pay methods check the field, while createRole logs and
        // submitExtendData checks meUser's openId.
        this.uid = uid;
        SGVar.meUser.setOpenId(uid);

        SGWriteLogService.getInstance().writeLog("setUid");
    }

    @Override
    public void setUserListener(Activity context, SGUserListenerInf listener) {
        userManager.setUserListener(context, listener);
    }

    public void setUserManager(SGUserManagerInf userManager) {
        this.userManager = userManager;
    }

    @Override
    public void setUserRoleId(String roleId) {
        // The role setters write only to meUser and tell no delegate.
        SGVar.meUser.setRoleGameUid(roleId);
    }

    @Override
    public void setUserRoleLevel(String roleLevel) {
        SGVar.meUser.setRoleGameLevel(roleLevel);
    }

    @Override
    public void setUserRoleName(String roleName) {
        SGVar.meUser.setRoleGameName(roleName);
    }

    @Override
    public void showFloatMenu(Activity activity) {

        SGWriteLogService.getInstance().writeLog("11、showFloatMenu");

        if (userManager != null) {
            userManager.showFloatMenu(activity);
        }
    }

    public void submitExtendData(final Activity activity, final HashMap map) {

        SGWriteLogService.getInstance().writeLog("3、submitExtendData");

        // The map is stored before validation, so a null or empty map still replaces the previous
        // one.
        roleMap = map;

        if (map == null || map.isEmpty()) {
            return;
        }

        // All values are cast to String, so a non-String value throws ClassCastException and a
        // missing key gives null.
        String zoneId = (String) map.get("zoneId");
        String zoneName = (String) map.get("zoneName");

        SGVar.serverId = zoneId;
        // An empty zone name falls back to the id: {zoneId:"3"} gives serverId "3" and serverName
        // "3".
        if (SGUtils.isNullOrEmpty(zoneName)) {
            SGVar.serverName = zoneId;
        } else {
            SGVar.serverName = zoneName;
        }

        // The data center is told about the server only after serverId and serverName are set.
        SGDataCenter.getInstance().initServer();

        // A missing openId is logged as "uidIsNull" only outside debug mode; processing continues
        // either way.
        if (!SGVar.enableDebug && SGUtils.isNullOrEmpty(SGVar.meUser.getOpenId())) {
            SGDataCenter.getInstance().errLog("uidIsNull");
        }

        SGVar.meUser.setRoleGameLevel((String) map.get("roleLevel"));
        SGVar.meUser.setRoleGameName((String) map.get("roleName"));
        SGVar.meUser.setRoleGameUid((String) map.get("roleId"));

        Bundle bundle = new Bundle();
        bundle.putString("roleId", (String) map.get("roleId"));
        bundle.putString("roleName", (String) map.get("roleName"));
        bundle.putString("roleLevel", (String) map.get("roleLevel"));
        bundle.putString("zoneId", zoneId);
        // The raw zoneName is sent even when serverName fell back to the zone id, so it may be
        // null.
        bundle.putString("zoneName", zoneName);
        bundle.putString("isNewRole", (String) map.get("isNewRole"));

        // The delegate receives the role and zone fields as strings in a Bundle.
        userManager.submitExtendData(activity, bundle);
    }

    protected void upgradeApkTip(Context context, final String downloadUrl) {

        // The prompt title means "upgrade notice", and the message reports a forced update and
        // asks for Wi-Fi. "Close" gets ExitDialogClickListener; "Update" gets
        // ConfirmDialogClickListener with the download URL.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("升级提示");
        builder.setMessage("检测到游戏强更,请在wifi环境进行更新!");
        // Not cancelable, so back or outside taps cannot dismiss it; one of the two buttons must
        // be chosen.
        builder.setCancelable(false);
        builder.setNegativeButton("关闭", new ExitDialogClickListener(this, context));
        builder.setPositiveButton("更新", new ConfirmDialogClickListener(this, context, downloadUrl));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void upgradeRole(final Activity activity, String roleId,
                            String roleName, String roleLevel, String vipLevel,
                            SGRoleOptCallBackInf roleOptCallBackInf) {

        SGWriteLogService.getInstance().writeLog("8、upgradeRole");

        // The upgrade is recorded with role id and name before the runnable is posted.
        SGDataCenter.getInstance().logRoleUpgrade(roleId, roleName);

        final SGRoleParam roleParam = new SGRoleParam(roleId, roleName, roleLevel, vipLevel, roleOptCallBackInf);

        activity.runOnUiThread(new RoleUpgradeRunnable(this, activity, roleParam));

    }

    @Override
    public boolean userCenter(final Activity activity) {

        SGWriteLogService.getInstance().writeLog("18、userCenter");

        // The returned value is only the user manager's capability flag, read right after posting,
        // not the result of opening the user center.
        activity.runOnUiThread(new UserCenterRunnable(this, activity));

        return userManager.isHasUserCenter();
    }
}
