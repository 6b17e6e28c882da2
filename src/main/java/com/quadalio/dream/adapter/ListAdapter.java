/*
 * Binds ZGDream rows to the platform's one-line list item, whose text comes from toString, which
 * returns the title.
 */
package com.quadalio.dream.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.quadalio.dream.model.ZGDream;

import java.util.List;

/**
 * One text row for each ZGDream.
 */
public class ListAdapter extends ArrayAdapter<ZGDream> {

	public ListAdapter(Context context, List<ZGDream> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
