/*
 * Builds the archive dialog from dialog_action and fills the name and description from the
 * ArchiveInfo. It wires save, upload, delete, cancel and close to listener classes that act on
 * this dialog's package-visible fields. Building it also writes to the shared AppContext: the
 * current archive, an error handler, and whether the game's data folder has files and the archive
 * file exists. saveHandler and uploadHandler take the results, isWorking marks a running action,
 * and archiveDao stays open until onStop.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.ArchiveDao;
import com.jalnorix.player.ui.cundang.ArchiveInfo;
import com.jalnorix.player.util.FileUtil;

import java.io.File;

/**
 * The dialog of a game's saved archive: a name and a description, and buttons that save the game's
 * data as a new archive, upload the archive and delete it. type 0 is an archive of a game, type 2 a
 * bookmark (deleting it forgets the record, keeping its files). An uploaded archive is sent to
 * callbackHandler.
 */
public class ActionDialog extends Dialog {
	final Context context;
	final int type;
	final ArchiveInfo archiveInfo;
	final ArchiveDao archiveDao;
	final Handler callbackHandler;
	final InputMethodManager inputMethodManager;
	/**
	 * Made as fields are initialised, before the constructor body runs, so they exist before any
	 * button can be tapped.
	 */
	final Handler saveHandler = new ResultHandler(this);
	final Handler uploadHandler = new ArchiveHandler(this);
	/**
	 * A single busy listener instance, shared wherever a tap should only ask the user to wait.
	 */
	final View.OnClickListener busyClickListener = new ActionBusyListener(this);
	/**
	 * False until an action sets it; isActionBlocked reads it.
	 */
	boolean isWorking;
	MessageDialog confirmDialog;
	TextView titleView;
	TextView statusView;
	ImageView closeIcon;
	EditText nameInput;
	EditText describeInput;
	View inputLayout;
	View progressLayout;
	Button confirmButton;
	Button cancelButton;

	public ActionDialog(Context context, int type, ArchiveInfo archiveInfo, Handler callbackHandler) {
		super(context, R.style.ActionDialog);
		this.context = context;
		this.type = type;
		this.archiveInfo = archiveInfo;
		this.callbackHandler = callbackHandler;
		archiveDao = new ArchiveDao(context);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.dialog_action);
		titleView = (TextView) findViewById(R.id.action_title_text);
		statusView = (TextView) findViewById(R.id.action_status);
		closeIcon = (ImageView) findViewById(R.id.action_close);
		nameInput = (EditText) findViewById(R.id.action_name);
		describeInput = (EditText) findViewById(R.id.action_describe);
		inputLayout = findViewById(R.id.action_input_layout);
		progressLayout = findViewById(R.id.action_progress_layout);
		confirmButton = (Button) findViewById(R.id.action_save);
		cancelButton = (Button) findViewById(R.id.action_cancel);
		// The inputs start with the archive's stored name and description.
		nameInput.setText(archiveInfo.getBkname());
		describeInput.setText(archiveInfo.getDescribe());
		confirmButton.setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.action_upload).setOnClickListener(new SaveConfirmListener(this));
		findViewById(R.id.action_delete).setOnClickListener(new DeleteClickListener(this));
		// One close listener instance serves both the cancel button and the close icon.
		View.OnClickListener close = new ActionCloseListener(this);
		cancelButton.setOnClickListener(close);
		closeIcon.setOnClickListener(close);

		AppContext app = AppContext.getInstance();
		// These AppContext fields are shared, and each new ActionDialog overwrites them, so they
		// describe the dialog built last.
		app.currentArchive = archiveInfo;
		app.archiveHandler = new ErrorHandler(this);
		// list() is null when the folder is missing or is not a folder, and gameDataReady needs at
		// least one entry, so an empty folder also counts as not ready.
		String[] data = new File(AppContext.getGameDataPath(archiveInfo.getPkname())).list();
		app.gameDataReady = data != null && data.length > 0;
		// exists is false for a null path, so an archive with no path counts as having no file.
		app.archiveFileReady = FileUtil.exists(archiveInfo.getPath());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The dao opened in the constructor is closed when the dialog stops, so it must not be
		// used after that.
		archiveDao.close();
	}

	/** While a save or upload runs, the buttons do nothing. */
	boolean isActionBlocked() {
		return isWorking;
	}
}
