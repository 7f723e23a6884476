package com.jalnorix.player.widget;

/**
 * What may host a CommentDialog (its field host); nothing in the app sets one.
 */
interface SubmitCallback {
}
