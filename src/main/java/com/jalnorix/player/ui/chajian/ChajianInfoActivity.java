/*
 * Shows one plugin's icon, name and description, first from the Tool passed in the launching
 * intent and again once ToolInfoLoader returns fuller data. onCreate finds the views, sets
 * listeners, binds the intent's tool at once, then starts the load whose callback replaces tool
 * and calls bindTool again.
 */
package com.jalnorix.player.ui.chajian;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.callback.ResultCallback;
import com.jalnorix.player.data.ToolInfoLoader;
import com.jalnorix.player.json.Tool;
import com.jalnorix.player.ui.BaseActivity;
import com.jalnorix.player.util.ImageLoader;

public class ChajianInfoActivity extends BaseActivity {
	Context context;
	/**
	 * Read from the "chajian" extra and dereferenced in onCreate, so the intent must carry one.
	 * ToolInfoCallback may swap in the loaded copy.
	 */
	Tool tool;

	ImageView shadowView;
	ImageView bannerView;
	ImageView commentButton;
	ImageView iconView;
	TextView descView;
	TextView nameView;

	/* 加载插件后执行的过程 */
	private ResultCallback loadCallback = new ToolInfoCallback(this);

	/* 评论按钮监听器 */
	private View.OnClickListener commentClickListener = new CommentClickListener(
			this);

	/**
	 * 绑定插件
	 */
	final void bindTool() {
		ImageLoader.display(iconView, tool.icon);
		nameView.setText(tool.gamename);
		descView.setText(tool.descript);
	}

	/**
	 * 给按钮设置监听器
	 */
	private void setListeners() {
		commentButton.setOnClickListener(commentClickListener);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.name);
		descView = (TextView) findViewById(R.id.detail);
		iconView = (ImageView) findViewById(R.id.icon);
		commentButton = (ImageView) findViewById(R.id.comment);
		bannerView = (ImageView) findViewById(R.id.banner);
		shadowView = (ImageView) findViewById(R.id.shadow);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chajian_info);
		context = ChajianInfoActivity.this;
		tool = getIntent().getParcelableExtra("chajian");

		// 关闭该activity
		findViewById(R.id.back_btn).setOnClickListener(
				new ChajianInfoCloseListener(this));

		// Order matters: setListeners and bindTool both use views that initViews finds.
		initViews();
		setListeners();
		bindTool();

		// 加载插件信息
		new ToolInfoLoader(context).load(tool.id, loadCallback);
	}
}
