/*
 * Plain fragment that only inflates the fragment_sen_lun layout; it has no state, arguments or
 * logic, and newInstance just returns a new instance.
 */
package com.welmevia.androidapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmevia.androidapp.R;

public class ExpalinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sen_lun, container, false);
    }

    public static ExpalinFragment newInstance() {
        return new ExpalinFragment();
    }
}
