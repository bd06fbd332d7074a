/*
 * Implements many unrelated callback interfaces from the app, the media player library and
 * Firebase in one class. The int type chosen at construction selects what some methods do. The
 * shared static instances are ready-made variants handed to callers, such as typeZero for channel
 * lists. Only extract, onItemClick with a slug, then, fromBundle, createExtractors and
 * createExtractorArray switch on type; the other methods act the same for every instance. Beyond
 * the final type field the class holds no state.
 */
package app.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvolor.streamz.Activates.MainActivity;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.rawcc.RawCcExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listeners.HighlightListener;
import listeners.ItemListener;

public final class DispatchingCallback implements ItemListener, HighlightListener, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference
        , ExtractorsFactory, Id3Decoder.FramePredicate,
        ChunkExtractor.Factory, HlsExtractorFactory, LibraryVersionComponent.VersionExtractor, Transformer, SuccessContinuation {
    /**
     * Shared instances, one per type code; each name restates the code passed to the constructor,
     * and behaviour follows the type switches below.
     */
    public static final DispatchingCallback typeZero = new DispatchingCallback(0);
    public static final DispatchingCallback typeOne = new DispatchingCallback(1);
    public static final DispatchingCallback typeTwo = new DispatchingCallback(2);
    public static final DispatchingCallback typeFive = new DispatchingCallback(5);
    public static final DispatchingCallback typeSeven = new DispatchingCallback(7);
    public static final DispatchingCallback typeNine = new DispatchingCallback(9);
    public static final DispatchingCallback typeTen = new DispatchingCallback(10);
    public static final DispatchingCallback typeEleven = new DispatchingCallback(11);
    public static final DispatchingCallback typeTwelve = new DispatchingCallback(12);
    public static final DispatchingCallback typeThirteen = new DispatchingCallback(13);
    public static final DispatchingCallback typeFourteen = new DispatchingCallback(14);
    public static final DispatchingCallback typeFifteen = new DispatchingCallback(15);
    public static final DispatchingCallback typeSeventeen = new DispatchingCallback(17);
    public static final DispatchingCallback typeEighteen = new DispatchingCallback(18);
    public static final DispatchingCallback typeNineteen = new DispatchingCallback(19);
    public static final DispatchingCallback typeTwenty = new DispatchingCallback(20);
    public static final DispatchingCallback typeTwentyOne = new DispatchingCallback(21);

    /**
     * Fixed at construction and read only by the type switches.
     */
    public final int type;

    public DispatchingCallback(final int type) {
        this.type = type;
    }

    @Override
    public String extract(Object context) {
        Context c;
        String result = "";
        switch (type) {
            default:
                c = (Context) context;
                PackageManager manager = c.getPackageManager();
                @Nullable final String installerPackageName = manager.getInstallerPackageName(c.getPackageName());

                result = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
                break;
            case 17:
                c = (Context) context;
                final ApplicationInfo applicationInfo = c.getApplicationInfo();
                if (applicationInfo == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    result = "";
                } else {
                    result = String.valueOf(applicationInfo.minSdkVersion);
                }
                break;
        }
        return result;
    }


    @Override
    public void onItemClick(String slug, int channelType) {
        switch (type) {
            case 0:
                MainActivity.instance.openPlayerFragment(slug, channelType, false, 0);
                break;
            default:
                MainActivity.instance.openPlayerFragment(slug, channelType, false, 0);
                break;
        }
    }

    @Override
    public void onItemClick(int index) {
        MainActivity.instance.openPlayerFragment(null, 0, true, index);
    }

    @Override
    public Object apply(Object input) {
        MessagingClientEventExtension param1 = (MessagingClientEventExtension) input;
        Objects.requireNonNull(param1);
        ProtobufEncoder protoEncoder = ProtoEncoderDoNotUse.ENCODER;
        Objects.requireNonNull(protoEncoder);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            protoEncoder.encode(param1, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public Task then(Object param) {
        switch (type) {
            case 20:
                ConfigContainer config = (ConfigContainer) param;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) param;
                return Tasks.forResult(null);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 3:
                AudioAttributes attributes = AudioAttributes.DEFAULT;
                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                // Each audio field is applied only when its key is present; absent keys keep the
                // builder's defaults.
                if (bundle.containsKey(AudioAttributes.keyForField(0))) {
                    builder.setContentType(bundle.getInt(AudioAttributes.keyForField(0)));
                }
                if (bundle.containsKey(AudioAttributes.keyForField(1))) {
                    builder.setFlags(bundle.getInt(AudioAttributes.keyForField(1)));
                }
                if (bundle.containsKey(AudioAttributes.keyForField(2))) {
                    builder.setUsage(bundle.getInt(AudioAttributes.keyForField(2)));
                }
                if (bundle.containsKey(AudioAttributes.keyForField(3))) {
                    builder.setAllowedCapturePolicy(bundle.getInt(AudioAttributes.keyForField(3)));
                }
                if (bundle.containsKey(AudioAttributes.keyForField(4))) {
                    builder.setSpatializationBehavior(bundle.getInt(AudioAttributes.keyForField(4)));
                }
                return builder.build();
            case 13:
                // A missing ad-group list yields zero groups instead of failing; otherwise each
                // bundle is rebuilt in order with the AdGroup creator. Absent values default to a
                // resume position of 0, a content duration of C.TIME_UNSET and a removed-group
                // count of 0, and the ads id is null.
                ArrayList<Bundle> adGroupBundleList = bundle.getParcelableArrayList(AdPlaybackState.keyForField(1));
                AdPlaybackState.AdGroup[] adGroups;
                if (adGroupBundleList == null) {
                    adGroups = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroups = new AdPlaybackState.AdGroup[adGroupBundleList.size()];
                    for (int i = 0; i < adGroupBundleList.size(); ++i) {
                        Bundleable.Creator<AdPlaybackState.AdGroup> adGroupCreator = AdPlaybackState.AdGroup.CREATOR;
                        Bundle adGroupBundle = adGroupBundleList.get(i);
                        adGroups[i] = (AdPlaybackState.AdGroup) adGroupCreator.fromBundle(adGroupBundle);
                    }
                }
                long adResumePositionUs = bundle.getLong(AdPlaybackState.keyForField(2), 0L);
                long contentDurationUs = bundle.getLong(AdPlaybackState.keyForField(3), C.TIME_UNSET);
                int removedAdGroupCount = bundle.getInt(AdPlaybackState.keyForField(4));
                return new AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
            default:
                // Missing keys give a 0x0 size with no rotation and a pixel ratio of 1.0.
                int width = bundle.getInt(VideoSize.keyForField(0), 0);
                int height = bundle.getInt(VideoSize.keyForField(1), 0);
                int unappliedRotationDegrees = bundle.getInt(VideoSize.keyForField(2), 0);
                float pixelWidthHeightRatio = bundle.getFloat(VideoSize.keyForField(3), 1.0f);
                return new VideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        switch (type) {
            case 6:
                return createExtractorArray();
            case 7:
                return createExtractorArray();
            case 8:
                return createExtractorArray();
            case 10:
                return createExtractorArray();
            case 11:
                return createExtractorArray();
            default:
                return createExtractorArray();
        }
    }

    /**
     * Offers exactly one container format: type 6 AMR, 7 FLAC, 8 Matroska, 10 AC-3, 11 ADTS and
     * any other type TS. Example: typeSeven gives a FlacExtractor and typeZero a TsExtractor.
     */
    public Extractor[] createExtractorArray() {
        switch (type) {
            case 6:
                return (new Extractor[]{new AmrExtractor()});
            case 7:
                return (new Extractor[]{new FlacExtractor()});
            case 8:
                return (new Extractor[]{new MatroskaExtractor()});
            case 10:
                return (new Extractor[]{new Ac3Extractor()});
            case 11:
                return (new Extractor[]{new AdtsExtractor()});
            default:
                return (new Extractor[]{new TsExtractor()});
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        int flags;
        Extractor extractor;
        String containerMimeType = representationFormat.containerMimeType;
        if (MimeTypes.isText(containerMimeType)) {
            if (!"application/x-rawcc".equals(containerMimeType)) {
                return null;
            }
            extractor = new RawCcExtractor(representationFormat);
        } else {
            if (MimeTypes.isMatroska(containerMimeType)) {
                extractor = new MatroskaExtractor(1);
            } else {
                // The emsg-track flag is set only when event message tracks are enabled; the two
                // nulls mean no timestamp adjuster and no sideloaded track.
                flags = enableEventMessageTrack ? FragmentedMp4Extractor.FLAG_ENABLE_EMSG_TRACK : 0;
                extractor = new FragmentedMp4Extractor(flags, null, null, closedCaptionFormats, playerEmsgTrackOutput);
            }
        }

        return new BundledChunkExtractor(extractor, primaryTrackType, representationFormat);
    }

    @Override
    public boolean evaluate(int header, int byte0, int byte1, int byte2, int byte3) {
        return byte0 == 67 && byte1 == 79 && byte2 == 77 && (byte3 == 77 || header == 2)
                || byte0 == 77 && byte1 == 76 && byte2 == 76 && (byte3 == 84 || header == 2);
    }

    @Override
    public void release() {
    }

    @Override
    public void accept(Object ref) {
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) ref;
        eventDispatcher.drmKeysLoaded();
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List muxedCaptionFormats, TimestampAdjuster timestampAdjuster, Map responseHeaders, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, extractorInput, playerId);
    }
}
