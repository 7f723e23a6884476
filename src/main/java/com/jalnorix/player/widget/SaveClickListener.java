/*
 * Starts a local archive save from an ActionDialog. It copies the typed name and description into
 * the archive record, hands that record to AppContext with the dialog's save handler, and switches
 * the dialog to its progress state.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.ui.AppContext;

class SaveClickListener implements View.OnClickListener {

	final ActionDialog owner;

	SaveClickListener(ActionDialog actionDialog) {
		this.owner = actionDialog;
	}

	@Override
	public void onClick(View view) {
		// Unlike SaveConfirmListener, this makes no gameDataReady or archiveFileReady check.
		if (owner.isActionBlocked())
			return;
		// isWorking is set before any other step, presumably so that isActionBlocked can refuse a
		// second click while this save runs.
		owner.isWorking = true;
		String bkname = owner.nameInput.getText().toString();
		String describe = owner.describeInput.getText().toString();
		// The name and description are set before the record is handed to saveArchive, so they
		// travel with it.
		owner.archiveInfo.setBkname(bkname);
		owner.archiveInfo.setDescribe(describe);
		AppContext.getInstance().saveArchive(owner.archiveInfo,
				owner.saveHandler);
		owner.inputLayout.setVisibility(View.GONE);
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.confirmButton.setVisibility(View.GONE);
		// From here on, cancel and close go to the busy listener and no longer close the dialog.
		owner.cancelButton.setOnClickListener(owner.busyClickListener);
		owner.closeIcon.setOnClickListener(owner.busyClickListener);
		owner.titleView.setText(owner.context.getString(2131493255));
	}
}
