/*
 * Every screen builds its view in the final onCreateView. The holder is created from the activity,
 * onCreatePage fills it, and the holder's root is returned as the fragment's view. Until
 * onCreateView has run, getViewHolder returns null.
 */
package com.telvovex.sdk.payment.ui.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the SDK's payment and wallet screens: the view holder exists before onCreatePage, where
 * a screen makes its presenter, adds its buttons and starts loading.
 */
public abstract class SdkFragment extends Fragment {
    private PageViewHolder viewHolder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewHolder = new PageViewHolder(getActivity());
        onCreatePage(viewHolder);
        return viewHolder.getRoot();
    }

    protected abstract void onCreatePage(PageViewHolder holder);

    public final PageViewHolder getViewHolder() {
        return viewHolder;
    }
}
