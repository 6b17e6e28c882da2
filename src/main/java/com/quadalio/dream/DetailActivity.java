/*
 * Shows one dream interpretation looked up by the id in the "zgdream_id" extra. The user can
 * toggle its favourite flag, share its text, or open either of two configurable links. onCreate
 * reads two online config parameters and parses each into a WeiDian; its title labels a button,
 * and on click its title and url are passed to WebViewActivity. The DBManager opened in onCreate
 * stays open because onClick writes through it, and it is closed only in onDestroy. mFav mirrors
 * the stored flag so the button label and the database stay in step.
 */
package com.quadalio.dream;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.WeiDian;
import com.quadalio.dream.model.ZGDream;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Id from the launching intent, 0 when the extra is absent; used both for the lookup and for
	 * writing the favourite flag back.
	 */
	private int mDreamId;

	/**
	 * Favourite flag as last read or written: 1 means favourited, and any other value is treated
	 * as not favourited.
	 */
	private int mFav;

	private TextView mTitleTextView;
	private TextView mContentTextView;
	private Button mShareBtn;
	private Button mFavBtn;
	private Button mBottomBtn;
	private Button mTopBtn;
	private Button mBackBtn;

	private ZGDream zgDream;
	private WeiDian mTopWeidian;
	private WeiDian mBottomWeidian;

	/**
	 * Held for the life of the activity because the favourite toggle in onClick writes through it;
	 * released in onDestroy.
	 */
	private DBManager mDbManager;
	
	private String mDetail_top_weidian;
	private String mDetail_bottom_weidian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		Intent intent = getIntent();
		mDreamId = intent.getIntExtra("zgdream_id", 0);

		// A config refresh is requested before the parameters are read; the values used are
		// whatever getConfigParams returns at this moment.
		OnlineConfigAgent.getInstance().updateOnlineConfig(this);
		mDetail_bottom_weidian = OnlineConfigAgent.getInstance().getConfigParams(this, "detail_bottom_weidian");
		mDetail_top_weidian = OnlineConfigAgent.getInstance().getConfigParams(this, "detail_top_weidian");
		
		mTopBtn = (Button) findViewById(R.id.topBtn);
		mTopWeidian = new WeiDian();
		mTopWeidian.parseWeidian(mDetail_top_weidian);
		mTopBtn.setText(mTopWeidian.getTitle());
		mTopBtn.setOnClickListener(this);
		// The button is made visible only when a title was parsed; otherwise it keeps the
		// visibility the layout gives it.
		if(!TextUtils.isEmpty(mTopWeidian.getTitle())){
			mTopBtn.setVisibility(View.VISIBLE);
		}

		mTitleTextView = (TextView) findViewById(R.id.titleTextView);
		mContentTextView = (TextView) findViewById(R.id.contentTextView);
		
		mShareBtn = (Button) findViewById(R.id.shareBtn);
		mFavBtn = (Button) findViewById(R.id.favBtn);
		mBackBtn = (Button) findViewById(R.id.backBtn);
		
		mBottomBtn = (Button) findViewById(R.id.bottomBtn);
		mBottomWeidian = new WeiDian();
		mBottomWeidian.parseWeidian(mDetail_bottom_weidian);
		mBottomBtn.setText(mBottomWeidian.getTitle());
		if(!TextUtils.isEmpty(mBottomWeidian.getTitle())){
			mBottomBtn.setVisibility(View.VISIBLE);
		}
		
		mDbManager = new DBManager(this);
		zgDream = mDbManager.queryZGDreamById(mDreamId);
		
		mTitleTextView.setText(zgDream.getTitle());
		mContentTextView.setText(zgDream.getContext());

		// For example, a stored fav of 1 labels the button 取消收藏 (unfavourite), while 0 labels it
		// 收藏 (favourite).
		mFav = zgDream.getFav();

		if (mFav == 1) {
			mFavBtn.setText("取消收藏");
		} else {
			mFavBtn.setText("收藏");
		}

		mShareBtn.setOnClickListener(this);
		mFavBtn.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		mBottomBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    Intent intent;
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.topBtn:
	        UmengEvent("top_click","title",mTopWeidian.getTitle());
		    intent = new Intent(this, WebViewActivity.class);
		    intent.putExtra("title", mTopWeidian.getTitle());
		    intent.putExtra("url", mTopWeidian.getUrl());
		    startActivity(intent);
		    break;
		case R.id.favBtn:
			// Flips between 1 and 0, writes the new value to the database, then relabels the
			// button so the next tap reverses it.
			if (mFav == 1) {
				mFav = 0;
				mDbManager.update(mDreamId, mFav);
				mFavBtn.setText("收藏");
			} else {
				mFav = 1;
				mDbManager.update(mDreamId, mFav);
				mFavBtn.setText("取消收藏");
			}
			break;
		case R.id.shareBtn:
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// The shared text is the title followed directly by the content, then a newline and a
			// download address.
			shareIntent.putExtra(Intent.EXTRA_TEXT, "《周公解梦》: 梦到" + zgDream.getTitle() + zgDream.getContext() + " \n" + "下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.quadalio.dream");
			shareIntent.setType("text/plain");
			// The chooser, titled 分享到 ("share to"), lets the user pick the receiving app.
			startActivity(Intent.createChooser(shareIntent, "分享到"));
			break;
		case R.id.bottomBtn:
		    UmengEvent("bottom_click","title",mBottomWeidian.getTitle());
		    intent = new Intent(this, WebViewActivity.class);
		    intent.putExtra("title", mBottomWeidian.getTitle());
		    intent.putExtra("url", mBottomWeidian.getUrl());
		    startActivity(intent);
		    break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the DBManager held since onCreate.
		mDbManager.close();
	}

}
