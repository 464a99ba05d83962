package cast;

import com.connectsdk.core.SubtitleInfo;
import com.connectsdk.service.capability.MediaControl;

import base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;

/**
 * The casting service as the screens hold it (the "beamer"): casts photos and media to the
 * connected TV, drives its volume and keeps the service's notification. DisplayDiscoverService
 * implements it.
 */
public interface AdController {
    void beamImage(String path, String iconPath, String title, String description, Function2<? super Integer, ? super String, Unit> callback);

    void beamAudioVideoFile(String path, Long albumId, String title, String desc, boolean isVideo, SubtitleInfo subtitleInfo, String fileAbsolutePath, BaseActivity activity, Function8<? super Integer, ? super Long, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> callback);

    void setVolume(float volume, Function1<? super Boolean, Unit> callback);

    void setMute(boolean mute, Function1<Object, Unit> callback);

    void volumeUp(Function1<? super Boolean, Unit> callback);

    void volumeDown(Function1<? super Boolean, Unit> callback);

    void showMediaNotification(String title, String desc, String filePath, boolean isVideo, BaseActivity activity);

    void resetNotification();
}
