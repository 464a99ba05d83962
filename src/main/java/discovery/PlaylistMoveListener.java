/*
 * Keeps the dialog's backing list in step with drags reported by the touch callback. For each move
 * it swaps the two positions in the item list of whichever adapter the dialog created, and tells
 * that adapter the row moved. Swipes are ignored.
 */
package discovery;

import java.util.Collections;

import app.touch.ItemMoveListener;

import app.ui.QueueAdapter;
import app.ui.VideoAdapter;

public final class PlaylistMoveListener implements ItemMoveListener {
    public PlaylistMoveListener(PlayerVideoListDialog owner) {
       this.owner = owner;
    }

    @Override
    public void onItemSwiped(int position) {
    }

    /**
     * Swaps exactly the two given entries. Moving from 2 to 3 exchanges those two items and no
     * others. A position outside the list throws IndexOutOfBoundsException.
     */
    @Override
    public boolean onItemMove(int from, int to) {
       VideoAdapter videoAdapter = this.owner.videoAdapter;
       if (videoAdapter != null) {
          Collections.swap(videoAdapter.itemList, from, to);
          videoAdapter.notifyItemMoved(from,to);
       }

       // Checked on its own, so if both adapter fields were set, both lists would be swapped.
       QueueAdapter queueAdapter = this.owner.audioAdapter;
       if (queueAdapter != null) {
          Collections.swap(queueAdapter.itemList, from, to);
          queueAdapter.notifyItemMoved(from,to);
       }

       return false;
    }

    public final PlayerVideoListDialog owner;
 }
