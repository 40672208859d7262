/*
 * Checks how DealHistoryStore reads the history table: the newest deal of one user, an entity with
 * no uid for an unknown user, and pages of a user's deals with the newest first. Rows are inserted
 * directly through a writable SQLiteDatabase from DatabaseHelper. That connection is closed before
 * the store, built on the same helper, reads the rows back.
 */
package com.telvovex.sdk.payment.history;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.nox.client.entity.KSDealLogEntity;
import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DealHistoryStoreTest {

    @Test
    public void latestDealAndPagesNewestFirst() {
        SdkContext sdk = SdkContext.init(RuntimeEnvironment.getApplication());
        DatabaseHelper helper = new DatabaseHelper(sdk.getContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each row is uid suffix, serverId, createTime. The u1 rows go in out of order, so the
        // expected [7, 6, 5, 3] cannot come from insertion order, and the u2 row must never appear
        // in u1's results.
        int[][] rows = {{1, 3, 100}, {1, 7, 400}, {1, 5, 200}, {1, 6, 300}, {2, 9, 900}};
        for (int[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("uid", "u" + row[0]);
            values.put("serverId", row[1]);
            values.put("createTime", row[2]);
            values.put("changeCoin", -row[1]);
            values.put("note", "deal " + row[1]);
            db.insert("history", null, values);
        }
        db.close();
        DealHistoryStore store = new DealHistoryStore(sdk, helper);
        KSDealLogEntity latest = store.getLatestDeal("u1");
        assertEquals(7, latest.getId());
        assertEquals(-7, latest.getChangeCoin());
        assertEquals("deal 7", latest.getNote());
        // An unknown uid gives an entity whose uid is null, not a null entity.
        assertNull(store.getLatestDeal("nobody").getUid());
        // Page 0 with size 0 returns every row of the user.
        assertEquals("[7, 6, 5, 3]", ids(store.listDeals("u1", 0, 0).getDeals()));
        // With size 2, page 2 holds the third and fourth newest rows, so pages count from 1; u2's
        // single row on page 1 shows the same.
        DealPage second = store.listDeals("u1", 2, 2);
        assertEquals("[5, 3]", ids(second.getDeals()));
        assertEquals(2, second.getPage());
        assertEquals("[9]", ids(store.listDeals("u2", 1, 2).getDeals()));
    }

    private static String ids(List<KSDealLogEntity> deals) {
        StringBuilder text = new StringBuilder("[");
        for (KSDealLogEntity deal : deals) {
            text.append(text.length() > 1 ? ", " : "").append(deal.getId());
        }
        return text.append("]").toString();
    }
}
