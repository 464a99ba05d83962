/*
 * Shows a list of PhoneAudio items in a RecyclerView, each row an AudioViewHolder given the
 * adapter's context, the click and selection callbacks and the compact flag. setItems swaps in a
 * new list and selected index and redraws every row; each bind passes the current selectedIndex to
 * the holder together with its item.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.AudioViewHolder;
import app.media.PhoneAudio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Vector;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;

/**
 * @noinspection ALL
 */
@SuppressLint("NotifyDataSetChanged")
public final class QueueAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Vector<PhoneAudio> itemList;
    public final Function2<Object,Integer, Unit> onItemClick;
    public Function1<? super RecyclerView.ViewHolder,Unit> onItemSelected;
    /**
     * Starts at 0 and is handed unchanged to every bind.
     */
    public int selectedIndex;

    public final boolean isCompact;





    public QueueAdapter(@NonNull Context context, boolean isCompact, @NonNull Function2<Object,? super Integer, Unit> onItemClick, Function1<? super RecyclerView.ViewHolder,Unit> onItemSelected) {
        this.context = context;
        this.isCompact = isCompact;
        // The unchecked cast narrows the wildcard type so the same callback can be handed to every
        // holder.
        this.onItemClick = (Function2<Object, Integer, Unit>) onItemClick;
        this.onItemSelected = onItemSelected;
        this.itemList = new Vector<>();

    }



    // When bit 2 of defaultMask is set, the index was left out and falls back to 0.
    public static void setItems(QueueAdapter adapter, Vector itemList, int index, int defaultMask) {
        // E.g. index 5 with mask 2 selects row 0; with mask 0 it selects row 5.
        int selected = (defaultMask & 2) != 0 ? 0 : index;
        // The list is kept by reference, so later edits to it are drawn only after another notify
        // call.
        adapter.itemList = itemList;
        adapter.selectedIndex = selected;
        // A full redraw is used because the list and the selection can both change at once.
        adapter.notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;

        // isCompact alone picks the layout; viewType is ignored.
        if (isCompact) resId = R.layout.video_item_queue;
       else resId = R.layout.audio_layout1;

       var v= LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new AudioViewHolder(context,v, onItemClick, isCompact, onItemSelected);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,  int position) {
        var holder = (AudioViewHolder) viewHolder;
        holder.bindAudioItem(itemList.get(position), selectedIndex);

    }



}
