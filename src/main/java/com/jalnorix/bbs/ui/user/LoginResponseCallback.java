/*
 * Handles the password-login result. A failure is reported by toast. A success saves the nickname,
 * and the access key only if remember is checked. It then sets global login state with a zeroed
 * unread count, finishes the login screen, may navigate, and broadcasts login success.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.AppUtils;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PreferenceHelper;

class LoginResponseCallback implements ResponseCallback {

    final ForumLoginActivity activity;

    LoginResponseCallback(ForumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {

        UserInfoResponse r = (UserInfoResponse) obj;

        // The dialog is dismissed before any branch, so it closes on success, on server error and
        // on a null response alike.
        LoadingDialog.dismiss();

        if (r != null) {

            // A non-null response with a nonzero ResultCode shows the server's own ResultDescripts
            // text.
            if (r.ResultCode != 0) {//登陆失败

                AppUtils.showToast(activity.context, r.ResultDescripts);
            } else {//登陆成功

                PreferenceHelper.getInstance(activity.context).putString("loginUserName", r.Nickname);

                // The checkbox is read again at result time, so a change made while waiting
                // counts. When it is unchecked, only the nickname is persisted.
                if (activity.rememberCheckBox.isChecked()) {//记住密码

                    PreferenceHelper.getInstance(activity.context).putString("AccessKey", r.AccessKey);
                }

                AppUtils.log("ForumLoginActivity", r.Nickname);

                // Global state is set before the success broadcast below is sent.
                AppState.accessKey = r.AccessKey;
                AppState.isLoggedIn = true;
                //清空未读消息
                AppState.unreadMessages.setCount(0);
                AppState.unreadMessages.update();

                AppUtils.showTimedToast(activity.context, "登录成功", 2000);

                activity.finish();

                // navigateAfterLogin decides whether to jump to destination 0 after the screen is
                // finished.
                if (activity.navigateAfterLogin) {

                    AppUtils.navigateTo(activity.context, 0);
                }
                AppUtils.sendBroadcast(activity.context, "com.jalnorix.bbs.action.LoginSuccess");
            }
        } else {

            // A null response is reported as a likely network failure.
            AppUtils.showToast(activity.context, "登录失败，请检查是否网络原因");
        }
    }

}
