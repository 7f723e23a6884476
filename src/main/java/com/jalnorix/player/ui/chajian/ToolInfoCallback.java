/*
 * Receives the loaded Tool for ChajianInfoActivity. A null result keeps the intent's tool, and
 * bindTool runs either way.
 */
package com.jalnorix.player.ui.chajian;

import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.json.Tool;

class ToolInfoCallback implements ResultCallback {
	
	final ChajianInfoActivity activity;
	
	ToolInfoCallback(ChajianInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		Tool tool = (Tool) result;
		
		// 更新插件信息
		if (tool != null) {
			activity.tool = tool;
		}
		
		// 绑定插件
		activity.bindTool();
	}
	
}
