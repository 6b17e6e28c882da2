/*
 * Lists the dreams marked as favourite and opens DetailActivity for a tapped entry; it also has a
 * back button and one configurable link button. The list is reloaded in onResume rather than
 * onCreate, so a favourite removed in DetailActivity is gone when the user returns. Each reload
 * opens a DBManager, reads the favourites and closes it, then builds a fresh FavAdapter and click
 * listener over that same list.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.quadalio.dream.adapter.FavAdapter;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.WeiDian;
import com.quadalio.dream.model.ZGDream;

import java.util.List;

public class FavActivity extends BaseActivity implements View.OnClickListener {

	private ListView mListView;
	private Button mBackBtn;
	private Button mTopBtn;
	private String mDetail_top_weidian;
	/**
	 * Parsed from the detail_top_weidian online parameter; its title labels topBtn, and its title
	 * and url go to WebViewActivity.
	 */
	private WeiDian mTopWeidian ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fav);
		
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		mListView = (ListView) findViewById(R.id.listView);
		
		mBackBtn = (Button) findViewById(R.id.backBtn);
		mBackBtn.setOnClickListener(this);
		
		mDetail_top_weidian = OnlineConfigAgent.getInstance().getConfigParams(this, "detail_top_weidian");
		mTopBtn = (Button) findViewById(R.id.topBtn);
		mTopWeidian = new WeiDian();
		mTopWeidian.parseWeidian(mDetail_top_weidian);
		mTopBtn.setText(mTopWeidian.getTitle());
		mTopBtn.setOnClickListener(this);
		// The link button is shown only when the parsed title is non-empty.
		if(!TextUtils.isEmpty(mTopWeidian.getTitle())){
			mTopBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DBManager dbManager = new DBManager(this);
		// Declared final so the listener below can index it; the listener is replaced on each
		// resume, so it always matches the adapter's current list.
		final List<ZGDream> favList = dbManager.queryZGDreamFav();
		dbManager.close();

		FavAdapter favAdapter = new FavAdapter(this, favList);
		mListView.setAdapter(favAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes favList, the same list given to the adapter.
				ZGDream zgDream = favList.get(position);
				int zgDreamID = zgDream.getID();
				Intent intent = new Intent(FavActivity.this, DetailActivity.class);
				intent.putExtra("zgdream_id", zgDreamID);
				startActivity(intent);
			}

		});	
	}

	@Override
	public void onClick(View v) {
	    Intent intent;
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.topBtn:
	        // Records the click through the inherited UmengEvent before opening the link.
	        UmengEvent("top_click","title",mTopWeidian.getTitle());
		    intent = new Intent(this, WebViewActivity.class);
		    intent.putExtra("title", mTopWeidian.getTitle());
		    intent.putExtra("url", mTopWeidian.getUrl());
		    startActivity(intent);
		    break;
		default:
			break;
		}
	}

}
