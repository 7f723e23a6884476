/*
 * Checks the login form on tap and then starts a password login. An empty nickname or password
 * shows a toast and stops. Otherwise a loading dialog appears and the user processor is called
 * with the activity's shared login callback.
 */
package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

    final ForumLoginActivity activity;

    LoginClickListener(ForumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String username = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        // The remember choice is read at tap time and passed along with the credentials.
        boolean isRemember = activity.rememberCheckBox.isChecked();

        // The nickname is checked before the password, so when both are empty only the nickname
        // prompt shows.
        if (StringUtils.isEmpty(username)) {

            AppUtils.showToast(activity.context, "请输入昵称！");
        } else if(StringUtils.isEmpty(password)) {

            AppUtils.showToast(activity.context, "请输入密码！");
        } else {

            LoadingDialog.show(v, "登陆中");
            // The loading dialog opened above is closed by the login callback when the result
            // arrives.
            activity.userProcessor.login(username, password, isRemember, activity.loginCallback);
        }
    }
}
