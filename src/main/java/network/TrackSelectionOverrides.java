/*
 * Applies the quality dialog's choices when its OK is clicked. It starts from the parameters the
 * dialog opened with and goes through each renderer: the renderer's overrides are cleared, its
 * disabled flag is set from the fragment's track option, and the first chosen override, if there
 * is one, is applied to that renderer's track groups. The rebuilt parameters then reach the
 * selector in a single call.
 */
package network;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import helpers.SettingsFragment;

/**
 * The quality dialog's OK: each renderer's disabled flag and chosen override in the dialog become
 * the track selector's parameters (built on the parameters the dialog opened with).
 */
public final class TrackSelectionOverrides implements DialogInterface.OnClickListener {
    public final DefaultTrackSelector.Parameters parameters;
    public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    public final SettingsFragment fragment;
    public final DefaultTrackSelector selector;

    public TrackSelectionOverrides(DefaultTrackSelector.Parameters parameters,
                                   MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                   SettingsFragment fragment, DefaultTrackSelector selector) {
        this.parameters = parameters;
        this.mappedTrackInfo = mappedTrackInfo;
        this.fragment = fragment;
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
        // trackOptions is looked up by renderer index. A missing entry leaves that renderer
        // enabled and without an override.
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            SettingsFragment.TrackOption option = fragment.trackOptions.get(rendererIndex);
            // Clearing comes first, so overrides carried over from the opening parameters are
            // dropped and only the dialog's choice remains.
            builder.clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, option != null && option.disabled);
            // Only the first override in the list is applied; any further ones are ignored.
            if (option != null && !option.overrides.isEmpty()) {
                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex),
                        option.overrides.get(0));
            }
        }
        // Handing over the builder applies every renderer's changes together.
        selector.setParameters(builder);
    }
}
