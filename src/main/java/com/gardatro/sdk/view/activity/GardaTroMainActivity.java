/*
 * Hosts the SDK account screens in one container view, swapping fragments into it and keeping its
 * own list of shown fragments as a back stack instead of the fragment manager's. onCreate picks
 * the first screen from the action extra. The float button opens the user center. The unbind flag
 * opens guest or normal binding, depending on whether the user is a trial account. Otherwise a
 * saved token goes straight to the logging-in screen, while no token first fetches the user limits
 * through UserLimitCallback. Each goTo method recolors the container through setMainBackground,
 * replaces the fragment and appends it to the list, and onBackPressed pops that list. Callers get
 * results through the static callBack, which updateUser triggers on a successful login.
 */
package com.gardatro.sdk.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseActivity;
import com.gardatro.sdk.view.fragment.GardaTroAgreementFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroFastJoinFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroForgetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuidebindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroInputPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroResetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroSignInFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroUserCenterFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

import java.util.ArrayList;

/**
 * Helper runnables in this package reach the activity through its fields, such as mainView, so
 * those fields are package-visible or public rather than private.
 */
public class GardaTroMainActivity extends GardaTroBaseActivity{

    //外部传入的界面参数
    public static final String ACTION = "action";
    /**
     * Values for the ACTION extra; any other value, including the default 0 when the extra is
     * absent, takes the token or user-limit path in onCreate.
     */
    public static final int FLAG_FLOATCLICK = 1;
    public static final int FLAG_UNBIND_ACCOUNT = 2;

    //外部回调
    public static IGardaTroCallBack callBack;
    //上次登录帐号
    public static String mLastLoginAccount = "";

    public String mLastAccount;
    public String mLastPwd;
    /**
     * Set by goToInputPwdFragment and goToGuestPwdFragment from their arguments before the
     * password fragment is created and shown.
     */
    public String mLastVerPhone;
    public String mLastVerCode;

    /**
     * Container view ly_main_view: fragments are placed into it by id and MainBackgroundRunnable
     * recolors it, so it must be assigned in onCreate before any goTo method runs.
     */
    View mainView;

    /**
     * Last type passed to goToWelcomeFragment, stored before the welcome fragment is created and
     * committed.
     */
    public GardaTroWelcomeFragment.GOTO_GAME_TYPE mType;

    public boolean isAutoLogin = false;

