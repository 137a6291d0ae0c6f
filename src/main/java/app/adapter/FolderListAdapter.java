/*
 * Shows one RecyclerView row per folder in folders, with the folder's display name and a video
 * count, and opens Act_NOP with that folder's videos when a row is tapped. The three-argument
 * constructor supplies the list and creates selectedItems. onBindViewHolder reads selectedItems to
 * colour each row, so selectedItems has to be set before any row is bound. Selection state is kept
 * in selectedItems, keyed by adapter position, and is shared with any code that holds the public
 * field.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.VB14.DCV.VC14.DV41.Activity.Act_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Main_Act_FD;
import com.VB14.DCV.VC14.DV41.R;

import app.video.model.FolderModel;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<FolderModel> folders = new ArrayList<>();
    public SparseBooleanArray selectedItems;

    /**
     * Only sets the context. folders stays the empty list created at the field, so the adapter
     * shows zero rows until folders is replaced.
     */
    public FolderListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * folderFragment is not stored. The given list is kept by reference, so changes the caller
     * makes to it appear after a notify call.
     */
    public FolderListAdapter(Main_Act_FD folderFragment, Context context, ArrayList<FolderModel> directories) {
        this.folders = directories;
        this.context = context;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters from XML are not
        // applied.
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        try {
            // A bucket name equal to "0" is shown as "Internal Memory", and any other name is
            // shown as it is. Any exception in this block, such as a null bucketName, is
            // swallowed, so the selection and click setup below still run.
            if (folders.get(position).bucketName.equalsIgnoreCase("0")) {
                folderViewHolder.folderName.setText("Internal Memory");
            } else {
                folderViewHolder.folderName.setText(folders.get(position).bucketName);
            }

            // There is no plural handling, so 3 videos reads "3 Video".
            folderViewHolder.noVideo.setText(folders.get(position).videos.size() + " Video");

        } catch (Exception e) {
        }
        // SparseBooleanArray.get returns a primitive false for unset positions, so selected is
        // never null. Every bound row therefore gets one of the two backgrounds, which also resets
        // recycled rows.
        Boolean selected = selectedItems.get(position);
        if (selected != null) {
            if (selected) {
                folderViewHolder.selectionBg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                folderViewHolder.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        // position is captured when the row is bound, so a tap uses the index from the last bind
        // of this row.
        folderViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("TAG", "onClick:-- " + position + " >>> " + 0);
                Bundle b = new Bundle();
                // The next screen receives the folder's video list under "FilesList", its index as
                // a string under "group_pos", and its bucketId under "bucket_id".
                b.putSerializable("FilesList", folders.get(position).videos);
                b.putString("group_pos", String.valueOf(position));
                b.putString("bucket_id", folders.get(position).bucketId);
                Intent intent = new Intent(context, Act_NOP.class);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout rootView;
        public RelativeLayout selectionBg;
        public TextView folderName;
        public TextView noVideo;

        /**
         * The child views are looked up once per holder and reused on every bind.
         */
        public FolderViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.rootview);
            selectionBg = v.findViewById(R.id.selection_bg);
            folderName = v.findViewById(R.id.folder_name);
            noVideo = v.findViewById(R.id.no_video);
        }
    }
}
