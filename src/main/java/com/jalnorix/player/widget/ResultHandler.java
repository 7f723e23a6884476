/*
 * Handles the message that reports the outcome of a save for an ActionDialog. Four result codes
 * each show a toast; success also updates the bookmark count, refreshes the cache, and stores the
 * new archive record. The owning dialog is dismissed for every code, including codes that match no
 * case.
 */
package com.jalnorix.player.widget;

import android.os.Handler;
import android.os.Message;

import com.jalnorix.player.ui.AppContext;
import com.jalnorix.player.ui.cundang.BookmarkCache;
import com.jalnorix.player.util.MessageUtil;

class ResultHandler extends Handler{
	final ActionDialog owner;
	
	ResultHandler(ActionDialog owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			MessageUtil.showToast(owner.context, 2131493243);
			break;
		case 0:
			MessageUtil.showToast(owner.context, 2131493226);

			// The count is kept per package name. No stored entry gives 1, and a stored 3 gives 4.
			Integer storedCount = BookmarkCache.getInstance().countMap
					.get(owner.archiveInfo.getPkname());
			int count = 1;
			if (storedCount == null) {
				count = 1;
			} else {
				count = storedCount + 1;
			}
			BookmarkCache.getInstance().countMap.put(
					owner.archiveInfo.getPkname(), count);
			// The cache is notified after the count is stored, so any view that listens to it
			// reads the new value.
			BookmarkCache.getInstance().notifyDataSetChanged();

			String savedPath;
			// On success, obj must be the path of the saved file as a String.
			savedPath = (String) msg.obj;
			owner.archiveInfo.setPath(savedPath);
			owner.archiveInfo.setCreatedate(AppContext
					.getCreateDate(savedPath));
			// The path and creation date are set before save, so the record is stored with both.
			// The same count then goes to the database.
			owner.archiveDao.save(owner.archiveInfo);
			owner.archiveDao.updateCount(owner.archiveInfo.getPkname(), count);
			break;
		case 1:
			MessageUtil.showToast(owner.context, 2131493227);
			break;
		case 2:
			MessageUtil.showToast(owner.context, 2131493228);
			break;
		}
		owner.dismiss();
	}
}
