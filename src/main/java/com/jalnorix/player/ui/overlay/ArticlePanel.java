/*
 * Shows a single article inside a host container: the constructor inflates the article layout and
 * sets up its WebView, showArticle stores the article's url and title, writes the title into the
 * header and starts an ArticleLoadTask, and show swaps the panel's root view into the container.
 * showArticle and show are independent of each other, so a caller such as FloatingPanel calls both
 * to load and display an article.
 */
package com.jalnorix.player.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.player.R;
import com.jalnorix.player.json.ArticleInfo;
import com.jalnorix.player.util.article.ArticleLoader;

public class ArticlePanel  {

    Context context;
    private View rootView;
    private Handler handler;
    private ViewGroup container;

    RelativeLayout contentLayout;

    private TextView titleView;
    WebView webView;

    ArticleLoader articleLoader;

    ArticleInfo article = new ArticleInfo();
    String url;
    private String title;

    public ArticlePanel(Context context, ViewGroup pv, Handler h) {
        this.context = context;
        this.handler = h;
        this.container = pv;

        initViews();

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflated with no parent, so the view is attached only when show adds it to the
        // container.
        rootView = View.inflate(context, R.layout.article_part, null);

        contentLayout = (RelativeLayout) rootView
                .findViewById(R.id.article_content);
        titleView = (TextView) rootView.findViewById(R.id.article_title);
        setupWebView();

    }

    private void loadArticle() {
        new ArticleLoadTask(this).execute();
    }

    private void setupWebView() {
        webView = (WebView) rootView.findViewById(R.id.webview);
        // JavaScript is enabled before the client is set, and ArticleWebViewClient is handed this
        // panel.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ArticleWebViewClient(this));
    }

    /**
     * 显示
     */
    public void show() {
        container.removeAllViews();
        container.addView(rootView);

        rootView.requestFocus();
    }

    /**
     * 显示文章
     */
    public void showArticle(ArticleInfo article) {
        // article must be non-null, since its fields are read directly.
        this.url = article.url;
        this.title = article.title;
        this.titleView.setText(title);
        loadArticle();
    }


}
