/*
 * Home screen: a grid of categories read from the database, with one extra entry appended for the
 * original text, plus a search box, a favourites button and a feedback button. Tapping a category
 * opens ListActivity with its id and name, except the appended last entry, which opens
 * YuanBanActivity. onCreate also starts the Umeng update checks and a feedback sync. The
 * FeedbackAgent kept in a field is the one the feedback button uses later.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;
import com.quadalio.dream.adapter.CatAdapter;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.Category;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private GridView mGridView;
	private Button mFavBtn;
	private Button mSearchBtn;
	private Button mFeedBackBtn;
	private EditText mInputEditext;
	private FeedbackAgent agent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);

		DBManager dbManager = new DBManager(this);
		final List<Category> categoryList = dbManager.queryCategory();
		dbManager.close();
		
        // The appended category has id -1 and name 原版 ("original"). It must stay last, because the
        // click handler routes it by position, not by id.
        Category category = new Category();
        category.setID(-1);
        category.setName("原版");
        categoryList.add(category);		

		mGridView = (GridView) findViewById(R.id.gridView);
		CatAdapter catAdapter = new CatAdapter(this, categoryList);
		mGridView.setAdapter(catAdapter);

		mSearchBtn = (Button) findViewById(R.id.searchBtn);
		mFeedBackBtn = (Button) findViewById(R.id.feedBackBtn);
		mFavBtn = (Button) findViewById(R.id.favBtn);
		mInputEditext = (EditText) findViewById(R.id.inputEditText);

		UmengUpdateAgent.update(this);
		UmengUpdateAgent.silentUpdate(this);
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);

		// Stored in a field because onClick later starts the feedback screen through this same
		// agent.
		agent = new FeedbackAgent(this);
		agent.closeAudioFeedback();
		agent.sync();

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    // For example, with 5 categories from the database the list holds 6: position 5
			    // opens YuanBanActivity, while positions 0 to 4 open ListActivity.
			    if(position == categoryList.size()-1){
			        Intent intent = new Intent(MainActivity.this, YuanBanActivity.class);
                    startActivity(intent);
			    }else{
                    Category category = categoryList.get(position);
                    int groupsId = category.getID();
                    Intent intent = new Intent(MainActivity.this, ListActivity.class);
                    intent.putExtra("groupsId", groupsId);
                    intent.putExtra("title", category.getName());
                    startActivity(intent);
			    }
			}

		});

		mFavBtn.setOnClickListener(this);
		mSearchBtn.setOnClickListener(this);
		mFeedBackBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favBtn:
			Intent intent_fav = new Intent(this, FavActivity.class);
			startActivity(intent_fav);
			break;
		case R.id.feedBackBtn:
			agent.startFeedbackActivity();
			break;
		case R.id.searchBtn:
			String keyword = mInputEditext.getText().toString();
			// Empty input does nothing; any non-empty text, including text of only spaces, is
			// passed on as the keyword extra.
			if(!TextUtils.isEmpty(keyword)){
				Intent intent_search = new Intent(this, SearchActivity.class);
				intent_search.putExtra("keyword",keyword);
				startActivity(intent_search);
			}
			break;
		default:
			break;
		}
	}
}
