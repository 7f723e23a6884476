package com.jalnorix.player.ui.common;

import android.app.Activity;

// TEMP(issue 9): owner issue 5
public class SearchActivity extends Activity {
}