    /**
     * Raw list of fragments in display order with the top at the end; every replace here is
     * committed without addToBackStack, so this list is the only history onBackPressed can walk.
     */
    private ArrayList fragmentStack = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GardaTroResourceUtil.getLayout(this, "ly_activity_main_layout"));
        //获取窗口属性
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mainView = findViewById(GardaTroResourceUtil.getId(this, "ly_main_view"));

        // A missing extra reads as 0 and falls through to the final else.
        int action = getIntent().getIntExtra(ACTION,0);
        if(action == FLAG_FLOATCLICK){
            goToUserCenterFragment();
        }else if(action == FLAG_UNBIND_ACCOUNT){
            // Trial users get the guest bind screen, all others the normal bind screen.
            if(GardaTroConfig.user.isTrial()){
                goToGuestBindFragment();
            }else{
                goToBindFragment();
            }
        }else{
            String token = GardaTroSharedPUtils.getString(this, "token", "");
            // A stored token skips the user-limit request and goes straight to the logging-in
            // screen.
            if(!GardaTroUtils.isNullOrEmpty(token)){
                //直接进入登录流程
                goToLoginingFragment();
            }else{
                //请求SDK用户参数信息
                GardaTroProgressDialog pDialog = GardaTroProgressDialog.createDialog(this);
                // The dialog cannot be cancelled, so the screen stays blocked until
                // UserLimitUpdater dismisses it and opens the first login screen.
                pDialog.setCancelable(false);
                pDialog.show();
                GardaTroCore.instance().userLimit(new UserLimitCallback(this ,pDialog));
            }
        }
    }

    /**
     * MainBackgroundRunnable resolves colorId as a color resource, so pass a resource id, not a
     * color value. runOnUiThread lets background threads call this and runs at once when already
     * on the UI thread.
     */
    private void setMainBackground(int colorId){
        //更新UI 改变主界面背景颜色
        runOnUiThread(new MainBackgroundRunnable(this, colorId));
    }

    /**
     * 跳转到账号登录界面，isClearStack 为 true 时清空堆栈
     */
    public void goToAccountLoginFragment(boolean isClearStack){
        // Clearing makes the login screen the only entry, so back then reaches the single-entry
        // case in onBackPressed and goes to the default activity handling; isShowBack is a static
        // flag and is set before the fragment is created.
        if(isClearStack){
            GardaTroAccountLoginFragment.isShowBack = false;
            fragmentStack.clear();
        }else{
            GardaTroAccountLoginFragment.isShowBack = true;
        }

        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroAccountLoginFragment fragment = new GardaTroAccountLoginFragment();
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState, at the cost that the change can be lost if the activity state is
        // restored; every goTo method here commits the same way.
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * 快速进入界面
     */
    public void goToFastJoinFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroFastJoinFragment fragment = new GardaTroFastJoinFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到注册界面（填写密码）
     */
    public void goToInputPwdFragment(String account, String code){
        mLastVerPhone = account;
        mLastVerCode = code;

        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroInputPwdFragment fragment = new GardaTroInputPwdFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到注册界面
     */
    public void goToSignInFragment(){

        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroSignInFragment fragment = new GardaTroSignInFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到协议界面
     */
    public void goToAgreementFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroAgreementFragment fragment = new GardaTroAgreementFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到忘记密码界面
     */
    public void goToForGetPwdFragment(){

        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroForgetPwdFragment fragment = new GardaTroForgetPwdFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * 跳转到游客绑定页面
     */
    public void goToGuestBindFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroGuestBindFragment fragment = new GardaTroGuestBindFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到绑定页面
     */
    public void goToBindFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroBindFragment fragment = new GardaTroBindFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 跳转到引导绑定页面
     */
    public void goToGuideBindFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroGuidebindFragment fragment = new GardaTroGuidebindFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * 跳转到重置密码页面
     */
    public void goToResetPwdFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroResetPwdFragment fragment = new GardaTroResetPwdFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * 跳转到设置游客密码界面
     */
    public void goToGuestPwdFragment(String account, String code){
        mLastVerPhone = account;
        mLastVerCode = code;

        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroGuestPwdFragment fragment = new GardaTroGuestPwdFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }
    /**
     * 登陆中界面
     */
    public void goToLoginingFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroLoginFragment fragment = new GardaTroLoginFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * 欢迎界面
     */
    public void goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE type){
        // Transparent here and in the user center, whereas the other screens use
        // ly_color_cc000000.
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_transparent"));//设置背景色
        mType = type;
        GardaTroWelcomeFragment fragment = new GardaTroWelcomeFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        // Clearing after the replace leaves the welcome screen as the only entry, and
        // onBackPressed ignores back while it is on top.
        fragmentStack.clear();
        fragmentStack.add(fragment);
    }

    /**
     * 浮动按钮点击切换到用户中心界面
     */
    public void goToUserCenterFragment(){
        setMainBackground( GardaTroResourceUtil.getColor(this, "ly_color_transparent"));//设置背景色

        GardaTroUserCenterFragment fragment = new GardaTroUserCenterFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        // The user center becomes the sole entry, so back from it goes to the default activity
        // handling. Screens opened from it return here through onBackPressed, which restores the
        // transparent background.
        fragmentStack.clear();
        fragmentStack.add(fragment);
    }

    /**
     * The token is saved whatever the result, so a failed login stores whatever token
     * GardaTroConfig.user currently holds.
     */
    public void updateUser(GardaTroResult result, Bundle bundle){
        //保存token
        GardaTroSharedPUtils.putString(this, "token", GardaTroConfig.user.getToken());
        // Only success posts MainCallBackRunnable, which reports the login to the static callBack
        // on the UI thread; a failed result reports nothing from here.
        if(result.isOK()){
            runOnUiThread(new MainCallBackRunnable(this));
        }
    }

    @Override
    public void finish() {
        super.finish();
        fragmentStack.clear();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onBackPressed() {
        // Nothing recorded yet, for example before the first screen has been chosen, so back does
        // nothing.
        if(fragmentStack.size() <= 0){
            return;
        }

        Fragment topFragment = (Fragment)fragmentStack.get(fragmentStack.size() - 1);
        // Back is refused on the welcome screen as well as on the logging-in screen.
        if(topFragment instanceof GardaTroLoginFragment || topFragment instanceof GardaTroWelcomeFragment){
            //登陆中不允许关闭主界面
            return;
        }

        // Closes any soft keyboard opened from the focused view before the screen changes.
        if(getCurrentFocus() != null){
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // A single entry has nothing below it, so the default activity handling runs.
        if(1 == fragmentStack.size()){
            super.onBackPressed();
        }else{
            // Example: the list [AccountLogin, SignIn, InputPwd] shows SignIn again and becomes
            // [AccountLogin, SignIn]; the earlier fragment instance is reused, not recreated.
            Fragment fragment = (Fragment)fragmentStack.get(fragmentStack.size() - 2);
            if(fragment instanceof GardaTroUserCenterFragment){
                // Only a return to the user center resets the background here; returning to any
                // other screen keeps the current color.
                setMainBackground(GardaTroResourceUtil.getColor(this, "ly_color_transparent"));
            }

            getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
            // The top is removed only after the entry below it has been read at index size - 2.
            fragmentStack.remove(fragmentStack.size() - 1);
        }
    }
}
