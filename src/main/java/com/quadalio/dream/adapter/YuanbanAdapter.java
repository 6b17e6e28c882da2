/*
 * Binds OldDream rows to the platform's one-line list item, whose text comes from toString, which
 * returns the title.
 */
package com.quadalio.dream.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quadalio.dream.model.OldDream;

import java.util.List;

/**
 * One text row for each OldDream.
 */
public class YuanbanAdapter extends ArrayAdapter<OldDream> {

	public YuanbanAdapter(Context context, List<OldDream> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
