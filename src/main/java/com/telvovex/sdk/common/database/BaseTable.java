/*
 * Subclasses name one table of the shared DatabaseHelper and reach it, and the SDK context,
 * through the protected fields. The name is fixed at construction.
 */
package com.telvovex.sdk.common.database;

import com.telvovex.sdk.common.context.SdkContext;

/**
 * Base of the SDK's local tables: one table of the database that dbHelper opens.
 */
public abstract class BaseTable {
    protected final SdkContext sdkContext;
    protected final DatabaseHelper dbHelper;
    private final String tableName;

    protected BaseTable(SdkContext sdkContext, DatabaseHelper dbHelper, String tableName) {
        this.sdkContext = sdkContext;
        this.dbHelper = dbHelper;
        this.tableName = tableName;
    }

    public final String getTableName() {
        return tableName;
    }
}
