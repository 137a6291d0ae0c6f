/*
 * Shows one RecyclerView row per entry in videos, with a thumbnail, duration, display name,
 * resolution, date, optional file size and path, and opens Activity_VH_Act_NOP for the tapped
 * video. Binding reads stored preferences to decide whether Glide loads a thumbnail, how the file
 * name is trimmed and whether the size is shown. The duration is read by opening each file with
 * MediaPlayer while binding, then formatted by formatDuration, and sizes go through
 * formatFileSize. selectedItems, keyed by position, picks the row background. groupPosition is
 * sent along with each tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdHelper;

import app.video.model.VideoModel;
import com.bumptech.glide.Glide;

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_VH_Act_NOP;
import com.VB14.DCV.VC14.DV41.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * The index passed to the constructor. It is sent as the "group" extra, in string form, when a
     * row is tapped.
     */
    public int groupPosition = 0;
    public final ArrayList<VideoModel> videos;
    public final SparseBooleanArray selectedItems;
    /**
     * Starts the next screen for a result, so the result is delivered back to this activity.
     */
    public Act_NOP activity;

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public final RelativeLayout selectionBg;
        public final FrameLayout mainLayout;
        public RoundedImageView thumbnail;
        public TextView videoName;
        public TextView size;
        public TextView date;
        public TextView location;
        public TextView resolution;

        public VideoViewHolder(View view) {
            super(view);
            this.time = (TextView) view.findViewById(R.id._time);
            this.selectionBg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            this.mainLayout = (FrameLayout) view.findViewById(R.id.mainlayout);
            this.thumbnail = view.findViewById(R.id.video_img);
            this.videoName = (TextView) view.findViewById(R.id.video_name);
            this.size = (TextView) view.findViewById(R.id.size);
            this.date = (TextView) view.findViewById(R.id.date);
            this.location = (TextView) view.findViewById(R.id.location);
            this.resolution = (TextView) view.findViewById(R.id.resolution);
        }
    }

    /**
     * The list is kept by reference. A null list is allowed and gives zero rows through
     * getItemCount.
     */
    public VideoListAdapter(Act_NOP activity, Context context, ArrayList<VideoModel> arrayList, int position) {
        this.context = context;
        this.videos = arrayList;
        this.groupPosition = position;
        this.activity = activity;
        this.selectedItems = new SparseBooleanArray();
        // A new adapter has no observers yet, so this check passes. setHasStableIds has to run
        // before the adapter is attached to a RecyclerView.
        if (hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        ArrayList<VideoModel> arrayList = this.videos;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable IDs on, each ID is the row's position, so an ID matches the same video only
        // while the list order stays fixed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the video layout
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType always returns 1, so neither this early return nor the null return in
        // onCreateViewHolder is ever reached.
        if (holder.getItemViewType() != 1) {
            return;
        }
        VideoModel video = this.videos.get(position);
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        Log.e("Utils1", "Get:thumbnail");
        // Thumbnails load only when the "thumbnail" preference is 0, which is also its default.
        // Any other value leaves the image view untouched, so a recycled row keeps the earlier
        // video's picture.
        if (this.context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt("thumbnail", 0) == 0) {
            try {
                Glide.with(this.context).load(video.path).into(videoViewHolder.thumbnail);
            } catch (Exception e) {
            }
        }
        videoViewHolder.time.setVisibility(View.VISIBLE);
        try {
            // Builds a MediaPlayer for every bound row just to read the duration, and releases it
            // at once. A file that fails to open shows "00:00".
            MediaPlayer player = MediaPlayer.create(this.context, Uri.parse(this.videos.get(position).path));
            // MediaPlayer.create returns null for a file it cannot open, and this call then throws
            // into the catch below.
            int duration = player.getDuration();
            player.release();
            videoViewHolder.time.setText(formatDuration(duration));
        } catch (Exception e) {
            videoViewHolder.time .setText("00:00");
        }
        String displayName;
        Log.e("Utils1","Get:file_extention");
        // When "file_extention" is 2, the extension is kept and only a leading dot is dropped. The
        // regex "." in replaceFirst matches any character, which here is that leading dot, so
        // ".clip.mp4" becomes "clip.mp4". The default of 30, or any other value, takes the else
        // branch.
        if (this.context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).getInt("file_extention", 30) == 2) {
            displayName = this.videos.get(position).title;
            if (displayName.startsWith(".")) {
                displayName = displayName.replaceFirst(".", "");
            }
        } else {
            displayName = this.videos.get(position).title;
            // Cuts everything from the last dot, but only when a dot sits after the first
            // character. "clip.final.mp4" gives "clip.final", while ".hidden" stays whole.
            if (displayName.indexOf(".") > 0) {
                displayName = displayName.substring(0, displayName.lastIndexOf("."));
            }
        }
        videoViewHolder.videoName.setText(displayName);
        // Printed as width x height, for example "1920x1080".
        videoViewHolder.resolution.setText(this.videos.get(position).width + "x" + this.videos.get(position).height);
        videoViewHolder.resolution.setVisibility(View.VISIBLE);
        videoViewHolder.date.setText(this.videos.get(position).date);

        // The size shows only when getLevelPref returns 5 for "size". The stored size text is
        // parsed as a byte count, so text that is not a number throws NumberFormatException here.
        if (NativeAdHelper.getLevelPref(this.context, "size") == 5) {
            videoViewHolder.size.setVisibility(View.VISIBLE);
            videoViewHolder.size.setText(String.valueOf(formatFileSize(Long.parseLong(this.videos.get(position).size))));
        } else {
            videoViewHolder.size.setVisibility(View.GONE);
        }
        videoViewHolder.date.setText(this.videos.get(position).date);
        if (NativeAdHelper.getLevelPref(this.context, "size") == 5) {
            videoViewHolder.size.setVisibility(View.VISIBLE);
            videoViewHolder.size.setText(String.valueOf(formatFileSize(Long.parseLong(this.videos.get(position).size))));
        } else {
            videoViewHolder.size.setVisibility(View.GONE);
        }
        videoViewHolder.location.setText(this.videos.get(position).path);
        videoViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList arrayList = new ArrayList();
                for (VideoModel videoModel : VideoListAdapter.this.videos) {
                    if (videoModel.path != null) {
                        arrayList.add(videoModel);
                    }
                }
                Bundle b = new Bundle();
                // The full videos list goes under "Data", with the position fixed at bind time as
                // "position" and the type "folder".
                b.putSerializable("Data", videos);
                Intent intent = new Intent(activity, Activity_VH_Act_NOP.class);
                intent.putExtra("position", position);
                intent.putExtra("group", String.valueOf(groupPosition));
                intent.putExtra("type", "folder");
                intent.putExtras(b);
                // Request code 200 marks the result that comes back to activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 200);

            }
        });

        // get returns a primitive false for unset positions, so selected is never null. Unselected
        // rows are painted white, which resets recycled rows.
        Boolean selected = this.selectedItems.get(position);
        if (selected != null) {
            if (selected) {
                videoViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                videoViewHolder.selectionBg.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 1) {
            return null;
        }
        // Passing the parent with attachToRoot false applies the row's layout parameters without
        // adding the row to the RecyclerView.
        return new VideoViewHolder(inflater.inflate(R.layout.item_x1, viewGroup, false));
    }

    public static String formatDuration(int millis) {
        // Integer division drops the milliseconds. For 3725000: totalSeconds is 3725, seconds is
        // 5, minutes is 62 % 60 = 2, hours is 1, and the output is "1:02:05". For 65000 the output
        // is "01:05".
        int totalSeconds = (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        // Hours appear only when nonzero. seconds is -1 only for some negative inputs, such as
        // -1000, and those return an empty string.
        return (hours > 0 ? formatter.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) : seconds == -1 ? formatter.format("") : formatter.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds))).toString();
    }

    /**
     * Each unit is the one below it divided by 1024, and the first unit whose value is strictly
     * above 1 is used, with one decimal in the default locale. 1536 gives "1.5 KB" and 5242880
     * gives "5.0 MB". Exactly 1024 gives "1024.0 B", because 1.0 is not above 1.
     */
    public String formatFileSize(long bytes) {
        double byteCount = (double) bytes;
        double kilobytes = byteCount / 1024.0d;
        double megabytes = kilobytes / 1024.0d;
        double gigabytes = megabytes / 1024.0d;
        double terabytes = gigabytes / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (terabytes > 1.0d) {
            return decimalFormat.format(terabytes).concat(" TB");
        }
        if (gigabytes > 1.0d) {
            return decimalFormat.format(gigabytes).concat(" GB");
        }
        if (megabytes > 1.0d) {
            return decimalFormat.format(megabytes).concat(" MB");
        }
        if (kilobytes > 1.0d) {
            return decimalFormat.format(kilobytes).concat(" KB");
        }
        return decimalFormat.format(byteCount).concat(" B");
    }
}
