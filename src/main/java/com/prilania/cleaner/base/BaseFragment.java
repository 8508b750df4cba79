/*
 * Gives fragments a shortcut that opens an activity of the given class from their host activity.
 */
package com.prilania.cleaner.base;

import android.app.Fragment;
import android.content.Intent;

public class BaseFragment extends Fragment {

    protected void startActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }
}
