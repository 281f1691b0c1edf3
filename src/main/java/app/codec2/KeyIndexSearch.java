/*
 * Binary search over a NodeVector of KeyedItem elements sorted by startIndex. It returns the
 * position of the item with the greatest start not above index; an index below the first start, or
 * an empty vector, gives 0.
 */
package app.codec2;

import app.collection.NodeVector;
import app.lazylayout.KeyedItem;

public abstract class KeyIndexSearch {
    // Binary search for the item whose range contains the given index.
    public static final int findIndexOfKey(int index, NodeVector nodeVector) {
        int high = nodeVector.size - 1;
        int low = 0;
        // Example with starts 0, 5 and 10 and index 7: mid 1 has start 5, so low moves to 2, but 7
        // is below start 10, so the search settles on 1.
        while (low < high) {
            int mid = ((high - low) / 2) + low;
            int start = ((KeyedItem) nodeVector.elements[mid]).startIndex;
            if (start != index) {
                if (start >= index) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
                if (index >= ((KeyedItem) nodeVector.elements[low]).startIndex) {
                    continue;
                }
            }
            low = mid;
            break;
        }
        return low;
    }
}
