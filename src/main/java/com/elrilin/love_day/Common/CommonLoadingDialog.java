/*
 * Full-screen translucent dialog that dims what is behind it and shows a frame-animation loading
 * indicator. The constructor stores a show/hide flag, and onCreate, which runs when the dialog is
 * first shown, applies it through setLayout. The flag is static, so the value from the most
 * recently built instance is the one any later onCreate reads.
 */
package com.elrilin.love_day.Common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrilin.love_day.R;

public class CommonLoadingDialog extends Dialog {

    private Context mContext;
    /**
     * Shared by all instances; each constructor overwrites it.
     */
    private static Boolean mStatus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();

        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // 0.8 makes the content behind 80% dark.
        lpWindow.dimAmount = 0.8F;

        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.common_loading);

        setLayout();
    }

    public CommonLoadingDialog(Context context, boolean status) {
        // The translucent no-title theme lets the dialog cover the screen without a frame.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        CommonLoadingDialog.mStatus = Boolean.valueOf(status);
        this.mContext = context;

    }

    private void setLayout() {

        ImageView AppLodingAnimation = (ImageView) findViewById(R.id.AppLodingAnimation);
        RelativeLayout loding_view = (RelativeLayout) findViewById(R.id.loding_view);

        AppLodingAnimation.setBackgroundResource(R.drawable.loading_anim);
        // The background is read back only after setBackgroundResource, so the cast depends on
        // loading_anim being a frame animation.
        AnimationDrawable frameAnimation = (AnimationDrawable) AppLodingAnimation.getBackground();

        // With status false the view is hidden and its animation stopped, so the dialog shows only
        // the dim layer.
        if (mStatus) {
            loding_view.setVisibility(View.VISIBLE);
            frameAnimation.start();
        } else {
            loding_view.setVisibility(View.GONE);
            frameAnimation.stop();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
