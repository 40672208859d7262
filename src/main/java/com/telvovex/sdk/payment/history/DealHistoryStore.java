/*
 * Reads a user's payment history from the "history" table and turns each row into a
 * KSDealLogEntity. getLatestDeal returns the row with the highest serverId. listDeals returns rows
 * newest-first by createTime, optionally limited to one page, and wraps them in a DealPage. Each
 * method opens the database itself and closes its cursors and the database in a finally block.
 * Both methods swallow exceptions, so callers get an empty or partly filled result rather than an
 * error.
 */
package com.telvovex.sdk.payment.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.database.BaseTable;
import com.telvovex.sdk.common.database.DatabaseHelper;
import com.nox.client.entity.KSDealLogEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class DealHistoryStore extends BaseTable {
    public DealHistoryStore(SdkContext sdkContext, DatabaseHelper databaseHelper) {
        super(sdkContext, databaseHelper, "history");
    }

    /**
     * Never returns null: when the uid has no rows or the query fails, a blank KSDealLogEntity is
     * returned, so callers must inspect its fields rather than the reference.
     */
    public final KSDealLogEntity getLatestDeal(String uid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        KSDealLogEntity deal = new KSDealLogEntity();
        Cursor cur = null;
        try {
            // Sorting by serverId descending with limit "0,1" selects only the single most recent
            // row; uid + "" turns a null uid into the string "null" rather than a null argument.
            cur = db.query(getTableName(), null, "uid=?", new String[]{uid + ""}, null, null, "serverId desc", "0,1");
            if (cur.moveToFirst()) {
                deal.setId(cur.getInt(cur.getColumnIndex("serverId")));
                deal.setUid(uid);
                deal.setChangeCoin(cur.getLong(cur.getColumnIndex("changeCoin")));
                deal.setOrderId(cur.getString(cur.getColumnIndex("orderId")));
                deal.setDealType(cur.getInt(cur.getColumnIndex("dealType")));
                deal.setNote(cur.getString(cur.getColumnIndex("note")));
                deal.setAppId(cur.getString(cur.getColumnIndex("appId")));
                // createTime is stored as a long and handed to Timestamp, which reads it as
                // milliseconds since the epoch.
                deal.setCreateTime(new Timestamp(cur.getLong(cur.getColumnIndex("createTime"))));
                deal.setRechargeMoney(cur.getLong(cur.getColumnIndex("rechargeMoney")));
                deal.setAppName(cur.getString(cur.getColumnIndex("appName")));
                deal.setRechargeType(cur.getInt(cur.getColumnIndex("rechargeType")));
                deal.setRechargeTypeName(cur.getString(cur.getColumnIndex("rechargeTypeName")));
            }
        } catch (Exception ignore) {
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
                // The database is closed on every call, so all values must be copied out of the
                // cursor before this block runs.
                db.close();
            } catch (Exception ignore) {
            }
        }
        return deal;
    }

    public final DealPage listDeals(String uid, int page, int pageSize) {
        DealPage dealPage = new DealPage();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // limit clause "offset,count"; no paging when page or pageSize is 0
        String pageString = null;
        // For page 3 and pageSize 20, start is 40, giving "40,20". A negative page keeps start at
        // 0, so page -1 with size 20 gives "0,20".
        if (page != 0 && pageSize != 0) {
            int start = 0;
            if (page > 0) {
                start = (page - 1) * pageSize;
            }
            pageString = start + "," + pageSize;
        }
        Cursor cur = null;
        Cursor countCursor = null;
        try {
            cur = db.query(getTableName(), null, "uid=?", new String[]{uid + ""}, null, null, "createTime desc", pageString);

            List<KSDealLogEntity> deals = new ArrayList<>();
            // The cursor starts before the first row, so moveToNext visits each returned row once,
            // in createTime-descending order.
            while (cur.moveToNext()) {
                KSDealLogEntity deal = new KSDealLogEntity();
                int id = cur.getInt(cur.getColumnIndex("serverId"));
                long changeCoin = cur.getLong(cur.getColumnIndex("changeCoin"));
                String order = cur.getString(cur.getColumnIndex("orderId"));
                Integer dealType = cur.getInt(cur.getColumnIndex("dealType"));
                String note = cur.getString(cur.getColumnIndex("note"));
                String appId = cur.getString(cur.getColumnIndex("appId"));
                long createTime = cur.getLong(cur.getColumnIndex("createTime"));
                long rechargeMoney = cur.getLong(cur.getColumnIndex("rechargeMoney"));
                String appName = cur.getString(cur.getColumnIndex("appName"));
                int rechargeType = cur.getInt(cur.getColumnIndex("rechargeType"));
                String rechargeTypeName = cur.getString(cur.getColumnIndex("rechargeTypeName"));
                deal.setId(id);
                deal.setUid(uid);
                deal.setChangeCoin(changeCoin);
                deal.setOrderId(order);
                deal.setDealType(dealType);
                deal.setNote(note);
                deal.setAppId(appId);
                deal.setCreateTime(new Timestamp(createTime));
                deal.setRechargeMoney(rechargeMoney);
                deal.setAppName(appName);
                deal.setRechargeType(rechargeType);
                deal.setRechargeTypeName(rechargeTypeName);
                deals.add(deal);
            }
            // page and pageSize are stored as passed in, including a negative page. If the query
            // throws, these setters are skipped and the DealPage keeps its defaults.
            dealPage.setDeals(deals);
            dealPage.setPage(page);
            dealPage.setPageSize(pageSize);
            int countInt = 0;
            // The total row count for the uid is fetched only when a limit was applied, reading
            // the single count(*) value as a long and narrowing it to int.
            if (pageString != null) {
                String countSql = "select count(*) from " + getTableName() + " where uid=?";
                String[] selectionArgs = {uid};
                countCursor = db.rawQuery(countSql, selectionArgs);
                if (countCursor.moveToFirst()) {
                    countInt = (int) countCursor.getLong(0);
                }
            }

        } catch (Exception ignore) {
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
                // Both cursors are closed before the database, and any failure while closing is
                // ignored.
                if (countCursor != null) {
                    countCursor.close();
                }
                db.close();
            } catch (Exception ignore) {
            }
        }

        return dealPage;
    }
}
