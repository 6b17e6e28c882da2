package com.quadalio.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quadalio.dream.data.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The database bootstrap and the public title search. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void missingDatabaseIsCopiedAndAnExistingOneKept() {
		File file = new File("/data/data/com.quadalio.dream/databases/dream.db");
		file.delete();
		new DBManager(context).update(3, 1);
		assertTrue(file.exists());
		assertEquals("蛇", new DBManager(context).queryZGDreamFav().get(0).getTitle());

		file.delete();
		assertEquals(0, new DBManager(context).queryZGDreamFav().size());
	}

	@Test
	public void titleSearchMatchesTitlesOnly() {
		DBManager dbManager = new DBManager(context);
		assertEquals("[鱼]", dbManager.queryZGDreamByTitle("鱼").toString());
		assertEquals(0, dbManager.queryZGDreamByTitle("贵人").size());
	}
}
