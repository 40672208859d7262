/*
 * Builds each screen's view tree in code: a vertical root holding the loading text, the button
 * row, the content and the empty text, in that order. Fragments and tasks are handed pieces of
 * that tree. RowsTask works out paging from the content's child count, so on list screens the
 * content must hold nothing but rows.
 */
package com.telvovex.sdk.payment.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.gameclient.R;

import java.util.List;

/**
 * The views that the SDK's payment and wallet screens share: a loading text, a row of buttons and
 * the screen's content, with an empty text for a list that has nothing to show.
 */
public final class PageViewHolder {
    private final Context context;
    private final LinearLayout root;
    private final TextView loadingView;
    private final LinearLayout buttons;
    private final LinearLayout content;
    private final TextView emptyView;

    public PageViewHolder(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        loadingView = new TextView(context);
        loadingView.setText(R.string.nox_loading);
        buttons = new LinearLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(context);
        emptyView.setText(R.string.nox_empty);
        // The empty text starts hidden, and only showRows can make it visible, so a screen that
        // never shows rows never shows it.
        emptyView.setVisibility(View.GONE);
        // The order of these addView calls sets the layout from top to bottom.
        root.addView(loadingView);
        root.addView(buttons);
        root.addView(content);
        root.addView(emptyView);
    }

    public final Context getContext() {
        return context;
    }

    public final View getRoot() {
        return root;
    }

    public final TextView getLoadingView() {
        return loadingView;
    }

    public final LinearLayout getContent() {
        return content;
    }

    /**
     * Buttons go in their own row, not in the content, so RowsTask never counts them as rows when
     * paging.
     */
    public final Button addButton(int text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
        return button;
    }

    /**
     * Shows one text line a row, after the rows already shown when append is set. With no row
     * shown at all the empty text shows instead.
     */
    public final void showRows(List<String> rows, boolean append) {
        // A replace first clears every view in the content, including anything a screen added
        // there itself.
        if (!append) {
            content.removeAllViews();
        }
        for (String row : rows) {
            TextView line = new TextView(context);
            line.setText(row);
            content.addView(line);
        }
        // The count is taken after the adds, so appending an empty page to rows already shown
        // keeps the empty text hidden.
        emptyView.setVisibility(content.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
