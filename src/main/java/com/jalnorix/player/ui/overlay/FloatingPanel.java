/*
 * Hosts a full-screen overlay window made of a top bar and a content area, and switches the
 * content area between sub-panels. Every sub-panel is built with the same bottomBar container and
 * handler, so the most recently shown panel is the one visible. show fills the title, refreshes
 * data, shows the channel grid and adds the root view to the WindowManager; handleMessage then
 * maps message codes to a panel to show and sets the back icon and action button to match.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.json.ChannelInfo;
import com.jalnorix.player.ui.AppContext;

public class FloatingPanel {

    /**
     * Package-private and handed to every sub-panel, so they all share one handler.
     */
    Handler handler;

    // 浮层从属的上下文
    private Context context;

    // 窗口管理器
    private WindowManager windowManager = null;
    // 浮层根节点参数
    private WindowManager.LayoutParams layoutParams = null;
    // 浮层根节点视图
    private View rootView;

    // 顶部操作栏
    private LinearLayout topBar;
    // 内容区域的容器
    private LinearLayout bottomBar;

    // 标题栏左侧的回返按钮
    private ImageView leftIcon;
    // 标题栏右侧的收起按钮
    private ImageView rightIcon;
    // 标题栏右侧的动作按钮
    private Button actionButton;
    // 标题文本
    private TextView titleView;

    // 频道列表
    private ChannelGridPanel channelGridPanel;
    private LoadingPanel loadingPanel;
    // 搜索
    private SearchPanel searchPanel;
    // 攻略列表
    private StrategyListPanel strategyPanel;
    // 频道内容列表
    private ChannelPanel channelPanel;
    // 文章页面
    private ArticlePanel articlePanel;
    private PagePanel pagePanel;
    private BannerPanel bannerPanel;

    //脚本记录
    private RecordsPanel recordsPanel;
    private SettingsPanel settingsPanel;

    /**
     * 
     * @param context
     *            运行的上下文
     * @param h
     *            界面消息处理器
     */
    public FloatingPanel(Context context, Handler h) {
        this.context = context;
        this.handler = h;

        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Overlay window parameters: a TYPE_PHONE system window, centered at offset 0,0 and
        // filling the screen in both dimensions, with an RGBA_8888 pixel format that includes
        // alpha.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;

        initViews();
    }

    /**
     * 初始化UI界面
     */
    private void initViews() {
        rootView = View.inflate(context, R.layout.floating_panel, null);
        topBar = (LinearLayout) rootView.findViewById(R.id.floating_top);
        bottomBar = (LinearLayout) rootView
                .findViewById(R.id.floating_bottom_bar);
        leftIcon = (ImageView) rootView.findViewById(R.id.top_left_icon);
        rightIcon = (ImageView) rootView.findViewById(R.id.top_right_icon);
        actionButton = (Button) rootView.findViewById(R.id.top_btn);
        titleView = (TextView) rootView.findViewById(R.id.floating_title);

        // The close icon shares rootListener with the root view, so tapping either gets the same
        // handling.
        rootView.setOnClickListener(rootListener);
        topBar.setOnClickListener(topListener);
        leftIcon.setOnClickListener(leftListener);
        rightIcon.setOnClickListener(rootListener);
        actionButton.setOnClickListener(buttonListener);

        // All sub-panels receive bottomBar as their container; the show methods that clear the
        // container first make each panel replace the one before it.
        channelGridPanel = new ChannelGridPanel(context, bottomBar, handler);
        loadingPanel = new LoadingPanel(context, bottomBar, handler);
        searchPanel = new SearchPanel(context, bottomBar, handler);
        strategyPanel = new StrategyListPanel(context, bottomBar, handler);
        channelPanel = new ChannelPanel(context, bottomBar, handler);
        articlePanel = new ArticlePanel(context, bottomBar, handler);
        pagePanel = new PagePanel(context, bottomBar, handler);
        bannerPanel = new BannerPanel(context, bottomBar, handler);
        recordsPanel = new RecordsPanel(context, bottomBar, handler);
        settingsPanel = new SettingsPanel(context, bottomBar, handler);

    }

    /**
     * 负责整个浮层的显示
     */
    public void show() {
        titleView.setText(AppContext.getInstance().appInfo.getAppName());
        channelGridPanel.refresh();
        strategyPanel.refresh();

        // The earlier show calls may fill bottomBar, but channelGridPanel.show runs last and
        // clears it, so the grid is what ends up visible.
        pagePanel.show();
        bannerPanel.show();
        settingsPanel.show();
        channelGridPanel.show();

        leftIcon.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);

        // addView throws if the root view is already attached, so show must not run again until
        // hide or removeFromWindow has detached it.
        addToWindow();
    }

    /**
     * 负责处理所有来自各个面板传来的系统指令，跳转显示各个视图
     * 
     * @param msg
     *            包含了指令的消息
     */
    public void handleMessage(Message msg) {
        // A null message is ignored. Each case sets the back icon and action button together: the
        // icon is visible only on the channel grid, and elsewhere the action button appears with a
        // message code as its tag.
        if (msg == null) {
            return;
        }

        switch (msg.what) {

        case 310:
            loadingPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;

        // Returns to the channel grid; most other cases store this same code as the action
        // button's tag.
        case 311:
            channelGridPanel.show();
            leftIcon.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            break;

        // Rebinds the strategy list to the current appInfo before showing it.
        case 312:
            strategyPanel.refresh();
            strategyPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;


        case 314:
            // msg.obj must be a non-null ArticleInfo; the panel loads the article first, then
            // attaches its view.
            ArticleInfo article = (ArticleInfo) msg.obj;
            articlePanel.showArticle(article);
            articlePanel.show();

            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(313);

            break;

        case 313:

            ChannelInfo ci = (ChannelInfo) msg.obj;
            // With a null obj the channel panel keeps its previously selected channel and is only
            // reattached.
            if (ci != null) {
                channelPanel.showChannel(ci);
            }
            channelPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            // The tags chain back: article pages store 313 (channel), and channel pages store 312
            // (strategy list).
            actionButton
                    .setTag(312);
            break;


        case 324:
            // showImport replaces the records panel's root view with the import layout, and
            // showRootView then displays it.
            recordsPanel.showImport();
            recordsPanel.showRootView();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;

        case 317:
            // 非刷新请求或有新数据时重新加载
            if (msg.arg1 != 317 || RecordsPanel.needsRefresh) {
                // An empty message with what 317 has arg1 0, so it always reloads; only arg1 equal
                // to 317 skips the reload, and then only while needsRefresh is false. reload
                // clears needsRefresh through initMainView.
                recordsPanel.reload();
            }
            recordsPanel.showRootView();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;


        case 316:
            bannerPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;

        case 315:

            pagePanel.reset();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;


        case 318:
            settingsPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;

        case 319:
            // 搜索
            searchPanel.search(msg.obj.toString());
            // msg.obj must be non-null because toString is called on it; the search starts before
            // the panel is attached.
            searchPanel.show();
            leftIcon.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setTag(311);
            break;

        default:
            break;
        }

    }

    /**
     * 将浮层加入到窗口中
     */
    public void addToWindow() {
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * 将浮层从窗口中移除
     */
    public void removeFromWindow() {
        // removeView throws if the root view is not currently attached.
        windowManager.removeView(rootView);
    }

    /**
     * 隐藏面板
     */
    public void hide() {
        windowManager.removeView(rootView);
    }

    // 浮层顶部元素的事件监听
    private OnClickListener topListener = new TopListener(this);
    /**
     * Field initializers run before the constructor body, so all four listeners exist by the time
     * initViews attaches them.
     */
    private OnClickListener leftListener = new LeftListener(this);
    private OnClickListener rootListener = new RootListener(this);
    private OnClickListener buttonListener = new ButtonListener(this);
}
