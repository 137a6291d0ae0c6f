/*
 * Backs a list of video titles that can be narrowed by a text query. The first filtering pass
 * copies the current videos into search_videos, and every later query is matched against that
 * copy. publishResults then replaces videos with the matches, so getCount, getItem and getView
 * show only those. An empty query restores the full copy. selectedItems, keyed by position,
 * decides each row's background.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.VB14.DCV.VC14.DV41.R;

import app.video.model.VideoModel;

import java.util.ArrayList;
import java.util.Locale;

public class SearchAdapter extends BaseAdapter implements Filterable {
    public ArrayList<VideoModel> videos = new ArrayList<>();
    /**
     * Null until the first filtering pass. After that it holds the full list that every query
     * searches.
     */
    public ArrayList<VideoModel> search_videos;
    public LayoutInflater inflater;
    public SearchFilter filter;
    public final SparseBooleanArray selectedItems;

    public class SearchViewHolder {
        public TextView title;
    }

    public SearchAdapter(Context context, ArrayList<VideoModel> arrayList) {
        this.videos = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // If videos is null, size() throws and the list reports zero rows.
        try {
            return this.videos.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query goes through the same filter and searches the
        // same search_videos snapshot.
        if (this.filter == null) {
            this.filter = new SearchFilter();
            notifyDataSetChanged();
        }
        return this.filter;
    }

    @Override
    public Object getItem(int position) {
        return this.videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so a given ID points to a different video once filtering changes the
        // list.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SearchViewHolder searchViewHolder;
        // A recycled row already carries its SearchViewHolder as a tag, which avoids another
        // findViewById lookup.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_search_fd, null);
            searchViewHolder = new SearchViewHolder();
            searchViewHolder.title = (TextView) view.findViewById(R.id.search_title);
            view.setTag(searchViewHolder);
        } else {
            searchViewHolder = (SearchViewHolder) view.getTag();
        }
        // Selected positions get a fixed colour constant. 0 makes unselected rows transparent,
        // which also clears the colour on a recycled row.
        view.setBackgroundColor(selectedItems.get(position) ? -1724598812 : 0);
        searchViewHolder.title.setText(this.videos.get(position).title);
        return view;
    }

    public class SearchFilter extends Filter {
        public SearchFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this on a worker thread. The same default locale is used for both
            // lower-casings, so they agree.
            Locale locale = Locale.getDefault();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // The snapshot is taken from videos on the first call, while it still holds the
            // unfiltered list. Later outside changes to videos are not seen by searches.
            if (SearchAdapter.this.search_videos == null) {
                SearchAdapter.this.search_videos = new ArrayList(SearchAdapter.this.videos);
            }
            // A null or empty query returns the whole snapshot, so clearing the search box shows
            // every title again.
            if (charSequence == null || charSequence.toString().length() <= 0) {
                synchronized (this) {
                    filterResults.values = SearchAdapter.this.search_videos;
                    filterResults.count = SearchAdapter.this.search_videos.size();
                }
            } else {
                ArrayList arrayList = new ArrayList();
                int size = SearchAdapter.this.search_videos.size();
                for (int i = 0; i < size; i++) {
                    VideoModel videoModel = SearchAdapter.this.search_videos.get(i);
                    // Name and query are both lower-cased, so "Cat" finds "cat.mp4".
                    if (SearchAdapter.this.search_videos.get(i).title.toLowerCase(locale).contains(charSequence.toString().toLowerCase(locale))) {
                        arrayList.add(videoModel);
                    }
                }
                filterResults.count = arrayList.size();
                filterResults.values = arrayList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // Runs on the main thread. videos now points at the result list, so getCount and
            // getView use only the matches.
            SearchAdapter.this.videos = (ArrayList) filterResults.values;
            // Zero matches calls notifyDataSetInvalidated, which tells the list the data is no
            // longer valid instead of only redrawing it.
            if (filterResults.count > 0) {
                SearchAdapter.this.notifyDataSetChanged();
            } else {
                SearchAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

}
