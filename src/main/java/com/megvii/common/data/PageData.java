/*
 * One page of a paged result; hasNext is true while current is below pages, e.g. page 2 of 3.
 */
package com.megvii.common.data;

import java.util.ArrayList;
import java.util.List;

public class PageData<T> {
    public int current;
    public T records;
    public int pages;
    public int size;

    public boolean hasNext() {
        return current < pages;
    }

    public boolean isEmpty() {
        if (records == null) {
            return true;
        }
        // Only ArrayList records are size-checked; other non-null records count as non-empty.
        if (records instanceof ArrayList) {
            List list = (List) records;
            return list.size() == 0;
        }
        return false;
    }
}
