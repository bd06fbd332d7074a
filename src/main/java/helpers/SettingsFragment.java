/*
 * Builds a track-choice dialog from fields the caller sets before showing it. onCreateDialog makes
 * the themed dialog titled by titleResId. onCreateView adds, for each trackOptions entry, a
 * heading from trackTypes and a RadioGroup. Each click writes the pick straight into that entry's
 * TrackOption, so those objects hold the final choice.
 */
package helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import callbacks.ActivityClickHandler;
import callbacks.ListClickHandler;

import com.cyvolor.streamz.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import network.TrackSelectionOverrides;

/**
 * The quality dialog: for each renderer with tracks, a list of "Off", "Auto" and its tracks. OK
 * applies the choice through overrides; Cancel only closes. PlayerFragment fills the members
 * before showing it.
 */
public class SettingsFragment extends DialogFragment {
    /**
     * String resource for the dialog title, read in onCreateDialog, so it must be set before the
     * dialog is shown.
     */
    public int titleResId;
    /**
     * Copied into okListener by onCreateView, which compiles only because its type is a
     * DialogInterface.OnClickListener.
     */
    public TrackSelectionOverrides overrides;
    /**
     * May be null; onDismiss then only does the base dismissal.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /** The rendererIndex of each listed renderer, with its choice. */
    public final SparseArray<TrackOption> trackOptions = new SparseArray<>();
    /** The track type of each listed renderer, in the order of trackOptions. */
    public final ArrayList<Integer> trackTypes = new ArrayList<>();
    /** OK's listener, called with the dialog and BUTTON_POSITIVE (-1). */
    public DialogInterface.OnClickListener okListener;
    /**
     * The dialog from the latest onCreateDialog call; null before the fragment first creates it.
     */
    public Dialog dialog;

    /** A renderer is listed when it has tracks of a video, audio or text type. */
    public static boolean isRendererSupported(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        // No track groups means nothing to choose, so the renderer is left out whatever its type.
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        // Any other renderer type, such as metadata, is left out as well.
        return trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT;
    }

    /** One renderer's choice: disabled = renderer off; overrides = the chosen track (empty for Auto). */
    public static final class TrackOption {
        public MappingTrackSelector.MappedTrackInfo mappedInfo;
        public int rendererIndex;
        public boolean disabled;
        /**
         * Must be non-null, because trackChoices calls isEmpty and contains on it.
         */
        public List<DefaultTrackSelector.SelectionOverride> overrides;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new AppCompatDialog(requireActivity(), R.style.QualityDialog);
        dialog.setTitle(titleResId);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quality, container, false);
        LinearLayout trackList = view.findViewById(R.id.track_list);
        // i is a position, not a key: valueAt(i) and trackTypes.get(i) must describe the same
        // renderer, so both need equal length and matching order.
        for (int i = 0; i < trackOptions.size(); i++) {
            TextView typeTitle = new TextView(requireContext());
            typeTitle.setText(typeName(trackTypes.get(i)));
            TextViewCompat.setTextAppearance(typeTitle, R.style.QualityTypeTitle);
            trackList.addView(typeTitle);
            trackList.addView(trackChoices(trackOptions.valueAt(i)));
        }
        // Takes the value overrides holds right now; a later change to overrides does not reach
        // okListener.
        okListener = overrides;
        view.findViewById(R.id.track_ok).setOnClickListener(new ActivityClickHandler(this, 3));
        view.findViewById(R.id.track_cancel).setOnClickListener(new ListClickHandler(this, 7));
        return view;
    }

    private RadioGroup trackChoices(TrackOption option) {
        RadioGroup group = new RadioGroup(requireContext());
        RadioButton off = addChoice(group, getString(R.string.track_off));
        // Initial checks follow the option: disabled checks only Off; otherwise an empty list
        // checks Auto and each stored override checks its track.
        off.setChecked(option.disabled);
        off.setOnClickListener(v -> {
            option.disabled = true;
            option.overrides = Collections.emptyList();
        });
        RadioButton auto = addChoice(group, getString(R.string.track_auto));
        auto.setChecked(!option.disabled && option.overrides.isEmpty());
        auto.setOnClickListener(v -> {
            option.disabled = false;
            option.overrides = Collections.emptyList();
        });
        TrackGroupArray trackGroups = option.mappedInfo.getTrackGroups(option.rendererIndex);
        // Every track of every group gets a button after Off and Auto; for example, two groups of
        // three tracks give six track buttons, each tied to its own (group, track) pair.
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup trackGroup = trackGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                RadioButton track = addChoice(group, trackName(trackGroup.getFormat(trackIndex), trackIndex));
                // contains uses SelectionOverride equality on group index and tracks, so a stored
                // override that matches this pair checks this button.
                track.setChecked(!option.disabled && option.overrides.contains(override));
                track.setOnClickListener(v -> {
                    option.disabled = false;
                    // A single-element list, so choosing a track replaces any earlier pick for
                    // this renderer.
                    option.overrides = Collections.singletonList(override);
                });
            }
        }
        return group;
    }

    private RadioButton addChoice(RadioGroup group, String text) {
        RadioButton button = new RadioButton(requireContext());
        // RadioGroup keeps one button checked by tracking child ids, so each button gets a freshly
        // generated id.
        button.setId(View.generateViewId());
        button.setText(text);
        group.addView(button);
        return button;
    }

    private String typeName(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return getString(R.string.track_type_video);
            case C.TRACK_TYPE_AUDIO:
                return getString(R.string.track_type_audio);
            default:
                return getString(R.string.track_type_text);
        }
    }

    /** The format's label, else its height and bitrate when known, else its number. */
    private String trackName(Format format, int trackIndex) {
        if (format.label != null) {
            return format.label;
        }
        // A known height of 720 gives "720p"; an unknown height gives the track_number string with
        // the 1-based index, for example 1 for trackIndex 0.
        String name = format.height != Format.NO_VALUE ? format.height + "p" : getString(R.string.track_number, trackIndex + 1);
        if (format.bitrate != Format.NO_VALUE) {
            // A bitrate of 2500000 adds " (2.5 Mbps)"; Locale.US keeps the decimal separator a
            // dot.
            name += String.format(Locale.US, " (%.1f Mbps)", format.bitrate / 1000000f);
        }
        return name;
    }
}
