/*
 * Renders a list of SettingsItem rows in a RecyclerView. Each holder looks up its child views once
 * into a SettingsItemBinding; each bind then fills the title, detail and icon, shows or hides the
 * arrow and ad views, and installs a CastingClickListener built from the adapter, the item and the
 * holder. The adapter never calls onItemClick itself; the listener receives the adapter, through
 * which the callback can be reached.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.callbacks.CastingClickListener;
import app.connection.ContextUtils;
import app.media.SettingsItem;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import databinding.SettingsItemBinding;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

import kotlin.Unit;

@SuppressLint("NotifyDataSetChanged")
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> {
    /**
     * Kept by reference; the context argument is not stored at all.
     */
    public final ArrayList<SettingsItem> items;
    public final Function2<SettingsItem,Integer, Unit> onItemClick;



    public SettingsAdapter(@NonNull Context context, @NonNull ArrayList<SettingsItem> items, @NonNull Function2<? super SettingsItem,? super Integer , Unit> onItemClick) {
        this.items = items;
        this.onItemClick = (Function2<SettingsItem, Integer, Unit>) onItemClick;

    }



    @NonNull
    @Override
    public SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        var v= LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item1, parent, false);
        return new SettingsViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsViewHolder holder, int position) {
            SettingsItem item = items.get(position);

            // A new listener is set on each bind, so a recycled row's listener refers to its
            // current item, not the one it showed before.
            holder.itemView.setOnClickListener(new CastingClickListener(this, item, holder));

            holder.binding.tvTitle.setText(item.title);
            holder.binding.tvDetail.setText(item.detail);

            holder.binding.cvThumbnail.setImageResource(item.imageIcon);
            // Both directions are set because rows are recycled; setting only the shown case would
            // let a row keep the arrow or ad of an earlier item.
            if (item.showArrow) ContextUtils.show(holder.binding.ivArrow); else ContextUtils.hide(holder.binding.ivArrow);
            if(item.showAd) ContextUtils.show(holder.binding.ad); else ContextUtils.hide(holder.binding.ad);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class SettingsViewHolder extends RecyclerView.ViewHolder {

       public static final int VIEW_TYPE = 0;



        public final SettingsItemBinding binding;



        public SettingsViewHolder( @NonNull View itemView) {
            super(itemView);

            // Looks up each child of the row; the id of the first missing one is reported.
            int id = R.id.ad;
            ImageView ad = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ad);
            if (ad != null) {
                id = R.id.cv_thumbnail;
                ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(itemView, R.id.cv_thumbnail);
                if (thumbnail != null) {
                    id = R.id.iv_arrow;
                    ImageView arrow = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_arrow);
                    if (arrow != null) {
                        id = R.id.tv_detail;
                        TextView detail = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_detail);
                        if (detail != null) {
                            id = R.id.tv_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_title);
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a row layout with
                                // another root type fails here with a ClassCastException.
                                binding = new SettingsItemBinding((ConstraintLayout) itemView, ad, thumbnail, arrow, detail, title);
                                return;
                            }
                        }
                    }
                }
            }
            // id holds the last view checked, so e.g. a missing tv_detail is the one reported,
            // even though ad, thumbnail and arrow were found.
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }




}
