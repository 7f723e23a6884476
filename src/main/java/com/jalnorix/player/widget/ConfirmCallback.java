/*
 * Callback that receives the dialog itself, so the action can close or inspect it.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;

/**
 * What a dialog's button does, given the dialog.
 */
public interface ConfirmCallback {
	void onClick(Dialog dialog);
}
