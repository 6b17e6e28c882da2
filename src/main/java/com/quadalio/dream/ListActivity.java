/*
 * Shows the dreams of one category in a grid and opens DetailActivity with the tapped dream's id.
 * The category id and title arrive from MainActivity as the "groupsId" and "title" extras. The
 * group is queried once in onCreate with a short-lived DBManager, which is closed before the
 * adapter is set. The favourites button opens FavActivity.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quadalio.dream.adapter.ListAdapter;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.ZGDream;

import java.util.List;

public class ListActivity extends BaseActivity implements View.OnClickListener {

	private GridView mGridView;
	private Button mBackBtn;
	private Button mFavBtn;
	private TextView mTitleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		mGridView = (GridView) findViewById(R.id.gridView);

		Intent intent = getIntent();
		// Defaults to 0 if the extra is missing, and that value is then queried like any other
		// group id.
		int groupsId = intent.getIntExtra("groupsId", 0);
		String title = intent.getStringExtra("title");

		mBackBtn = (Button) findViewById(R.id.backBtn);
		mFavBtn = (Button) findViewById(R.id.favBtn);
		mTitleTextView = (TextView) findViewById(R.id.titleTextView);
		mTitleTextView.setText(title);

		mBackBtn.setOnClickListener(this);
		mFavBtn.setOnClickListener(this);

		DBManager dbManager = new DBManager(this);
		// Read once; unlike FavActivity, the grid is not refreshed on resume.
		final List<ZGDream> zgDreamList = dbManager.queryZGDreamByGroups(groupsId);
		dbManager.close();

		ListAdapter listAdapter = new ListAdapter(this, zgDreamList);
		mGridView.setAdapter(listAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes zgDreamList, the list given to the adapter, and the dream's id
				// becomes the zgdream_id extra that DetailActivity reads.
				ZGDream zgDream = zgDreamList.get(position);
				int zgDreamID = zgDream.getID();
				Intent intent = new Intent(ListActivity.this, DetailActivity.class);
				intent.putExtra("zgdream_id", zgDreamID);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.favBtn:
			Intent intent_fav = new Intent(this, FavActivity.class);
			startActivity(intent_fav);
			break;
		default:
			break;
		}
	}

}
