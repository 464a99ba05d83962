package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * Binding of R.layout.activity_audio_cast, the screen the video and the audio cast activities share.
 */
public final class ActivityAudioCastBinding {
    public final LinearLayout root;
    public final ConstraintLayout mainLayout, playerLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewpager;
    public final RecyclerView recyclerView;
    public final View ivSeparatorTab, ivSeparatorFolder;
    public final ImageView ivPlaceholder, ivThumbnail, ivPlay, ivNext, ivPrevious, ivMute;
    public final TextView tvToolbarTitle, tvTitle, tvArtist, tvCurrentTime, tvDuration, ivRepeat;
    public final SeekBar progressSeekBar, volumeSeekBar;
    public final AppCompatImageView castButton;
    public final View ivBack, ivHelp, ivSettings, ivShuffle, ivRewind, ivForward, ivPlaylist, ivClose,
            ivVolumeUp, ivVolumeDown;

    private ActivityAudioCastBinding(LinearLayout root) {
        this.root = root;
        mainLayout = root.findViewById(R.id.mainLayout);
        playerLayout = root.findViewById(R.id.playerLayout);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewpager = root.findViewById(R.id.viewpager);
        recyclerView = root.findViewById(R.id.recyclerView);
        ivSeparatorTab = root.findViewById(R.id.ivSeparatorTab);
        ivSeparatorFolder = root.findViewById(R.id.ivSeparatorFolder);
        ivPlaceholder = root.findViewById(R.id.ivPlaceholder);
        ivThumbnail = root.findViewById(R.id.ivThumbnail);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivNext = root.findViewById(R.id.ivNext);
        ivPrevious = root.findViewById(R.id.ivPrevious);
        ivMute = root.findViewById(R.id.ivMute);
        tvToolbarTitle = root.findViewById(R.id.tvToolbarTitle);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvArtist = root.findViewById(R.id.tvArtist);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvDuration = root.findViewById(R.id.tvDuration);
        ivRepeat = root.findViewById(R.id.ivRepeat);
        progressSeekBar = root.findViewById(R.id.progressSeekBar);
        volumeSeekBar = root.findViewById(R.id.volumeSeekBar);
        castButton = root.findViewById(R.id.castButton);
        ivBack = root.findViewById(R.id.ivBack);
        ivHelp = root.findViewById(R.id.ivHelp);
        ivSettings = root.findViewById(R.id.ivSettings);
        ivShuffle = root.findViewById(R.id.ivShuffle);
        ivRewind = root.findViewById(R.id.ivRewind);
        ivForward = root.findViewById(R.id.ivForward);
        ivPlaylist = root.findViewById(R.id.ivPlaylist);
        ivClose = root.findViewById(R.id.ivClose);
        ivVolumeUp = root.findViewById(R.id.ivVolumeUp);
        ivVolumeDown = root.findViewById(R.id.ivVolumeDown);
    }

    public static ActivityAudioCastBinding inflate(LayoutInflater inflater) {
        return new ActivityAudioCastBinding((LinearLayout) inflater.inflate(R.layout.activity_audio_cast, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
