/*
 * Drives DetailActivity through Robolectric and checks each action it offers against the bundled
 * data. Each test starts from a deleted database, so favourites begin empty, and clears the
 * online-config property afterwards, so link buttons set by one test never carry over into the
 * next. Link buttons take their values from a properties file that config writes;
 * OnlineConfigAgent loads it only when a screen refreshes its parameters, so config must run
 * before the activity is built.
 */
package com.quadalio.dream;

import static com.quadalio.dream.MainActivityTest.click;
import static com.quadalio.dream.MainActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The dream screen: its text, favourite toggle, share and the online-config link buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Before
	public void setUp() {
		new File("/data/data/com.quadalio.dream/databases/dream.db").delete();
	}

	@After
	public void tearDown() {
		System.clearProperty("umeng.onlineconfig");
	}

	/**
	 * setup() takes the activity through create, start and resume, so the views are filled when it
	 * returns; id is the zgdream row to show.
	 */
	private static DetailActivity detail(int id) {
		return Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("zgdream_id", id)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Writes one or more "key=value" lines as UTF-8 to a temporary file and points the
	 * umeng.onlineconfig system property at it, so the next screen built reads these values.
	 */
	private static void config(String line) throws Exception {
		File file = File.createTempFile("onlineconfig", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), line.getBytes(StandardCharsets.UTF_8));
		System.setProperty("umeng.onlineconfig", file.getPath());
	}

	@Test
	public void showsTheDreamAndBackCloses() {
		DetailActivity detail = detail(5);
		assertEquals("下雨", text(detail, R.id.titleTextView));
		assertEquals("梦见下雨，表示烦恼将被洗去；细雨绵绵，心情会慢慢平静。", text(detail, R.id.contentTextView));
		detail.findViewById(R.id.backBtn).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void favouriteToggleIsStoredAndListedOnResume() {
		ActivityController<FavActivity> fav = Robolectric.buildActivity(FavActivity.class).setup();
		ListView favList = fav.get().findViewById(R.id.listView);
		assertEquals("", rows(favList));

		// Entry 2 (婴儿) is not a favourite in a fresh copy, so the button offers 收藏.
		DetailActivity detail = detail(2);
		assertEquals("收藏", text(detail, R.id.favBtn));
		detail.findViewById(R.id.favBtn).performClick();
		assertEquals("取消收藏", text(detail, R.id.favBtn));
		// The favourites list changes only after a pause and resume, which shows that FavActivity
		// reloads its rows in onResume rather than in onCreate.
		fav.pause().resume();
		assertEquals("婴儿", rows(favList));
		assertEquals(2, click(favList, 0).getIntExtra("zgdream_id", 0));

		// A new DetailActivity for the same entry reads 取消收藏, so the toggle was written to the
		// database, not just kept in the button.
		detail = detail(2);
		assertEquals("取消收藏", text(detail, R.id.favBtn));
		detail.findViewById(R.id.favBtn).performClick();
		assertEquals("收藏", text(detail, R.id.favBtn));
		fav.pause().resume();
		assertEquals("", rows(favList));
		fav.get().findViewById(R.id.backBtn).performClick();
		assertTrue(fav.get().isFinishing());
	}

	@Test
	public void shareOffersTheTitleAndText() {
		DetailActivity detail = detail(1);
		detail.findViewById(R.id.shareBtn).performClick();
		// The share button starts a chooser that wraps the ACTION_SEND intent, so the inner intent
		// is read from EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享到", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("老师梦见老师，表示近来心中有疑问"));
	}

	@Test
	public void linksStayHiddenWithoutAValidConfig() throws Exception {
		// Two cases: no config file at all, and a file where "{title" is broken JSON and "shop" is
		// not JSON. WeiDian.parseWeidian leaves the title and url empty in both, so both buttons
		// stay GONE.
		for (String line : new String[] {null, "detail_top_weidian={title\ndetail_bottom_weidian=shop"}) {
			if (line != null) {
				config(line);
			}
			DetailActivity detail = detail(1);
			assertEquals(View.GONE, detail.findViewById(R.id.topBtn).getVisibility());
			assertEquals(View.GONE, detail.findViewById(R.id.bottomBtn).getVisibility());
		}
	}

	@Test
	public void configuredLinksOpenTheWebView() throws Exception {
		// The detail_top_weidian value also sets the top button of the other screens checked
		// below, not just of DetailActivity.
		config("detail_top_weidian={\"title\": \"小店\", \"url\": \"http://localhost/shop\"}\n"
				+ "detail_bottom_weidian={\"title\": \"好物\", \"url\": \"http://localhost/goods\"}");
		DetailActivity detail = detail(1);
		Button bottom = detail.findViewById(R.id.bottomBtn);
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals("好物", bottom.getText().toString());
		bottom.performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		// Building WebViewActivity from the very intent the button started checks that the extras
		// it sends are the ones WebViewActivity reads.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("好物", text(web, R.id.titleTextView));
		assertEquals("http://localhost/goods", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

		// Each of these four screens must show the same top link and open WebViewActivity with the
		// shop's title and url. SearchActivity needs a keyword extra to be built.
		Activity[] screens = {detail, Robolectric.buildActivity(FavActivity.class).setup().get(),
				Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("keyword", "梦")).setup().get(),
				Robolectric.buildActivity(YuanBanActivity.class).setup().get()};
		for (Activity screen : screens) {
			Button top = screen.findViewById(R.id.topBtn);
			assertEquals(View.VISIBLE, top.getVisibility());
			top.performClick();
			intent = shadowOf(screen).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("小店", intent.getStringExtra("title"));
			assertEquals("http://localhost/shop", intent.getStringExtra("url"));
		}
	}
}
