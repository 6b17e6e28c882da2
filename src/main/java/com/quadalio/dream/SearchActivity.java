/*
 * Shows the dreams that match the keyword in the "keyword" extra, using the same list adapter as
 * the favourites screen, and opens DetailActivity for a tapped result. The keyword also becomes
 * the screen title. Results are queried once in onCreate with a DBManager that is closed right
 * after the query. A top link button is set up from the detail_top_weidian online parameter, as on
 * the other screens.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.quadalio.dream.adapter.FavAdapter;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.WeiDian;
import com.quadalio.dream.model.ZGDream;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private ListView mListView;
	private Button mBackBtn;
    private TextView mTitleTextView;
    private String mDetail_top_weidian;
    private WeiDian mTopWeidian;
    private Button mTopBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		
		Intent intent = getIntent();
		// MainActivity sends this only when non-empty; it is used unchanged as both the query
		// argument and the title.
		String keyWord = intent.getStringExtra("keyword");
		mListView = (ListView) findViewById(R.id.listView);
        mBackBtn = (Button) findViewById(R.id.backBtn);
        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        mTitleTextView.setText(keyWord);
        mBackBtn.setOnClickListener(this);		
		DBManager dbManager = new DBManager(this);
		// Declared final so the item listener can index the same list the adapter shows.
		final List<ZGDream> resultList = dbManager.queryZGDreamByKeyword(keyWord);
		dbManager.close();

		FavAdapter favAdapter = new FavAdapter(this, resultList);
		mListView.setAdapter(favAdapter);
		
        // The parsed text supplies the button label and, on click, the title and url given to
        // WebViewActivity.
        mDetail_top_weidian = OnlineConfigAgent.getInstance().getConfigParams(this, "detail_top_weidian");
        mTopBtn = (Button) findViewById(R.id.topBtn);
        mTopWeidian = new WeiDian();
        mTopWeidian.parseWeidian(mDetail_top_weidian);
        mTopBtn.setText(mTopWeidian.getTitle());
        mTopBtn.setOnClickListener(this);
        // The button is made visible only when a title was parsed.
        if(!TextUtils.isEmpty(mTopWeidian.getTitle())){
            mTopBtn.setVisibility(View.VISIBLE);
        }

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes resultList, the same list given to the adapter.
				ZGDream zgDream = resultList.get(position);
				int zgDreamID = zgDream.getID();
				Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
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
            // The click is logged with the button title before the web page opens.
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
