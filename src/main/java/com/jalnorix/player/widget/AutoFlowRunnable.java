/*
 * Each run calls its ViewFlow's flowNext, which may move on one item and then posts this same
 * runnable again.
 */
package com.jalnorix.player.widget;

/**
 * ViewFlow's timer step: moves to the next item and plans the following step.
 */
class AutoFlowRunnable implements Runnable {
	final ViewFlow owner;

	AutoFlowRunnable(ViewFlow owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.flowNext();
	}
}
