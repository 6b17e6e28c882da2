/*
 * Tests DBManager against the bundled database. Each test deletes the file first, so the next
 * DBManager must make a fresh copy.
 */
package com.quadalio.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.quadalio.dream.data.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The database bootstrap and the public title search. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final File file = new File("/data/data/com.quadalio.dream/databases/dream.db");

	@Test
	public void missingDatabaseIsCopiedAndAnExistingOneKept() {
		file.delete();
		// On a fresh copy, update(3, 1) makes 蛇, ID 3, the first favourite. A second DBManager
		// still sees it, so an existing file is kept and not copied again.
		new DBManager(context).update(3, 1);
		assertTrue(file.exists());
		assertEquals("蛇", new DBManager(context).queryZGDreamFav().get(0).getTitle());

		file.delete();
		// Once the file is deleted again, a fresh copy is made and the favourite is gone.
		assertEquals(0, new DBManager(context).queryZGDreamFav().size());
	}

	@Test
	public void failedCopyLeavesNoDatabaseBehind() {
		file.delete();
		Context diskFull = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				Resources real = super.getResources();
				return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new FilterInputStream(real.openRawResource(id)) {
							int reads;

							@Override
							public int read(byte[] buffer) throws IOException {
								// The first read succeeds and the second throws, so the copy fails
								// partway through.
								if (reads++ > 0) {
									throw new IOException("No space left on device");
								}
								return super.read(buffer);
							}
						};
					}
				};
			}
		};
		try {
			new DBManager(diskFull);
			fail("a truncated copy was opened");
		} catch (Error expected) {
			assertFalse(file.exists());
		}
		assertEquals(3, new DBManager(context).queryCategory().size());
	}

	@Test
	public void titleSearchMatchesTitlesOnly() {
		DBManager dbManager = new DBManager(context);
		assertEquals("[鱼]", dbManager.queryZGDreamByTitle("鱼").toString());
		// 贵人 occurs only in body text, so the title search returns nothing.
		assertEquals(0, dbManager.queryZGDreamByTitle("贵人").size());
	}
}
