package com.meldedex.battextgen;

import static org.junit.Assert.assertEquals;

import com.meldedex.battextgen.model.MyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void pageArithmetic() {
        // middle of many pages: the window is centred on the current page
        MyPage middle = new MyPage(5, 10L, 95L, 4L);
        assertEquals(10L, (long) middle.getTotalPages());
        assertEquals(6L, (long) middle.getNextPage());
        // last page: the next page stays on the last one
        MyPage last = new MyPage(3, 20L, 45L, 4L);
        assertEquals(3L, (long) last.getTotalPages());
        assertEquals(3L, (long) last.getNextPage());
        last.setCurrentPage(1L);
        last.computePages();
        assertEquals(2L, (long) last.getNextPage());
    }
}
