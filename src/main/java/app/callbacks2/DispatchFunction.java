/*
 * Nine shared instances, tagged 0 to 8, of one object that implements several callback interfaces;
 * only apply branches on the tag. With tag 0, apply returns null; with any other tag it turns a
 * database Cursor into a list of built transport steps. The remaining methods delegate to
 * ExoPlayer: restoring DRM keys on an event dispatcher, creating a MediaParser-based progressive
 * extractor or a bundled chunk extractor, and restoring Player.Commands from a Bundle. parse hands
 * JSON to JsonSupport.
 */
package app.callbacks2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import json.JsonSupport;
import logging.Logger;
import logging.Priority;
import mapping.PriorityMapper;
import storage.DatabaseMaintenance;
import transform.Transformer;
import transport.Builder;
import transport.DefaultBuilder;

public final class DispatchFunction implements Transformer, DatabaseMaintenance.Initializer, Bundleable.Creator, Consumer, ProgressiveMediaExtractor.Factory, ChunkExtractor.Factory, JsonSupport.JsonListener {
    public static final DispatchFunction INSTANCE_0 = new DispatchFunction(0);
    public static final DispatchFunction INSTANCE_1 = new DispatchFunction(1);
    public static final DispatchFunction INSTANCE_2 = new DispatchFunction(2);
    public static final DispatchFunction INSTANCE_3 = new DispatchFunction(3);
    public static final DispatchFunction INSTANCE_4 = new DispatchFunction(4);
    public static final DispatchFunction INSTANCE_5 = new DispatchFunction(5);
    public static final DispatchFunction INSTANCE_6 = new DispatchFunction(6);
    public static final DispatchFunction INSTANCE_7 = new DispatchFunction(7);
    public static final DispatchFunction INSTANCE_8 = new DispatchFunction(8);
    public final int kind;

    public DispatchFunction(int i2) {
        this.kind = i2;
    }

    @Override // transform.Transformer
    public final Object apply(Object obj) {
        // Any tag other than 0 takes the cursor path, so INSTANCE_1 through INSTANCE_8 all decode
        // rows in the same way.
        switch (this.kind) {
            case 0:
                return null;
            default:
                Cursor cursor = (Cursor) obj;
                Logger logger = DatabaseMaintenance.LOGGER;
                ArrayList arrayList = new ArrayList();
                // Reads every row after the cursor's current position and leaves the cursor open,
                // so its owner must close it. Columns are read by index: 1 is the name, 2 an
                // integer priority, and 3 optional Base64 extras.
                while (cursor.moveToNext()) {
                    Builder.Step step = Builder.newStep();
                    step.setName(cursor.getString(1));
                    // PriorityMapper turns the stored integer back into a Priority value.
                    Priority priority = PriorityMapper.fromValue(cursor.getInt(2));
                    // The cast requires newStep to return a DefaultBuilder.DefaultStep. Priority
                    // and extras are then set directly on its fields rather than through the Step
                    // interface.
                    DefaultBuilder.DefaultStep defaultStep = (DefaultBuilder.DefaultStep) step;
                    defaultStep.priority = priority;
                    String extras = cursor.getString(3);
                    // A null column keeps extras null instead of passing null to Base64.decode.
                    // Flag 0 is Base64.DEFAULT, which decodes the standard alphabet.
                    defaultStep.extras = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(defaultStep.build());
                }
                // An empty cursor yields an empty list, never null.
                return arrayList;
        }
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override // json.JsonSupport.JsonListener
    public final Object parse(JsonReader jsonReader) {
        return JsonSupport.parseObject(jsonReader);
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Builds a new adapter on each call, tied to the given player id.
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i2, Format format, boolean z, List<Format> list, TrackOutput trackOutput, PlayerId playerId) {
        // All six arguments go unchanged to ExoPlayer's bundled chunk extractor factory.
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(i2, format, z, list, trackOutput, playerId);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return Player.Commands.CREATOR.fromBundle(bundle);
    }
}
