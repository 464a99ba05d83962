/*
 * Handles a tap on a photo in the casting screen's album, as a two-argument function reference
 * bound to a CastingAct. Without Wi-Fi it shows the activity's wifi dialog. With no beamer yet, it
 * records the tapped position and opens the device discovery dialog with the photo, binding the
 * discovery service first when DisplayDiscoverService isn't running. With a beamer, it moves the
 * viewer, posts the selection, loads a preview and casts the photo's URI. The view model stays
 * busy until CastingStopHandler clears it.
 */
package app.cast.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import cast.AdController;

import kotlin.jvm.internal.Intrinsics;

import app.core.MultiTask;

import databinding.CastingBinding;

import discovery.DeviceDiscoveryDialog;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.media.PhonePhoto;

import kotlin.Unit;

import app.connection.AppUtils;
import app.connection.ContextUtils;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;

public final class AlbumImageClickHandler extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object item, Object index) {
        // A non-PhonePhoto item throws ClassCastException here, before the null check; the
        // position arrives boxed and is unboxed through Number.
        PhonePhoto photo = (PhonePhoto) item;
        int position = ((Number) index).intValue();
        // A null photo throws here, before any activity state changes.
        Intrinsics.checkNotNullParameter(photo, "p0");
        // The receiver is the activity given to the constructor, read from the function reference.
        CastingAct activity = (CastingAct) this.receiver;
        Objects.requireNonNull(activity);
        if (ContextUtils.isWifiConnected(activity)) {
            AdController adController = activity.beamer;
            if (adController == null) {
                if (adController == null) {
                    // Once a TV connects, the picker casts the tapped photo with currentIndex as its
                    // position, where the viewer then opens: it is the tapped photo's in the album.
                    activity.currentIndex = Integer.valueOf(position);
                    // Only this check decides whether the view model binds the discovery service
                    // before the dialog is shown.
                    if (AppUtils.isServiceRunning(activity, DisplayDiscoverService.class)) {
                        DeviceDiscoveryDialog deviceDiscoveryDialog = activity.discoveryDialog;
                        if (deviceDiscoveryDialog != null) {
                            // A null discoveryDialog means the tap only updates currentIndex and
                            // nothing is shown.
                            deviceDiscoveryDialog.showDialog(activity, photo);
                        }
                    } else {
                        // Binding comes before showDialog on this branch; when the service is
                        // already running the dialog opens straight away.
                        activity.getViewModel().bindDiscoveryService(activity);
                        DeviceDiscoveryDialog deviceDiscoveryDialog2 = activity.discoveryDialog;
                        if (deviceDiscoveryDialog2 != null) {
                            deviceDiscoveryDialog2.showDialog(activity, photo);
                        }
                    }
                }
            } else {
                // Anything thrown in this block is printed and swallowed, including the
                // uninitialized-binding exceptions and a null currentIndex, so the busy flag and
                // the cast below still go ahead.
                try {
                    CastingBinding castingBinding = activity.binding;
                    if (castingBinding != null) {
                        ViewPager2 viewPager2 = castingBinding.viewPager;
                        // currentIndex must already be set before a photo tap arrives.
                        Integer num = activity.currentIndex;
                        Intrinsics.checkNotNull(num);
                        // The pager jumps to currentIndex, not to the tapped position; the tapped
                        // position goes to selectedPosition two lines down. With currentIndex 4
                        // and a tap on position 7, the pager shows page 4 and selectedPosition
                        // receives 7.
                        viewPager2.setCurrentItem(num.intValue(), true);
                        System.out.println("cPhotoVideoAudioViewingHostActivity:    onAlbumPhotoClicked: " + photo.photoUri);
                        activity.getViewModel().selectedPosition.postValue(Integer.valueOf(position));
                        CastingBinding castingBinding2 = activity.binding;
                        if (castingBinding2 != null) {
                            // Glide is tied to the preview view, and the placeholder shows until
                            // the photo URI loads.
                            RequestBuilder<Drawable> requestBuilder = Glide.with(castingBinding2.previewImage)
                                    .load(Uri.parse(photo.photoUri))
                                    .placeholder(R.drawable.ic_sample);
                            CastingBinding castingBinding3 = activity.binding;
                            if (castingBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            requestBuilder.into(castingBinding3.previewImage);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Busy is set whatever happened in the preview block, and CastingStopHandler sets
                // it back to false when beamImage reports back.
                activity.getViewModel().setBusy(true);
                // The beamer is read again; if it has become null since the first check, busy
                // stays true because no cast starts.
                AdController adController2 = activity.beamer;
                if (adController2 != null) {
                    String photoUri = photo.photoUri;
                    Intrinsics.checkNotNullExpressionValue(photoUri, "phonePhoto.photoUri");
                    // Only the URI and the completion handler are passed; the three middle
                    // arguments are null.
                    adController2.beamImage(photoUri, null, null, null, new CastingStopHandler(activity));
                }
            }
        } else {
            MultiTask multiTask = activity.wifiDialog;
            if (multiTask != null) {
                multiTask.showIfNeeded();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 with the activity as the bound receiver; the name and signature strings describe the
     * referenced method for equals and reflection, and are not used by invoke.
     */
    public AlbumImageClickHandler(Object obj) {
        super(2, obj, CastingAct.class, "albumImageclick", "albumImageclick(Lscreenmirroring/screencast/screen/mirroring/tvscreencast/models/PhonePhoto;I)V", 0);
    }
}
