/* Stand-in for ExoPlayer's MappingTrackSelector (not served here): maps each track group of the
   source to the first renderer of the group's type and keeps that mapping as MappedTrackInfo. */
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

    /** Provides mapped track information for each renderer. */
    public static final class MappedTrackInfo {
        private final int rendererCount;
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;
        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
            this.rendererCount = rendererTrackTypes.length;
        }

        public int getRendererCount() {
            return rendererCount;
        }

        /** The C.TRACK_TYPE_* handled by the renderer. */
        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        /** The track groups mapped to the renderer. */
        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }

    @Nullable private MappedTrackInfo currentMappedTrackInfo;

    /** The mapping of the current tracks, or null before the player has prepared a source. */
    @Nullable
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final void selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups) {
        List<List<TrackGroup>> perRenderer = new ArrayList<>();
        for (int i = 0; i < rendererTrackTypes.length; i++) {
            perRenderer.add(new ArrayList<>());
        }
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            int renderer = -1;
            // The first renderer of the type wins here; ExoPlayer chooses by each renderer's
            // reported format support.
            for (int r = 0; r < rendererTrackTypes.length; r++) {
                if (rendererTrackTypes[r] == group.type) {
                    renderer = r;
                    break;
                }
            }
            // A group no renderer handles is left out, as the library leaves it unmapped.
            if (renderer != -1) {
                perRenderer.get(renderer).add(group);
            }
        }
        TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[rendererTrackTypes.length];
        for (int r = 0; r < rendererTrackTypes.length; r++) {
            rendererTrackGroups[r] = new TrackGroupArray(perRenderer.get(r).toArray(new TrackGroup[0]));
        }
        currentMappedTrackInfo = new MappedTrackInfo(rendererTrackTypes.clone(), rendererTrackGroups);
    }
}
