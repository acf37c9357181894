package ares.video.app.channels;

import java.util.Comparator;

import ares.video.app.model.StreamItem;

class TitleComparator implements Comparator {
    final StreamsFragment fragment;

    TitleComparator(StreamsFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Orders by category, not title, ignoring case. Equal categories compare as 0. Non-StreamItem
     * arguments fail the cast in compare.
     */
    public int compareTitles(StreamItem r1, StreamItem r2) {
        //sort on the basis of category:
        return r1.getCategory().compareToIgnoreCase(r2.getCategory());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTitles((StreamItem)lhs, (StreamItem)rhs);
    }
}
