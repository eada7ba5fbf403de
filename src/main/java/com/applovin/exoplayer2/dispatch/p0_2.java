package com.applovin.exoplayer2.dispatch;

import android.app.Activity;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import encoding.PayloadEncoding;

import eventstore.EventStore;
import eventstore.MetricsWindowReader;
import eventstore.StoreConfig;

import fused.LocationClient;

import location.ErrorCallback;
import location.ErrorCode;

import logging.Logger;

import metrics.DroppedEventCount;
import metrics.GlobalStats;
import metrics.MetricsReport;
import metrics.MetricsWindow;
import metrics.SourceDropStats;
import metrics.StorageStats;

/**
 * One instance serves three unrelated callbacks, and each casts c, d and e to different types. The
 * method that gets called therefore decides what the three constructor arguments must be.
 */
public final class p0_2 implements p_2.a_2, OnFailureListener, EventStore.Function {

    public final Object c, d, e;

    public p0_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    // Groups dropped-event counts by source and adds the time window and storage figures to the report.
    @Override
    public final Object apply(Object obj) {
        // The caller's map collects one list per source. Sources already in the map are appended
        // to, not replaced.
        Map countsBySource = ( Map ) this.d;
        MetricsReport.Builder builder = ( MetricsReport.Builder ) this.e;
        Cursor cursor = ( Cursor ) obj;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        EventStore store = ( EventStore ) this.c;
        store.getClass();
        DroppedEventCount.Reason unknownReason = DroppedEventCount.Reason.REASON_UNKNOWN;
        // Each row gives the source name in column 0, the reason code in column 1 and the dropped
        // count in column 2. Several rows for one source end up in the same list.
        while (cursor.moveToNext()) {
            String source = cursor.getString( 0 );
            int reasonCode = cursor.getInt( 1 );
            DroppedEventCount.Reason reason;
            // Codes 1 to 6 map in order to MESSAGE_TOO_OLD through SERVER_ERROR. Code 0 and
            // anything outside 0..6 become REASON_UNKNOWN, but only the out-of-range codes are
            // logged; for example, 7 is logged and treated as unknown.
            if (reasonCode != 0) {
                reason = DroppedEventCount.Reason.MESSAGE_TOO_OLD;
                if (reasonCode != 1) {
                    reason = DroppedEventCount.Reason.CACHE_FULL;
                    if (reasonCode != 2) {
                        reason = DroppedEventCount.Reason.PAYLOAD_TOO_BIG;
                        if (reasonCode != 3) {
                            reason = DroppedEventCount.Reason.MAX_RETRIES_REACHED;
                            if (reasonCode != 4) {
                                reason = DroppedEventCount.Reason.INVALID_PAYLOD;
                                if (reasonCode != 5) {
                                    reason = DroppedEventCount.Reason.SERVER_ERROR;
                                    if (reasonCode != 6) {
                                        Logger.log( "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf( reasonCode ) );
                                        reason = unknownReason;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                reason = unknownReason;
            }
            long count = cursor.getLong( 2 );
            if (!countsBySource.containsKey( source )) {
                countsBySource.put( source, new ArrayList() );
            }
            ((List) countsBySource.get( source )).add( new DroppedEventCount( count, reason ) );
        }
        for (Map.Entry entry : (Set<Map.Entry>) countsBySource.entrySet()) {
            int defaultCount = SourceDropStats.DEFAULT_COUNT;
            new ArrayList();
            String sourceName = ( String ) entry.getKey();
            // The report gets a read-only view of each source's list.
            List unmodifiableList = Collections.unmodifiableList( ( List ) entry.getValue() );
            SourceDropStats sourceStats = new SourceDropStats( sourceName, unmodifiableList );
            builder.sourceStats.add( sourceStats );
        }
        long now = store.clock.getTime();
        SQLiteDatabase database = store.getDatabase();
        // endTransaction sits in finally so a failing query still closes the transaction. In that
        // case setTransactionSuccessful is never reached and the transaction is rolled back.
        database.beginTransaction();
        MetricsWindow window;
        try {
            // The reader is given the clock time taken just before the transaction, together with
            // the stored last_metrics_upload_ms row.
            window = ( MetricsWindow ) EventStore.readCursor( database.rawQuery( "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0] ), new MetricsWindowReader( now ) );
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.window = window;
        // Database size is page_count times page_size. For example, 100 pages of 4096 bytes give
        // 409600 bytes.
        long storageBytes = store.getDatabase().compileStatement( "PRAGMA page_count" ).simpleQueryForLong() * store.getDatabase().compileStatement( "PRAGMA page_size" ).simpleQueryForLong();
        // The limit comes from StoreConfig.DEFAULT, not from any per-store setting.
        long maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes;
        builder.globalStats = new GlobalStats(new StorageStats( storageBytes, maxStorageBytes ));
        builder.namespace = store.namespaceProvider.get();
        // The source stats list is wrapped read-only when the report is built.
        return new MetricsReport( builder.window, Collections.unmodifiableList( builder.sourceStats ), builder.globalStats, builder.namespace );
    }

    // A resolvable failure is offered to the user when an activity is available.
    @Override
    public final void onFailure(Exception exc) {
        LocationClient client = ( LocationClient ) this.c;
        Activity activity = ( Activity ) this.d;
        ErrorCallback callback = ( ErrorCallback ) this.e;
        client.getClass();
        // Every failure path that reports an error reports this same code.
        ErrorCode error = ErrorCode.locationServicesDisabled;
        if (exc instanceof ResolvableApiException) {
            // A resolvable failure can only be shown with an activity. Without one it is reported
            // straight away.
            if (activity == null) {
                callback.onError( error );
                return;
            }
            Status status = ((ResolvableApiException) exc).getStatus();
            // The resolution is started only for status code 6, using the client's requestCode.
            // Any other code, or an intent that fails to send, is reported as an error.
            if (status.getStatusCode() == 6) {
                try {
                    status.startResolutionForResult( activity, client.requestCode );
                } catch (IntentSender.SendIntentException unused) {
                    callback.onError( error );
                }
            } else {
                callback.onError( error );
            }
        } else if (((ApiException) exc).getStatusCode() == 8502) {
            client.requestUpdates();
        } else {
            callback.onError( error );
        }
    }

    @Override
    public final void invoke(Object obj) {
        a_2.l( (b_2.a_2) c, (com.applovin.exoplayer2.v_2) d, (h_2) e, (b_2) obj );
    }
}
