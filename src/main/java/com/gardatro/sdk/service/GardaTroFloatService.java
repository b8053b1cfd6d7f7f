package com.gardatro.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.FloatView;

/**
 * Shows a floating button in its own window while the service runs; tapping it opens
 * GardaTroMainActivity.
 */
public class GardaTroFloatService extends Service implements View.OnClickListener{

    private WindowManager windowManager = null;

    private WindowManager.LayoutParams windowParams = null;

    private FloatView floatView = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity from here.
        Intent intent=new Intent(this, GardaTroMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "action" extra tells GardaTroMainActivity which screen to show for a tap on the float.
        intent.putExtra("action", GardaTroMainActivity.FLAG_FLOATCLICK);
        startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is used so the view does not hold on to the service.
        floatView = new FloatView(getApplicationContext());
        floatView.setOnClickListener(this);
        floatView.setImageResource(GardaTroResourceUtil.getDrawable(getApplicationContext(),"ly_user_center_selector"));
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // These are the shared params from GardaTroGameSDK, so the fields set below also change what
        // every other user of that object sees.
        windowParams = GardaTroGameSDK.windowParams;
        // The window type depends on the API level, and the KITKAT boundary has to stay here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        windowParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps key input with the game, and NOT_TOUCH_MODAL passes touches outside
        // the button to the windows below.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, so (0, 0) puts the
        // button in that corner.
        windowParams.gravity = Gravity.LEFT|Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(floatView, windowParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must be the same view that onCreate added; removing a view that is not attached
        // throws.
        windowManager.removeView(floatView);
    }
}
