/*
 * Holds one category, filled through its setters. toString returns the name, which list rows and
 * grid cells display as their text.
 */
package com.quadalio.dream.model;

/**
 * A row of the category table.
 */
public class Category {

	private int ID;
	private String name;
	private String info;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return name;
	}
}
