/*
 * Gson fills this from each entry of a comment page's list, including the nested User object as an
 * Author.
 */
package com.jalnorix.player.json;

/** One comment on a plugin, with its author. */
public class CommentJson {
	public int Id;
	public String Content;
	public Author User;

	/** The comment's author as the list shows it. */
	public static class Author {
		public String Avatar;
		public String Nickname;
	}
}
