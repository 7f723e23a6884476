package com.jalnorix.player.ui.gonglue;

import com.jalnorix.player.ui.cundang.CundangDetailActivity;

/**
 * A strategy article: the extra "title" in the title bar and the article page at the extra "url".
 */
public class ArticleActivity extends CundangDetailActivity {
}
