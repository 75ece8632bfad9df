/*
 * Wraps one page of search results: a list of SearchMedicinalBean items plus two paging flags. The
 * flags are set separately, so nothing here keeps hasNextPage and isLastPage consistent, and the
 * list is stored and returned by reference.
 */
package com.normeno.app.ykq.bean.search;

import java.util.List;

public class SearchMedicinalListBean {
    private boolean hasNextPage;//是否有下一页
    private List<SearchMedicinalBean> list;
    private boolean isLastPage;//是否是最后一页

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<SearchMedicinalBean> getList() {
        return list;
    }

    public void setList(List<SearchMedicinalBean> list) {
        this.list = list;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
