package com.jalnorix.player.json;

/** An entry of the home page's hot archive list. */
public class HotArchiveInfo {
}
