/* Stand-in for ExoPlayer's DefaultTrackSelector (not served here): keeps the selection parameters
   (disabled renderers and per-renderer selection overrides) and the mapped track info of the
   player's current source. Choosing among tracks has no effect on playback here. */
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps parameters in an atomic reference and returns whatever was last set; unlike the library's
 * selector, it never turns them or the factory into a choice of tracks.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

    /** Extends TrackSelectionParameters by per-renderer overrides and disabled flags. */
    public static final class Parameters extends TrackSelectionParameters {

        private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final SparseBooleanArray rendererDisabledFlags;

        private Parameters(ParametersBuilder builder) {
            selectionOverrides = cloneOverrides(builder.selectionOverrides);
            rendererDisabledFlags = builder.rendererDisabledFlags.clone();
        }

        /** Whether the renderer is disabled. */
        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }

        /** The override for the renderer and track groups, or null. */
        @Nullable
        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides != null ? overrides.get(groups) : null;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    /** A builder for Parameters. */
    public static final class ParametersBuilder {

        private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final SparseBooleanArray rendererDisabledFlags;

        /**
         * The context is ignored here; the library's builder takes the display size and the
         * captioning language and role from it.
         */
        public ParametersBuilder(Context context) {
            selectionOverrides = new SparseArray<>();
            rendererDisabledFlags = new SparseBooleanArray();
        }

        private ParametersBuilder(Parameters initialValues) {
            selectionOverrides = cloneOverrides(initialValues.selectionOverrides);
            rendererDisabledFlags = initialValues.rendererDisabledFlags.clone();
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabledFlags.put(rendererIndex, true);
            } else {
                rendererDisabledFlags.delete(rendererIndex);
            }
            return this;
        }

        /** Overrides the track selection of the renderer when it is mapped to groups. */
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, @Nullable SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            if (overrides == null) {
                overrides = new HashMap<>();
                selectionOverrides.put(rendererIndex, overrides);
            }
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            return new Parameters(this);
        }
    }

    /** A track selection override: tracks of one group. */
    public static final class SelectionOverride {

        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = Arrays.copyOf(tracks, tracks.length);
            this.length = tracks.length;
            Arrays.sort(this.tracks);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SelectionOverride other = (SelectionOverride) obj;
            return groupIndex == other.groupIndex && Arrays.equals(tracks, other.tracks);
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + Arrays.hashCode(tracks);
        }
    }

    private static SparseArray<Map<TrackGroupArray, SelectionOverride>> cloneOverrides(SparseArray<Map<TrackGroupArray, SelectionOverride>> overrides) {
        SparseArray<Map<TrackGroupArray, SelectionOverride>> clone = new SparseArray<>();
        for (int i = 0; i < overrides.size(); i++) {
            clone.put(overrides.keyAt(i), new HashMap<>(overrides.valueAt(i)));
        }
        return clone;
    }

    /**
     * Stored and never used; the library builds each renderer's track selection with it.
     */
    private final ExoTrackSelection.Factory trackSelectionFactory;
    private final AtomicReference<Parameters> parametersReference;

    public DefaultTrackSelector(Context context) {
        this(context, new AdaptiveTrackSelection.Factory());
    }

    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
        this.parametersReference = new AtomicReference<>(new ParametersBuilder(context).build());
    }

    public void setParameters(Parameters parameters) {
        // Only stores the parameters; the library compares them with the previous ones and, when
        // they differ, invalidates so the player selects tracks again.
        parametersReference.set(parameters);
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    public Parameters getParameters() {
        return parametersReference.get();
    }
}
