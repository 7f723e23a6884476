/*
 * Builds its views and window attributes once, in the constructor, and is then set up through
 * chaining setters that each return this. The positive and negative buttons stay hidden until a
 * setter gives them text and a ConfirmCallback. The callback is stored in a field that the click
 * listeners read. showContent trades the button row for the content row. The back key is swallowed
 * while the cancelable flag is false.
 */
package com.jalnorix.player.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 居中显示消息的Dialog
 * 
 */
public class MessageDialog extends Dialog {

	private Context context;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private TextView messageView;
	private TextView titleView;
	private ImageView iconView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView closeView;
	private LinearLayout buttonLayout;
	private boolean cancelable = true;
	private LinearLayout messageLayout;
	private TextView contentView;
	/**
	 * Each listener is read by its button's click listener and stays null until the matching
	 * setter runs.
	 */
	ConfirmCallback positiveListener;
	ConfirmCallback negativeListener;

	public MessageDialog(Context context) {
		super(context, 2131427334);
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(2130903195, null);
		iconView = (ImageView) dialogView.findViewById(2131165582);
		closeView = (ImageView) dialogView.findViewById(2131165898);
		positiveButton = (Button) dialogView.findViewById(2131165647);
		negativeButton = (Button) dialogView.findViewById(2131165648);
		titleView = (TextView) dialogView.findViewById(2131165641);
		messageView = (TextView) dialogView.findViewById(2131165897);
		buttonLayout = (LinearLayout) dialogView
				.findViewById(2131165642);
		messageLayout = (LinearLayout) dialogView
				.findViewById(2131165644);
		contentView = (TextView) dialogView.findViewById(2131165646);
		setContentView(dialogView);
		// Touch-outside cancelling is off, so the dialog closes only through the buttons, the
		// icon, the close image or the back key.
		setCanceledOnTouchOutside(false);
		params = this.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.dimAmount = 0.0f;
		params.alpha = 1.0f;
		this.getWindow().setAttributes(params);
		// Both buttons start hidden, so a dialog built without setPositiveButton or
		// setNegativeButton shows neither of them.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		iconView.setOnClickListener(new IconClickListener(this));
		closeView.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Takes the text now held in the message view, not the title, and shows it through
	 * showContent.
	 */
	public MessageDialog showTitleAsMessage() {
		String message = messageView.getText().toString();
		return showContent(message);
	}

	public MessageDialog hidePositiveButton() {
		positiveButton.setVisibility(View.GONE);
		return this;
	}

	public MessageDialog setHeadline(int resId) {
		titleView.setText(context.getString(resId));
		return this;
	}

	public MessageDialog setHeadline(String s) {
		titleView.setText(s);
		return this;
	}

	/** A title set with setTitle (a string or its id) shows in the headline too. */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * Only the back key reads this flag; it is separate from Dialog.setCancelable.
	 */
	public MessageDialog setCancelableFlag(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * The text goes into both the message view and the content view, so it shows whichever of the
	 * two rows is visible.
	 */
	public MessageDialog setMessageText(String s) {
		messageView.setText(s);
		contentView.setText(s);
		return this;
	}

	public MessageDialog setPositiveButton(int resId, ConfirmCallback listener) {
		return setPositiveButton(context.getString(resId), listener);
	}

	/**
	 * Calling this makes the button visible and replaces any callback set before.
	 */
	public MessageDialog setPositiveButton(String s, ConfirmCallback listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(s);
		positiveListener = listener;
		return this;
	}

	public MessageDialog setMessageText(int resId) {
		return setMessageText(context.getString(resId));
	}

	public MessageDialog setNegativeButton(int resId, ConfirmCallback listener) {
		return setNegativeButton(context.getString(resId), listener);
	}

	public MessageDialog setNegativeButton(String s, ConfirmCallback listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(s);
		negativeListener = listener;
		return this;
	}

	public MessageDialog hideIcon() {
		iconView.setVisibility(View.GONE);
		return this;
	}

	/**
	 * The resource id is resolved through the dialog's own context.
	 */
	public MessageDialog showContent(int resId) {
		return showContent(context.getString(resId));
	}

	public MessageDialog showContent(String message) {
		// Hides the button row and shows the content row in its place. Buttons set earlier
		// therefore disappear with it.
		buttonLayout.setVisibility(View.GONE);
		messageLayout.setVisibility(View.VISIBLE);
		contentView.setText(message);
		return this;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When cancelable is false, the back key's down event is consumed and the dialog stays
		// open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!cancelable) {
				return true;
			} else {
				return super.dispatchKeyEvent(event);
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
