/*
 * Binds Category rows to the platform's one-line list item, whose text comes from toString, which
 * returns the name.
 */
package com.quadalio.dream.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quadalio.dream.model.Category;

import java.util.List;

/**
 * One text row for each Category.
 */
public class CatAdapter extends ArrayAdapter<Category> {

	public CatAdapter(Context context, List<Category> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
