/*
 * Reads WorkSpec rows for a prepared statement inside one database transaction, traced as a child
 * of the current Sentry span when one exists. The cursor is walked twice. The first pass gathers
 * the distinct values of column 0 as keys of two maps of empty lists; then the cursor is rewound
 * and the holder fills those lists with tags and progress. The second pass builds one WorkSpec per
 * row and attaches the matching lists. finalize releases the statement, and kind 0 takes the same
 * steps as every other kind.
 */
package app.runtime;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.codec2.CursorUtil;
import app.sqlquery.Fragment;
import app.work.Constraints;
import app.work.InputData;
import app.work.PhaseEnum;
import app.work.converters.WorkTypeConverters;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

/**
 * A Callable, so the query can be handed to an executor; each call runs the statement again.
 */
public final class WorkSpecQueryCallable implements Callable {
    public final int kind;
    /**
     * Prepared query owned by this callable and released in finalize.
     */
    public final Fragment statement;
    /**
     * Supplies the database and the populateTags and populateProgress steps.
     */
    public final WorkSpecDaoImpl holder;

    public WorkSpecQueryCallable(final WorkSpecDaoImpl holder, final Fragment statement, final int n) {
        this.kind = n;
        this.holder = holder;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                ISpan span = null;
                final ISpan parentSpan = Sentry.getSpan();
                final WorkSpecDaoImpl holder = this.holder;
                // No span is created when none is active, and every later span call checks for
                // null.
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
                }
                final WorkDatabase database = (WorkDatabase_Impl) holder.database;
                // Because the transaction begins before the query, everything up to endTransaction
                // runs inside it, including the holder's populate calls.
                database.beginTransaction();
                try {
                    final Cursor query = CursorUtil.query(database, this.statement, true);
                    try {
                        // Keys are row ids, and a HashMap lets duplicate ids share one list. For
                        // example, rows with ids a, a and b yield two keys, a and b.
                        final HashMap tagsById = new HashMap();
                        final HashMap progressById = new HashMap();
                        while (query.moveToNext()) {
                            final String tagKey = query.getString(0);
                            if (tagsById.get(tagKey) == null) {
                                tagsById.put(tagKey, new ArrayList());
                            }
                            final String progressKey = query.getString(0);
                            if (progressById.get(progressKey) == null) {
                                progressById.put(progressKey, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // at row 0; without this the second pass would see no rows.
                        query.moveToPosition(-1);
                        // The populate calls must run after all keys exist and before rows are
                        // built, since the second pass only reads the filled lists.
                        holder.populateTags(tagsById);
                        holder.populateProgress(progressById);
                        // Sized to the row count, because each row produces one WorkSpec.
                        final ArrayList result = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            final String id;
                            // Nullable columns 0, 2 and 12 are checked with isNull before reading;
                            // the other columns are read as numbers directly.
                            if (query.isNull(0)) {
                                id = null;
                            }
                            else {
                                id = query.getString(0);
                            }
                            // Column 1 is an int code that the converter turns into a PhaseEnum.
                            final PhaseEnum phase = WorkTypeConverters.toPhase(query.getInt(1));
                            final byte[] inputBytes;
                            if (query.isNull(2)) {
                                inputBytes = null;
                            }
                            else {
                                inputBytes = query.getBlob(2);
                            }
                            final InputData input = InputData.from(inputBytes);
                            final int intColumn3 = query.getInt(3);
                            final int intColumn4 = query.getInt(4);
                            final long longColumn13 = query.getLong(13);
                            final long longColumn14 = query.getLong(14);
                            final long longColumn15 = query.getLong(15);
                            final int backoffPolicy = WorkTypeConverters.toBackoffPolicy(query.getInt(16));
                            final long longColumn17 = query.getLong(17);
                            final long longColumn18 = query.getLong(18);
                            final int intColumn19 = query.getInt(19);
                            final long longColumn20 = query.getLong(20);
                            final int intColumn21 = query.getInt(21);
                            // Columns 5 to 12 form the Constraints. Column 5 is the converted
                            // network type, 6 to 9 are flags where any nonzero value is true, 10
                            // and 11 are longs, and 12 is a blob converted to content URI
                            // triggers.
                            final int networkType = WorkTypeConverters.toNetworkType(query.getInt(5));
                            final boolean flagColumn6 = query.getInt(6) != 0;
                            final boolean flagColumn7 = query.getInt(7) != 0;
                            final boolean flagColumn8 = query.getInt(8) != 0;
                            final boolean flagColumn9 = query.getInt(9) != 0;
                            final long longColumn10 = query.getLong(10);
                            final long longColumn11 = query.getLong(11);
                            final byte[] triggerBytes;
                            if (query.isNull(12)) {
                                triggerBytes = null;
                            }
                            else {
                                triggerBytes = query.getBlob(12);
                            }
                            final LinkedHashSet contentUriTriggers = WorkTypeConverters.toContentUriTriggers(triggerBytes);
                            final Constraints constraints = new Constraints(networkType, flagColumn6, flagColumn7, flagColumn8, flagColumn9, longColumn10, longColumn11, contentUriTriggers);
                            ArrayList tags;
                            // If an id has no entry in the map, the row gets a fresh empty list
                            // instead of null.
                            if ((tags = (ArrayList)tagsById.get(query.getString(0))) == null) {
                                tags = new ArrayList();
                            }
                            ArrayList progress;
                            if ((progress = (ArrayList)progressById.get(query.getString(0))) == null) {
                                progress = new ArrayList();
                            }
                            // Arguments follow the WorkSpec constructor order, not column order;
                            // for example, column 3 is the eighth argument and column 4 the
                            // thirteenth.
                            result.add(new WorkSpec(id, phase, input, longColumn13, longColumn14, longColumn15, constraints, intColumn3, backoffPolicy, longColumn17, longColumn18, intColumn19, intColumn4, longColumn20, intColumn21, tags, progress));
                        }
                        // Marked successful only after every row is built. If anything throws
                        // first, endTransaction runs without this mark and the transaction is
                        // rolled back.
                        database.setTransactionSuccessful();
                        // Status OK is set only on the success path; on failure the span is
                        // finished without a status being set here.
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return result;
                    }
                    finally {
                        // The cursor is closed in the inner finally, before the transaction ends.
                        query.close();
                    }
                }
                finally {
                    // Always ends the transaction and finishes the span, whether call returned or
                    // threw.
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
            // Same steps as the branch above.
            case 0: {
                ISpan span = null;
                final ISpan parentSpan = Sentry.getSpan();
                final WorkSpecDaoImpl holder = this.holder;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
                }
                final WorkDatabase database = (WorkDatabase_Impl) holder.database;
                database.beginTransaction();
                try {
                    final Cursor query = CursorUtil.query(database, this.statement, true);
                    try {
                        final HashMap tagsById = new HashMap();
                        final HashMap progressById = new HashMap();
                        while (query.moveToNext()) {
                            final String tagKey = query.getString(0);
                            if (tagsById.get(tagKey) == null) {
                                tagsById.put(tagKey, new ArrayList());
                            }
                            final String progressKey = query.getString(0);
                            if (progressById.get(progressKey) == null) {
                                progressById.put(progressKey, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        holder.populateTags(tagsById);
                        holder.populateProgress(progressById);
                        final ArrayList result = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            final String id;
                            if (query.isNull(0)) {
                                id = null;
                            }
                            else {
                                id = query.getString(0);
                            }
                            final PhaseEnum phase = WorkTypeConverters.toPhase(query.getInt(1));
                            final byte[] inputBytes;
                            if (query.isNull(2)) {
                                inputBytes = null;
                            }
                            else {
                                inputBytes = query.getBlob(2);
                            }
                            final InputData input = InputData.from(inputBytes);
                            final int intColumn3 = query.getInt(3);
                            final int intColumn4 = query.getInt(4);
                            final long longColumn13 = query.getLong(13);
                            final long longColumn14 = query.getLong(14);
                            final long longColumn15 = query.getLong(15);
                            final int backoffPolicy = WorkTypeConverters.toBackoffPolicy(query.getInt(16));
                            final long longColumn17 = query.getLong(17);
                            final long longColumn18 = query.getLong(18);
                            final int intColumn19 = query.getInt(19);
                            final long longColumn20 = query.getLong(20);
                            final int intColumn21 = query.getInt(21);
                            final int networkType = WorkTypeConverters.toNetworkType(query.getInt(5));
                            final boolean flagColumn6 = query.getInt(6) != 0;
                            final boolean flagColumn7 = query.getInt(7) != 0;
                            final boolean flagColumn8 = query.getInt(8) != 0;
                            final boolean flagColumn9 = query.getInt(9) != 0;
                            final long longColumn10 = query.getLong(10);
                            final long longColumn11 = query.getLong(11);
                            final byte[] triggerBytes;
                            if (query.isNull(12)) {
                                triggerBytes = null;
                            }
                            else {
                                triggerBytes = query.getBlob(12);
                            }
                            final LinkedHashSet contentUriTriggers = WorkTypeConverters.toContentUriTriggers(triggerBytes);
                            final Constraints constraints = new Constraints(networkType, flagColumn6, flagColumn7, flagColumn8, flagColumn9, longColumn10, longColumn11, contentUriTriggers);
                            ArrayList tags;
                            if ((tags = (ArrayList)tagsById.get(query.getString(0))) == null) {
                                tags = new ArrayList();
                            }
                            ArrayList progress;
                            if ((progress = (ArrayList)progressById.get(query.getString(0))) == null) {
                                progress = new ArrayList();
                            }
                            result.add(new WorkSpec(id, phase, input, longColumn13, longColumn14, longColumn15, constraints, intColumn3, backoffPolicy, longColumn17, longColumn18, intColumn19, intColumn4, longColumn20, intColumn21, tags, progress));
                        }
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return result;
                    }
                    finally {
                        query.close();
                    }
                }
                finally {
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            default: {
                this.statement.release();
                return;
            }
            case 0: {
                this.statement.release();
                return;
            }
        }
    }
}
