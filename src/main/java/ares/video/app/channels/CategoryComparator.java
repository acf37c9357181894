/*
 * Raw Comparator that StreamsFragment uses to sort streams by category name, ignoring case, before
 * it groups them.
 */
package ares.video.app.channels;

import java.util.Comparator;

import ares.video.app.model.StreamItem;

class CategoryComparator implements Comparator {
    final StreamsFragment fragment;

    CategoryComparator(StreamsFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Orders by category, ignoring case. Equal categories compare as 0. Non-StreamItem
     * arguments fail the cast in compare.
     */
    public int compareCategories(StreamItem r1, StreamItem r2) {
        //sort on the basis of category:
        return r1.getCategory().compareToIgnoreCase(r2.getCategory());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // A null category on either side throws NullPointerException, which aborts the whole sort.
        return compareCategories((StreamItem)lhs, (StreamItem)rhs);
    }
}
