/*
 * Shared list loader. onStart picks the page from the rows already on screen. doInBackground
 * fetches that page and keeps its items in a field. onResult turns each item into a text row
 * through row and hands the rows to the view holder, or shows the message on failure. Subclass
 * constructors set more and size before the task starts.
 */
package com.telvovex.sdk.payment.ui.presenter;

import android.view.View;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.common.ui.message.MessageDisplay;
import com.telvovex.sdk.common.ui.task.UiAction;
import com.telvovex.sdk.payment.ui.view.PageViewHolder;
import com.telvovex.sdk.payment.ui.view.SdkFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntFunction;

/** A row an item of a page; more appends the next page while pages are full. done ends a run. */
abstract class RowsTask<T> extends UiAction<T> {
    static final int PAGE_SIZE = 2;
    boolean more;
    int size = PAGE_SIZE;
    private final WeakReference<? extends SdkFragment> fragment;
    private final Runnable done;
    private final IntFunction<ApiResult<List<T>>> fetch;
    private final Function<T, String> row;
    private int page;
    private List<T> items;

    RowsTask(WeakReference<? extends SdkFragment> fragment, Runnable done, IntFunction<ApiResult<List<T>>> fetch,
             Function<T, String> row) {
        this.fragment = fragment;
        this.done = done;
        this.fetch = fetch;
        this.row = row;
    }

    @Override
    protected boolean onStart() {
        int rows = fragment.get().getViewHolder().getContent().getChildCount();
        // With size 2 and 5 rows shown, more asks for page 5 / 2 + 1 = 3; a refresh always asks
        // for page 1.
        page = more ? rows / size + 1 : 1;
        // With 5 rows, 5 % 2 = 1 means the last page was short, so a more run returns false; with
        // 4 rows it returns true.
        return !more || rows % size == 0;
    }

    @Override
    protected ApiResult<T> doInBackground() {
        ApiResult<List<T>> answer = fetch.apply(page);
        items = answer.getData();
        // The list travels in items rather than in the result, because the task's type is a single
        // T; the result passed on carries null data.
        return answer.withData(null);
    }

    @Override
    protected void onResult(ApiResult<T> result) {
        PageViewHolder holder = fragment.get().getViewHolder();
        if (result.isSuccess()) {
            List<String> rows = new ArrayList<>();
            for (T item : items) {
                rows.add(row.apply(item));
            }
            holder.showRows(rows, more);
        } else {
            MessageDisplay.getInstance().show(holder.getContext(), result.getMessage());
        }
        // A screen with a done callback handles its own loading text; without one, the loading
        // text is hidden here.
        if (done != null) {
            done.run();
        } else {
            holder.getLoadingView().setVisibility(View.GONE);
        }
    }
}
