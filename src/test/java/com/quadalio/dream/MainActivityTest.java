/*
 * Starts MainActivity from a freshly deleted database, follows its buttons and grid into the other
 * screens, and checks the rows and intents found there. The static helpers rows and click are
 * shared with DetailActivityTest. A started activity is captured as an Intent through
 * Robolectric's shadow and then built from that Intent, so each step checks what the screen before
 * it passes along. Row text comes from the model classes' toString, which returns a name or title.
 */
package com.quadalio.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Starts the app as the launcher does and follows the home screen into the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void setUp() {
		// The database file is deleted before MainActivity is built, so every test sees the
		// bundled data without favourites from earlier tests.
		new File("/data/data/com.quadalio.dream/databases/dream.db").delete();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Joins each item's toString with single spaces and trims the end: for 蛇 and 鱼 the result is
	 * "蛇 鱼", and an empty adapter gives "".
	 */
	static String rows(AdapterView<?> view) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < view.getCount(); i++) {
			text.append(view.getItemAtPosition(i)).append(' ');
		}
		return text.toString().trim();
	}

	/**
	 * Clicks the row at position with a null view and id 0, then returns the intent that the
	 * hosting Activity started, or null if none was started. The view's context must be that
	 * Activity.
	 */
	static Intent click(AdapterView<?> view, int position) {
		view.performItemClick(null, position, 0);
		return shadowOf((Activity) view.getContext()).getNextStartedActivity();
	}

	@Test
	public void homeShowsCategoriesThenOriginalAndReachesTheUmengAgents() {
		// Three categories come first and 原版 is always the fourth entry, which
		// lastEntryOpensTheOriginalTextInIdOrder relies on at position 3.
		assertEquals("人物 动物 自然 原版", rows(main.findViewById(R.id.gridView)));
		// The update agent must be called with update first and then silentUpdate, since the log
		// entries are checked by index.
		assertEquals("update", ShadowLog.getLogsForTag("UmengUpdateAgent").get(0).msg);
		assertEquals("silentUpdate", ShadowLog.getLogsForTag("UmengUpdateAgent").get(1).msg);
		assertTrue(ShadowLog.getLogsForTag("FeedbackAgent").toString().contains("sync"));

		main.findViewById(R.id.feedBackBtn).performClick();
		assertTrue(ShadowLog.getLogsForTag("FeedbackAgent").toString().contains("startFeedbackActivity"));
		main.findViewById(R.id.favBtn).performClick();
		assertEquals(FavActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoryOpensItsDreamsAndADream() {
		Intent intent = click(main.findViewById(R.id.gridView), 1);
		assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
		ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		assertEquals("动物", ((TextView) list.findViewById(R.id.titleTextView)).getText().toString());
		// Position 1 is 动物; its dreams are 蛇 and 鱼, so the click below at position 1 opens 鱼,
		// whose ID is 4.
		assertEquals("蛇 鱼", rows(list.findViewById(R.id.gridView)));

		Intent detail = click(list.findViewById(R.id.gridView), 1);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4, detail.getIntExtra("zgdream_id", 0));

		list.findViewById(R.id.favBtn).performClick();
		assertEquals(FavActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.backBtn).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void searchFindsAWordInTheTextAndIgnoresAnEmptyField() {
		main.findViewById(R.id.searchBtn).performClick();
		// With an empty input field the search button starts nothing, so the shadow has no started
		// intent and returns null.
		assertNull(shadowOf(main).getNextStartedActivity());

		((EditText) main.findViewById(R.id.inputEditText)).setText("贵人");
		main.findViewById(R.id.searchBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		assertEquals("贵人", ((TextView) search.findViewById(R.id.titleTextView)).getText().toString());
		// 贵人 appears only in the text of 蛇, so the search matches body text, while DBManagerTest
		// shows that the title search finds nothing for it.
		assertEquals("蛇", rows(search.findViewById(R.id.listView)));
		assertEquals(3, click(search.findViewById(R.id.listView), 0).getIntExtra("zgdream_id", 0));
	}

	@Test
	public void lastEntryOpensTheOriginalTextInIdOrder() {
		Intent intent = click(main.findViewById(R.id.gridView), 3);
		YuanBanActivity yuanBan = Robolectric.buildActivity(YuanBanActivity.class, intent).setup().get();
		assertEquals("原版周公解梦", ((TextView) yuanBan.findViewById(R.id.titleTextView)).getText().toString());
		// Rows are listed in ID order. Clicking position 1 opens no activity; it shows a dialog
		// whose title is that row's title and whose message is its text.
		assertEquals("梦见太阳 梦见月亮 梦见星星", rows(yuanBan.findViewById(R.id.listView)));

		click(yuanBan.findViewById(R.id.listView), 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("梦见月亮", shadowOf(dialog).getTitle().toString());
		assertEquals("月明照身，主家中和睦，远行的人将归。", shadowOf(dialog).getMessage().toString());
	}
}
