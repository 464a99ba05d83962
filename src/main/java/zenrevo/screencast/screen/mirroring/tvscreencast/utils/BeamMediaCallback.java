/*
 * Completion callback for an audio or video beam. It receives a result code, a media control and
 * five flags, and forwards them to the caller's eight-argument callback. It then rebuilds the
 * playback notification from the title, description, path, video flag and activity captured at
 * construction. The service creates one for each beam and passes it to MediaControlHandler, or
 * calls it with code 12 when the device cannot play media.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;

import com.connectsdk.service.capability.MediaControl;

import kotlin.jvm.internal.Lambda;

import base.BaseActivity;

import kotlin.Unit;

public final class BeamMediaCallback extends Lambda implements Function7 {
    public final BaseActivity activity;
    public final String desc;
    public final boolean isVideo;
    public final String path;
    public final String title;
    public final Function8<Integer, Long, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit> callback;
    public final DisplayDiscoverService service;

    public BeamMediaCallback(Function8<? super Integer, ? super Long, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> callback, DisplayDiscoverService service, String title, String desc, String path, boolean isVideo, BaseActivity activity) {
        super(7);
        this.callback = (Function8<Integer, Long, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit>) callback;
        this.service = service;
        this.title = title;
        this.desc = desc;
        this.path = path;
        this.isVideo = isVideo;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object code, Object control, Object first, Object second, Object third, Object fourth, Object fifth) {
        // The caller's second argument, a Long, is always passed as null. The code and the flags
        // are unboxed, so a null flag throws NullPointerException here.
        this.callback.invoke(((Number) code).intValue(), null, (MediaControl) control, ((Boolean) first).booleanValue(), ((Boolean) second).booleanValue(), ((Boolean) third).booleanValue(), ((Boolean) fourth).booleanValue(), ((Boolean) fifth).booleanValue());
        this.service.buildMediaNotification(this.title, this.desc, this.path, this.isVideo, this.activity);
        return Unit.INSTANCE;
    }
}
