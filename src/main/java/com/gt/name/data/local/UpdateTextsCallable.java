/*
 * Runs the batch update of NameItem rows for TextDaoImpl.updateTexts inside one database
 * transaction.
 */
package com.gt.name.data.local;

import app.onboarding.NameItem;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateTextsCallable implements Callable {
    public final TextDaoImpl dao;

    public final NameItem[] texts;

    public UpdateTextsCallable(TextDaoImpl dao, NameItem[] texts) {
        this.dao = dao;
        this.texts = texts;
    }

    @Override
    public Object call() throws Exception {
        dao.database.beginTransaction();
        try {
            // All rows update in one transaction. If any update throws, setTransactionSuccessful
            // is skipped, and endTransaction in finally rolls back every change.
            dao.updateAdapter.handleMultiple(texts);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
