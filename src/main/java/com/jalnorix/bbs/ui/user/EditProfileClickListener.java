/*
 * Opens the profile editor on tap, passing the activity's current userInfo as a serializable extra
 * under the key data.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditProfileClickListener implements View.OnClickListener {
	
	final UserInfoActiviy activity;
	
	EditProfileClickListener(UserInfoActiviy activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity.context, EditUserInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", activity.userInfo);
		intent.putExtras(bundle);
		// Request code 1110 identifies this launch when the editor's result comes back to the
		// activity.
		activity.startActivityForResult(intent, 1110);
	}

}
