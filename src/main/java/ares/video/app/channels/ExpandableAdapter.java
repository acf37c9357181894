/*
 * Adapts the fragment's categories list, which holds one StreamItem per group, and its
 * groupedStreams map from category string to item list, for an expandable list view. Every call
 * reads these fields live, so each category in categories needs a list under the same key in
 * groupedStreams at any time the list draws. Rows are inflated only when no recycled view is given
 * and reuse view holders stored as tags. Each bound child row gets a new ChildClickListener for
 * its current position.
 */
package ares.video.app.channels;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import ares.exercise.videos.R;
import ares.video.app.model.StreamItem;

import java.util.ArrayList;

//expandable list adapter:
class ExpandableAdapter extends BaseExpandableListAdapter{
    final StreamsFragment fragment;

    ExpandableAdapter(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group's category string is the map key. A category with no map entry makes get
        // return null, so the list access throws.
        return fragment.groupedStreams.get(fragment.categories.get(groupPosition).getCategory()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Only a null convertView is inflated; a recycled row already carries its ChildViewHolder
        // tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_row, null);

            //setup view holder:
            ChildViewHolder childHolder = new ChildViewHolder();
            childHolder.titleView = convertView.findViewById(R.id.searchTitle);
            convertView.setTag(childHolder);
        }

        StreamItem streamItem = fragment.groupedStreams.get(fragment.categories.get(groupPosition).getCategory()).get(childPosition);
        ChildViewHolder holder = (ChildViewHolder)convertView.getTag();
        holder.titleView.setText(streamItem.getTitle());

        //set click listener:
        convertView.setOnClickListener(new ChildClickListener(this, groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's child count is the size of its list in the map, so a group with an empty
        // list shows no children.
        return fragment.groupedStreams.get(fragment.categories.get(groupPosition).getCategory()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fragment.categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_row, null);

            //setup view holder:
            GroupViewHolder holder = new GroupViewHolder();
            holder.iconView = convertView.findViewById(R.id.groupImage);
            holder.textView = convertView.findViewById(R.id.groupText);
            convertView.setTag(holder);
        }

        //set expand/collapse icon:
        GroupViewHolder holder = (GroupViewHolder)convertView.getTag();
        // isExpanded picks the less or more icon on each redraw, so the arrow follows the group's
        // state.
        if(isExpanded){
            holder.iconView.setImageResource(R.drawable.ic_expand_less_white_48dp);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_expand_more_white_48dp);
        }

        //set group title:
        String finalCategory;
        StreamItem groupItem = fragment.categories.get(groupPosition);
        // Only the text after the first colon is shown. For "x:News" the header reads "News", and
        // a category with no colon is shown whole.
        int index = groupItem.getCategory().indexOf(":");
        if (index != -1) {
            finalCategory = groupItem.getCategory().substring(index+1);
        } else {
            finalCategory = groupItem.getCategory();
        }
        holder.textView.setText(finalCategory);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list view that ids are not tied to items across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable. Taps reach the click listener set on each child row
        // instead.
        return false;
    }
}
