/*
 * Holds one child row of a date group: its display text, a subtitle, a highlight flag and the id
 * of the message it came from, which is used to delete that message.
 */
package com.solderia.mysmile.model;

public class TwoStatusEntity {
	private String text;
	private boolean highlighted;
	/**
	 * Keeps the source message id so a row can later be mapped back to the stored message.
	 */
	private long msgId;
	public final String getText() {
		return this.text;
	}
	public final void setMsgId(long paramLong) {
		this.msgId=paramLong;
		
	}
	public final void setText(String paramString) {
		this.text=paramString;
		
	}
	public final void setHighlighted(boolean paramBoolean) {
		this.highlighted=paramBoolean;
		
	}
	private String subtitle;
	public final String getSubtitle() {
		return subtitle;
	}
	public final void setSubtitle(String paramString) {
		subtitle=paramString;
		
	}
	public final boolean isHighlighted() {
		return highlighted;
	}
	public final long getMsgId() {
		return msgId;
	}

}
