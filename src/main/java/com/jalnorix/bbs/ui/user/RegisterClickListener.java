/*
 * Opens the registration screen on tap and listens for the close-login action while registration
 * runs.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.common.AppUtils;

class RegisterClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    RegisterClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
        activity.startActivity(new Intent(activity.context, RegisterActivity.class));
        // Each tap registers its own CloseLoginReceiver for the close-login action, built with
        // this listener.
        AppUtils.registerReceiver(activity.context, "com.jalnorix.bbs.action.CloseLogin", new CloseLoginReceiver(this));
    }
    
}
