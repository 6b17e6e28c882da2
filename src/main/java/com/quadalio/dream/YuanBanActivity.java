/*
 * Shows the entries of the original dream text as a list and displays a tapped entry's title and
 * content in a dialog rather than on a separate screen. It reuses the search-result layout with a
 * fixed title. All entries are loaded once in onCreate through a DBManager that is closed right
 * after the query. It adds the same configurable top link button as the other screens, and it is
 * reached from the last grid cell on MainActivity.
 */
package com.quadalio.dream;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.quadalio.dream.adapter.YuanbanAdapter;
import com.quadalio.dream.data.DBManager;
import com.quadalio.dream.model.OldDream;
import com.quadalio.dream.model.WeiDian;

import java.util.List;

public class YuanBanActivity extends BaseActivity implements View.OnClickListener {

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

        mListView = (ListView) findViewById(R.id.listView);
        mBackBtn = (Button) findViewById(R.id.backBtn);
        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        // The title is fixed as 原版周公解梦 because this screen is not driven by a keyword.
        mTitleTextView.setText("原版周公解梦");
        mBackBtn.setOnClickListener(this);
        DBManager dbManager = new DBManager(this);
        // Declared final so the item listener can read the entry at the tapped position.
        final List<OldDream> dreamList = dbManager.queryOldDream();
        dbManager.close();

        YuanbanAdapter yuanAdapter = new YuanbanAdapter(this, dreamList);
        mListView.setAdapter(yuanAdapter);
        
        mDetail_top_weidian = OnlineConfigAgent.getInstance().getConfigParams(this, "detail_top_weidian");
        mTopBtn = (Button) findViewById(R.id.topBtn);
        mTopWeidian = new WeiDian();
        mTopWeidian.parseWeidian(mDetail_top_weidian);
        mTopBtn.setText(mTopWeidian.getTitle());
        mTopBtn.setOnClickListener(this);
        if(!TextUtils.isEmpty(mTopWeidian.getTitle())){
            mTopBtn.setVisibility(View.VISIBLE);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OldDream oldDream = dreamList.get(position);
                // Built with create() and given no buttons here, so it shows only the title and
                // text; an AlertDialog is cancelable by default, so back dismisses it.
                AlertDialog alertDialog = new AlertDialog.Builder(YuanBanActivity.this).create();
                alertDialog.setTitle(oldDream.getTitle());
                alertDialog.setMessage(oldDream.getContext());
                alertDialog.show();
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
            // Logs the click with the link title, then opens WebViewActivity with that title and
            // url.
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
