package com.jalnorix.bbs.ui.user;

import android.app.Activity;

// TEMP(issue 9): owner issue 8
public class UserInfoActiviy extends Activity {
}
