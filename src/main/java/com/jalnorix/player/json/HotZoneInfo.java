package com.jalnorix.player.json;

/** A hot zone: a game shown as a card with its zone image. */
public class HotZoneInfo extends GameInfo {
}
