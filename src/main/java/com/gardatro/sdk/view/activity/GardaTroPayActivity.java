/*
 * Hosts the payment flow in one container view. It starts on the loading fragment and later swaps
 * in the pay or bind screens, recording each of those in its own list used as a back stack.
 * Request data and the result listener come in through the static payInfo and callBack, and
 * mLastLyOrderId is cleared on every create. payCallBack is the exit path: it posts
 * PayCallBackRunnable to the UI thread, which reports the result, may open binding in
 * GardaTroMainActivity, and finishes this activity.
 */
package com.gardatro.sdk.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseActivity;
import com.gardatro.sdk.view.fragment.pay.GardaTroPayFragment;
import com.gardatro.sdk.view.fragment.pay.GardaTroPayLoadFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroBindFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroGuestBindFragment;

import java.util.ArrayList;

public class GardaTroPayActivity extends GardaTroBaseActivity{

    public static String mLastLyOrderId = "";
    //外部回调
    public static IGardaTroCallBack callBack;
    //充值请求参数
    public static GardaTroPayInfo payInfo;

    /**
     * Container recolored by PayBackgroundRunnable; assigned in onCreate before any screen is
     * shown.
     */
    View mainView;

    private ArrayList fragmentStack = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GardaTroResourceUtil.getLayout(this, "ly_activity_pay_layout"));
        //重置mLastLyOrderId
        mLastLyOrderId = "";

        mainView = findViewById(GardaTroResourceUtil.getId(this, "ly_main_view"));
        // The balance is loaded first; PayUserInfoResult then opens the pay screen.
        gotoPayLoadFragment();
    }

    /**
     * PayBackgroundRunnable resolves colorId as a color resource, which is why gotoPayFragment
     * passes android.R.color.white rather than a color value.
     */
    private void setPayBackground(int colorId){
        //更新UI 改变主界面背景颜色
        runOnUiThread(new PayBackgroundRunnable(this, colorId));
    }

    public void gotoPayFragment(){
        setPayBackground(android.R.color.white);
        GardaTroPayFragment fragment = new GardaTroPayFragment();
        // The pay screen receives the same extras this activity was started with.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    public void goToBindFragment(){
        setPayBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色
        GardaTroBindFragment fragment = new GardaTroBindFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    public void goToGuestBindFragment(){
        setPayBackground( GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));//设置背景色

        GardaTroGuestBindFragment fragment = new GardaTroGuestBindFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
        fragmentStack.add(fragment);
    }

    /**
     * The loading screen is never added to the list, so back while it shows finishes the activity,
     * and the pay screen becomes the first entry.
     */
    public void gotoPayLoadFragment(){
        setPayBackground(GardaTroResourceUtil.getColor(this, "ly_color_cc000000"));
        GardaTroPayLoadFragment fragment = new GardaTroPayLoadFragment();
        getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
    }

    public void payCallBack(final int code, final Object data){
        runOnUiThread(new PayCallBackRunnable(this, code, data));
    }

    @Override
    public void finish() {
        super.finish();
        fragmentStack.clear();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onBackPressed() {
        if(getCurrentFocus() != null){
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Example: the list [Pay, Bind] goes back to Pay and becomes [Pay]; a second back finds
        // one entry and finishes, as does back with an empty list.
        if(fragmentStack.size() <= 1){
            finish();
        }else{
            Fragment fragment = (Fragment)fragmentStack.get(fragmentStack.size() - 2);
            getSupportFragmentManager().beginTransaction().replace(GardaTroResourceUtil.getId(this, "ly_main_view"), fragment).commitAllowingStateLoss();
            fragmentStack.remove(fragmentStack.size() - 1);
        }
    }
}
