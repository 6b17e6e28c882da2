/*
 * Holds one original-text entry, filled through its setters. toString returns the title for row
 * text, and getContext returns the body text.
 */
package com.quadalio.dream.model;

/**
 * A row of the olddream table, the original text.
 */
public class OldDream {

	private int ID;
	private String title;
	private String context;

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		return title;
	}
}
