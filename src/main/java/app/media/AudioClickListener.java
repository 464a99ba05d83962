package app.media;

import android.view.View;

/**
 * Click handler for an audio row. Every kind makes the same onItemClick call with the item and the
 * holder's getAdapterPosition(). kind records which bind path created the listener: 0, 1 or 2 in
 * bindAudioItem.
 */
public final class AudioClickListener implements View.OnClickListener {
    public final int kind;
    public final AudioViewHolder owner;
    public final PhoneAudio audioItem;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 1: {
                final AudioViewHolder holder = this.owner;
                final PhoneAudio item = this.audioItem;
                holder.onItemClick.invoke(item, holder.getAdapterPosition());
                return;
            }
            case 0: {
                final AudioViewHolder holder = this.owner;
                final PhoneAudio item = this.audioItem;
                holder.onItemClick.invoke(item, holder.getAdapterPosition());
                return;
            }
            default: {
                final AudioViewHolder holder = this.owner;
                final PhoneAudio item = this.audioItem;
                holder.onItemClick.invoke(item, holder.getAdapterPosition());
            }
        }
    }

    public AudioClickListener(final AudioViewHolder owner, final PhoneAudio audioItem, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.audioItem = audioItem;
    }
}
