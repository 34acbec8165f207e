/*
 * Shows a static layout with no logic: onCreateView inflates it unattached, because the fragment
 * manager adds the returned view to the container itself.
 */
package com.welmevia.androidapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmevia.androidapp.R;

/**
 * 面试
 */

public class InterviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mian_shi, container,false);
    }

    public static InterviewFragment newInstance() {
        return new InterviewFragment();
    }

}
