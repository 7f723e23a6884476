/*
 * Built by CommentListTask, which wraps the parsed list in a modifiable ArrayList.
 */
package com.jalnorix.player.json;

import java.util.List;

/** One page of comments. */
public class CommentListDataJson {
	public List<CommentJson> List;
}
