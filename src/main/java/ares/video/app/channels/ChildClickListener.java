/*
 * Handles a tap on a child row by looking up its StreamItem through the fragment's categories and
 * groupedStreams. Type 2 items open YoutubeVideoActivity with the item's url as the video id. When
 * the group holds more than one item, the ids of the whole group are also passed, rotated. Any
 * other type opens VideoViewActivity with the url, title and watermark url.
 */
package ares.video.app.channels;

import android.content.Intent;
import android.view.View;

import ares.video.app.VideoViewActivity;
import ares.video.app.YoutubeVideoActivity;
import ares.video.app.model.StreamItem;

import java.util.ArrayList;

class ChildClickListener implements View.OnClickListener{
    final int groupIndex;
    final int childIndex;
    final ExpandableAdapter adapter;

    ChildClickListener(ExpandableAdapter adapter, int groupIndex, int childIndex){
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onClick(View v) {
        // groupIndex selects the category key and childIndex indexes that category's list, so both
        // must still match the data the row was drawn from when it was bound.
        StreamItem item = adapter.fragment.groupedStreams.get(adapter.fragment.categories.get(groupIndex).getCategory()).get(childIndex);
        if(item.getType() == 2){
            //youtube video:
            Intent intent = new Intent(adapter.fragment.getActivity(), YoutubeVideoActivity.class);
            intent.putExtra("Extra video id", item.getUrl());
            //account for no. of videos in the list and their position when sending them to video activity (autoplay):
            ArrayList<StreamItem> sameGroupList = adapter.fragment.groupedStreams.get(adapter.fragment.categories.get(groupIndex).getCategory());
            if(sameGroupList.size() > 1){
                //add extras:
                ArrayList<String> videoIds = new ArrayList<>();
                int len = sameGroupList.size();
                int index = sameGroupList.indexOf(item);
                // If indexOf returns -1, the list extra is left out and only the single id is
                // sent.
                if(index != -1) {
                    //videos after the clicked one first, then the clicked one, then those before it:
                    int i;
                    // Example: for a group a,b,c,d with c clicked (index 2), this loop adds d,
                    // then c is added, then the last loop adds a,b, giving [d,c,a,b].
                    for (i = index + 1; i < len; i++) {
                        videoIds.add(sameGroupList.get(i).getUrl());
                    }
                    videoIds.add(item.getUrl());
                    for (i = 0; i < index; i++) {
                        videoIds.add(sameGroupList.get(i).getUrl());
                    }
                    intent.putExtra("Extra videos", videoIds.toArray(new String[videoIds.size()]));
                }
            }
            adapter.fragment.startActivity(intent);
        } else {
            //use separate intent for audio:
            Intent intent = new Intent(adapter.fragment.getActivity(), VideoViewActivity.class);
            intent.putExtra("Extra url", item.getUrl()); //audio stream url
            intent.putExtra("Extra title", item.getTitle());
            intent.putExtra("Extra watermark url", item.getWatermarkUrl());
            //launch this activity:
            adapter.fragment.startActivity(intent);
        }
    }
}
