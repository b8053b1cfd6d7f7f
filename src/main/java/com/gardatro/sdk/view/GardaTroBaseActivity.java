package com.gardatro.sdk.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroConfig;

/**
 * Base for the SDK activities; hides the title bar and locks orientation from
 * GardaTroConfig.orientation, where 1 means landscape and any other value portrait.
 */
public class GardaTroBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in subclasses; requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(GardaTroConstant.ORIENTATION_LANDSCAPE == GardaTroConfig.orientation){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }

    }
}
