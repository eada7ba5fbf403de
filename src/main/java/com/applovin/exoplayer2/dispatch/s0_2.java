package com.applovin.exoplayer2.dispatch;

import android.database.Cursor;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigSnapshot;

import continuations.ConfigContinuation;

import encoding.PayloadEncoding;

import eventstore.EventStore;
import eventstore.PersistedEvent;

import java.util.List;

import location.ErrorCallback;
import location.ErrorCode;

import locationservice.LocationServiceWatcher;

import remoteconfig.RemoteConfigClient;

import transport.EncodedPayload;
import transport.Event;
import transport.EventImpl;
import transport.TransportContext;

public final class s0_2 implements p_2.a_2, ErrorCallback, EventStore.Function, Continuation {

    public final Object c, d, e;

    public s0_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    // Only the first reported error is passed on.
    @Override
    public final void onError(ErrorCode errorCode) {
        LocationServiceWatcher watcher = ( LocationServiceWatcher ) this.c;
        // This one-element array is shared between calls, so the flag persists. The first error
        // sets it and stops the watcher before forwarding the error. Every later error is dropped.
        boolean[] handled = ( boolean[] ) this.d;
        ErrorCallback callback = ( ErrorCallback ) this.e;
        watcher.getClass();
        if (!handled[0]) {
            handled[0] = true;
            watcher.stop();
            callback.onError( errorCode );
        }
    }

    // Payloads are either stored inline or read from the event_payloads table.
    @Override
    public final Object apply(Object obj) {
        List events = ( List ) this.d;
        TransportContext context = ( TransportContext ) this.e;
        Cursor cursor = ( Cursor ) obj;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        EventStore store = ( EventStore ) this.c;
        store.getClass();
        // Columns are: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4 encoding name, 5 inline
        // bytes, 6 optional code, 7 inline flag (non-zero means the payload is inline).
        while (cursor.moveToNext()) {
            long id = cursor.getLong( 0 );
            boolean payloadInline = cursor.getInt( 7 ) != 0;
            Event.Builder builder = Event.builder();
            builder.setTransportName( cursor.getString( 1 ) );
            builder.setEventMillis( cursor.getLong( 2 ) );
            builder.setUptimeMillis( cursor.getLong( 3 ) );
            if (payloadInline) {
                // A null encoding name falls back to DEFAULT_ENCODING.
                EncodedPayload inlinePayload = new EncodedPayload( cursor.getString( 4 ) == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding( cursor.getString( 4 ) ), cursor.getBlob( 5 ) );
                ((EventImpl.Builder) builder).payload = inlinePayload;
            } else {
                // A payload that is not inline is read from the event_payloads rows for this event
                // id, in sequence_num order.
                EncodedPayload storedPayload = new EncodedPayload( cursor.getString( 4 ) == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding( cursor.getString( 4 ) ), ( byte[] ) EventStore.readCursor( store.getDatabase().query( "event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf( id )}, (String) null, (String) null, "sequence_num" ), com.applovin.exoplayer2.e.i.c0_2.i ) );
                ((EventImpl.Builder) builder).payload = storedPayload;
            }
            // When column 6 is null the builder's code is left unset.
            if (!cursor.isNull( 6 )) {
                Integer code = Integer.valueOf( cursor.getInt( 6 ) );
                ((EventImpl.Builder) builder).code = code;
            }
            Event event = builder.build();
            // Results are appended to the caller's list, and the method itself returns null.
            events.add( new PersistedEvent( id, context, event ) );
        }
        return null;
    }

    // Skips activation when the fetched config matches the activated one.
    @Override
    public final Object then(Task task) {
        Task result;
        Task fetchedTask = ( Task ) this.d;
        Task activatedTask = ( Task ) this.e;
        RemoteConfigClient client = (RemoteConfigClient) this.c;
        client.getClass();
        // A failed fetch, or one with no result, gives false and activates nothing.
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigSnapshot fetched = (ConfigSnapshot) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                ConfigSnapshot activated = (ConfigSnapshot) activatedTask.getResult();
                // Equal fetch times mean this config is already active, so false is returned. A
                // missing activated snapshot counts as a difference.
                if (activated != null && fetched.fetchTime.equals( activated.fetchTime )) {
                    return Tasks.forResult( Boolean.FALSE );
                }
            }
            // The fetched snapshot is stored as the activated one before the continuation runs on
            // the client's executor.
            result = client.activatedCache.put( fetched ).continueWith( client.executor, new ConfigContinuation( client, 2 ) );
        } else {
            result = Tasks.forResult( Boolean.FALSE );
        }
        return result;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.r( (b_2.a_2) c, (j) d, (com.applovin.exoplayer2.h.m_2) e, (b_2) obj );
    }
}
