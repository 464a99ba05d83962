/*
 * Shows PhoneVideo items in a RecyclerView, each row a VideoViewHolder given the adapter's
 * context, both callbacks and the compact flag; each bind passes the item together with
 * selectedIndex. itemList and selectedIndex are public, start as an empty list and 0, and no
 * method here changes them or notifies the view.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.VideoViewHolder;
import app.media.PhoneVideo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Vector;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;

@SuppressLint("NotifyDataSetChanged")
public final class VideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Vector<PhoneVideo> itemList;
    public final Function2<Object,Integer, Unit> onItemClick;
    public Function1<? super RecyclerView.ViewHolder,Unit> onItemSelected;
    /**
     * Starts at 0 and is handed unchanged to every bind.
     */
    public int selectedIndex;
    public final boolean isCompact;





    public VideoAdapter(@NonNull Context context, boolean isCompact, @NonNull Function2<Object,? super Integer, Unit> onItemClick, Function1<? super RecyclerView.ViewHolder,Unit> onItemSelected) {
        this.context = context;
        this.isCompact = isCompact;
        // The unchecked cast narrows the wildcard type so the same callback can be handed to every
        // holder.
        this.onItemClick = (Function2<Object, Integer, Unit>) onItemClick;
        this.onItemSelected = onItemSelected;
        this.itemList = new Vector<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;

        // isCompact alone picks the layout. viewType is ignored, so all rows share one layout.
        if (isCompact) resId = R.layout.video_item_queue;
        else resId = R.layout.video_item1;

        var v= LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        // All holders share the adapter's context and callbacks.
        return new VideoViewHolder(context,v, onItemClick, isCompact, onItemSelected);

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,  int position) {
        var holder = (VideoViewHolder) viewHolder;
        // position indexes itemList directly, so shrinking the list without notifying the adapter
        // makes this get throw.
        holder.bindVideoItem(itemList.get(position), selectedIndex);

    }



}
