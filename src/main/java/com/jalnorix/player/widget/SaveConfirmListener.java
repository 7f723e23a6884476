/*
 * Starts an archive upload from an ActionDialog. It hides the keyboard, stores the typed name and
 * description on the archive record, calls AppContext.uploadArchive with the game's package name
 * and the dialog's upload handler, and then switches the dialog to its progress state with cancel
 * and close routed to the busy listener.
 */
package com.jalnorix.player.widget;

import android.view.View;

import com.jalnorix.player.ui.AppContext;

class SaveConfirmListener implements View.OnClickListener {
	final ActionDialog owner;

	SaveConfirmListener(ActionDialog actionDialog) {
		this.owner = actionDialog;
	}

	@Override
	public void onClick(View view) {
		// The click is ignored while actions are blocked, or when neither gameDataReady nor
		// archiveFileReady is set.
		if (owner.isActionBlocked())
			return;
		if (!AppContext.getInstance().gameDataReady
				&& !AppContext.getInstance().archiveFileReady)
			return;
		// Set only after both guards have passed, so a click that is refused leaves the flag
		// unchanged.
		owner.isWorking = true;
		// The keyboard is hidden for each of the two inputs, because either one may hold focus.
		owner.inputMethodManager.hideSoftInputFromWindow(owner.nameInput.getWindowToken(), 0);
		owner.inputMethodManager.hideSoftInputFromWindow(owner.describeInput.getWindowToken(), 0);
		String bkname = owner.nameInput.getText().toString();
		String describe = owner.describeInput.getText().toString();
		// uploadArchive receives only the package name. The name and description are stored on the
		// owner's shared archiveInfo, where code that reads that record later will find them.
		owner.archiveInfo.setBkname(bkname);
		owner.archiveInfo.setDescribe(describe);
		String gamePkname = owner.archiveInfo.getPkname();
		AppContext.getInstance().uploadArchive(gamePkname, owner.uploadHandler);

		owner.inputLayout.setVisibility(View.GONE);
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.confirmButton.setVisibility(View.GONE);
		owner.cancelButton.setOnClickListener(owner.busyClickListener);
		owner.closeIcon.setOnClickListener(owner.busyClickListener);
		owner.titleView.setText(owner.context.getString(2131493255));
	}

}
