package com.applovin.exoplayer2.dispatch;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;

import encoding.PayloadEncoding;

import eventstore.EventStore;

import transport.TransportContext;

public final class r0_2 implements p_2.a_2, EventStore.Function {
    public final Object c, d;

    public r0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    // True when at least one stored event belongs to the given context.
    @Override
    public final Object apply(Object obj) {
        Boolean bool;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        EventStore store = ( EventStore ) this.c;
        TransportContext context = ( TransportContext ) this.d;
        SQLiteDatabase database = ( SQLiteDatabase ) obj;
        Long contextId = store.findContextId( database, context );
        // With no stored context there can be no events for it, so the query is skipped.
        if (contextId == null) {
            bool = Boolean.FALSE;
        } else {
            // LIMIT 1 is enough because only whether a row exists matters.
            bool = ( Boolean ) EventStore.readCursor( store.getDatabase().rawQuery( "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()} ), com.applovin.exoplayer2.e.i.a0_2.j );
        }
        return bool;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.V( (b_2.a_2) c, (ac_2) d, (b_2) obj );
    }
}
