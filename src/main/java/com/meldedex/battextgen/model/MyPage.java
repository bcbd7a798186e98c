package com.meldedex.battextgen.model;

public class MyPage {
    private Long currentPage;//当前在第几页
    private Long pageSize;//每页显示几条数据
    private Long totalCount;//总共获取几条数据
    private Long pageWindow;//总共显示几页
    private Long totalPages;//总页数
    private Long temp = 1l;
    private Long lastPage;//总页数
    private Long nextPage;//下一页
    private Long startPage;//起始页
    private Long endPage;//结束页
    private Long loadedCount;//到当前页为止的条数

    /**
     * Derives totalPages, nextPage and the page window from the current fields, all of which must
     * be non-null. For example, 45 items at 10 per page gives 5 pages.
     */
    public void computePages() {
        totalPages = (long) Math.ceil((double) totalCount / (double) pageSize);
        long curr = currentPage;
        long size = pageSize;

        lastPage = totalPages;
        long prevPage = Math.max(curr - 1, 1);
        nextPage = Math.min(curr + 1, lastPage);

        // The window is centred on curr. With curr 5, window 4 and 5 pages, start is 3 and end is
        // 5, then start shifts back to 1.
        startPage = Math.max(curr - pageWindow / 2, 1);
        endPage = Math.min(startPage + pageWindow, lastPage);
        if ((endPage - startPage) < pageWindow) {
            startPage = Math.max(endPage - pageWindow, 1);
        }
    }

    public Long getCurrentPage() {
        return currentPage;
    }

    public Long getNextPage() {
        return nextPage;
    }

    public Long getTotalPages() {
        return totalPages;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    /**
     * Rows up to the end of the current page: the sum of the page sizes so far.
     */
    public Long getLoadedCount() {
        return loadedCount;
    }

    /**
     * The size of the pages after the first, given as the constructor's fourth argument.
     */
    public Long getNextPageSize() {
        return pageWindow;
    }

    /**
     * Moves to the next page, whose size is the current pageSize.
     */
    public void nextPage() {
        currentPage = currentPage + 1;
        loadedCount += pageSize;
        computePages();
    }

    /**
     * Counts one loaded row as deleted: the next page starts one row earlier.
     */
    public void removeLoadedRow() {
        loadedCount--;
        totalCount--;
    }

    public void setCurrentPage(Long currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Runs the same derivation as computePages, once, at construction.
     */
    public MyPage(long currentPage, Long pageSize, Long totalCount, Long pageWindow) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.pageWindow = pageWindow;
        this.loadedCount = currentPage * pageSize;
        this.totalPages = (long) Math.ceil((double) totalCount / (double) pageSize);
        long curr = currentPage;
        long size = pageSize;

        lastPage = totalPages;
        long prevPage = Math.max(curr - 1, 1);
        nextPage = Math.min(curr + 1, lastPage);

        startPage = Math.max(curr - pageWindow / 2, 1);
        endPage = Math.min(startPage + pageWindow, lastPage);
        if ((endPage - startPage) < pageWindow) {
            startPage = Math.max(endPage - pageWindow, 1);
        }
    }
}
