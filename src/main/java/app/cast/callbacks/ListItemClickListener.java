/*
 * One click listener shared by two adapters, where type records which constructor built it. Type 0
 * wraps a photo for a CastingAct.PhotoAdapter, and any other type wraps a discovered device for a
 * DeviceDiscoveryDialog.DeviceAdapter. owner and item are stored as Object and cast back in
 * onClick, so type must match the constructor that set them. A click forwards the stored item and
 * its position to the adapter's callback.
 */
package app.cast.callbacks;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;

import app.devices.DevicePickerListener;
import discovery.DeviceDiscoveryDialog;
import kotlin.jvm.functions.Function2;
import app.media.PhonePhoto;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class ListItemClickListener implements View.OnClickListener {
   /**
    * 0 for the photo constructor, 1 for the device constructor; nothing else sets it.
    */
   public final int type;
   public final Object owner;
   public final Object item;
   /**
    * Adapter position captured when the listener was built; it does not change if the list later
    * shifts.
    */
   public final int position;

   public ListItemClickListener(DeviceDiscoveryDialog.DeviceAdapter owner, ConnectableDevice device, int position) {
      this.type = 1;
      this.owner = owner;
      this.item = device;
      this.position = position;
   }

   public ListItemClickListener(CastingAct.PhotoAdapter owner, PhonePhoto phonePhoto, int position) {
      this.type = 0;
      this.owner = owner;
      this.item = phonePhoto;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            CastingAct.PhotoAdapter adapter = (CastingAct.PhotoAdapter) this.owner;
            PhonePhoto phonePhoto = (PhonePhoto) this.item;
            int position = this.position;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Function2<PhonePhoto, Integer, Unit> onPhotoClick = adapter.onPhotoClick;
            Intrinsics.checkNotNullExpressionValue(phonePhoto, "phonePhoto");
            // The callback runs before selectedPosition is updated, so during the call the adapter
            // still holds the previous selection.
            onPhotoClick.invoke(phonePhoto, position);
            adapter.selectedPosition = position;
            return;
         }
         // Handles type 1 and any other value. If the adapter has no listener registered, the
         // click is dropped without effect.
         default: {
            DeviceDiscoveryDialog.DeviceAdapter adapter = (DeviceDiscoveryDialog.DeviceAdapter) this.owner;
            ConnectableDevice device = (ConnectableDevice) this.item;
            int position = this.position;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Throws if the listener was built with a null device.
            Intrinsics.checkNotNullParameter(device, "$data");
            DevicePickerListener listener = adapter.listener;
            if (listener != null) {
               listener.onDeviceSelected(device, position);
            }
            return;
         }
      }
   }
}
