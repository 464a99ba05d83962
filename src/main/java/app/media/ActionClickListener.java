/*
 * Routes clicks from list rows and dialog buttons to their handlers through one listener class,
 * where the constructor overload fixes a kind code and the roles of owner and payload. Kinds 0 to
 * 3 forward a row's item and the holder's current adapter position to that holder's onItemClick.
 * Kinds 4, 5 and 6 close a dialog and act on a MultiTask. Kind 4 calls its DisconnectCallback,
 * kind 6 calls its PermissionCallback, and kind 5 turns Wi-Fi on through AppUtils when the
 * Activity it holds is not on Wi-Fi. Each cast in onClick holds only because the matching
 * constructor stored those types.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.connection.AppUtils;
import app.connection.ContextUtils;

import app.core.MultiTask;

import ui.DisconnectCallback;
import ui.PermissionCallback;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor to a value from 0 to 6. Any value outside 0 to 5 lands in the
     * default branch, which the three-argument constructor reaches with 6.
     */
    public final int kind;
    public final Object payload;
    /**
     * Holds the holder for kinds 0 to 3, the Dialog for kind 5 and the MultiTask for kinds 4 and
     * 6; payload holds the other object.
     */
    public final Object owner;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 5: {
                // Dismissal comes before the Wi-Fi check, so the dialog closes even when
                // helper.secondary is null and nothing else happens.
                final Dialog dialog = (Dialog)this.owner;
                final MultiTask helper = (MultiTask)this.payload;
                dialog.dismiss();
                final Activity activity = (Activity)helper.secondary;
                if (activity != null && !ContextUtils.isWifiConnected(activity)) {
                    final Activity secondary = (Activity)helper.secondary;
                    if (secondary != null) {
                        AppUtils.enableWifi(secondary);
                    }
                }
                return;
            }
            case 4: {
                final MultiTask helper = (MultiTask)this.owner;
                final Dialog dialog = (Dialog)this.payload;
                ((DisconnectCallback)helper.primary).onDisconnected();
                // Dismissal runs after onDisconnected returns, so an exception thrown by the listener
                // leaves the dialog showing.
                dialog.dismiss();
                return;
            }
            case 3: {
                final VideoViewHolder holder = (VideoViewHolder)this.owner;
                final PhoneVideo videoItem = (PhoneVideo)this.payload;
                // getAdapterPosition is read at click time, not at bind time, so the index follows
                // later moves; it can be RecyclerView.NO_POSITION (-1) while an adapter change is
                // not yet laid out.
                holder.onItemClick.invoke(videoItem, holder.getAdapterPosition());
                return;
            }
            case 2: {
                final FolderGridViewHolder holder = (FolderGridViewHolder)this.owner;
                final VideoAlbum folderItem = (VideoAlbum)this.payload;
                holder.onItemClick.invoke(folderItem, holder.getAdapterPosition());
                return;
            }
            case 1: {
                final FolderViewHolder holder = (FolderViewHolder)this.owner;
                final AudioFolder folderItem = (AudioFolder)this.payload;
                holder.onItemClick.invoke(folderItem, holder.getAdapterPosition());
                return;
            }
            case 0: {
                final AlbumArtistViewHolder holder = (AlbumArtistViewHolder)this.owner;
                // The payload is passed on uncast, so this holder's onItemClick gets whatever
                // object the constructor was given.
                final Object albumOrArtistItem = this.payload;
                holder.onItemClick.invoke(albumOrArtistItem, holder.getAdapterPosition());
                return;
            }
            default: {
                final MultiTask helper = (MultiTask)this.owner;
                final Dialog dialog = (Dialog)this.payload;
                ((PermissionCallback)helper.primary).onAction();
                dialog.dismiss();
            }
        }
    }

    public ActionClickListener(final AlbumArtistViewHolder owner, final Object payload) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    public ActionClickListener(final FolderViewHolder owner, final AudioFolder payload) {
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
    }

    public ActionClickListener(final FolderGridViewHolder owner, final VideoAlbum payload) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
    }

    public ActionClickListener(final VideoViewHolder owner, final PhoneVideo payload) {
        this.kind = 3;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * A Dialog first, then a MultiTask, selects kind 5. The reversed order selects kind 4.
     */
    public ActionClickListener(final Dialog owner, final MultiTask payload) {
        this.kind = 5;
        this.owner = owner;
        this.payload = payload;
    }

    public ActionClickListener(final MultiTask owner, final Dialog payload) {
        this.kind = 4;
        this.owner = owner;
        this.payload = payload;
    }

    public ActionClickListener(final MultiTask owner, final Dialog payload, final Object marker) {
        this.kind = 6;
        this.owner = owner;
        this.payload = payload;
    }
}
