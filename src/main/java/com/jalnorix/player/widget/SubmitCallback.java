package com.jalnorix.player.widget;

// TEMP(issue 6): owner issue 3
interface SubmitCallback {
}
