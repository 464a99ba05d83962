package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;

import com.connectsdk.service.capability.MediaControl;

import kotlin.jvm.internal.Lambda;

import base.BaseActivity;

import kotlin.Unit;

/**
 * Adapts the seven-value media result to the caller's eight-value callback, then posts the media
 * notification.
 */
public final class BeamMediaCallback extends Lambda implements Function7 {
    public final BaseActivity activity;
    public final String desc;
    public final boolean isVideo;
    public final String path;
    public final String title;
    public final Function8<Integer, Long, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit> callback;
    public final DisplayDiscoverService service;

    public BeamMediaCallback(Function8<? super Integer, ? super Long, ? super MediaControl, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, ? super Boolean, Unit> function8, DisplayDiscoverService displayDiscoverService, String str, String str2, String str3, boolean z, BaseActivity baseActivity) {
        super(7);
        this.callback = (Function8<Integer, Long, MediaControl, Boolean, Boolean, Boolean, Boolean, Boolean, Unit>) function8;
        this.service = displayDiscoverService;
        this.title = str;
        this.desc = str2;
        this.path = str3;
        this.isVideo = z;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // The Long slot is always null, and the other values keep their order after the code. A
        // null Boolean would fail on unboxing.
        this.callback.invoke(((Number) obj).intValue(), null, (MediaControl) obj2, ((Boolean) obj3).booleanValue(), ((Boolean) obj4).booleanValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
        // Runs after the caller's callback for every result, failures included.
        this.service.buildMediaNotification(this.title, this.desc, this.path, this.isVideo, this.activity);
        return Unit.INSTANCE;
    }
}
