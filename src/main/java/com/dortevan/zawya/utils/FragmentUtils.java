package com.dortevan.zawya.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment helpers shared by the filter screens.
 */
public class FragmentUtils {

    /**
     * Closes the fragment. One opened over another through the back stack (a filter detail) is
     * popped, which brings the one below back. The root fragment of the screen is removed and its
     * activity finished, because nothing would be left to show.
     */
    public static void closeFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Any entry on the back stack counts, not only one this fragment added.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(fragment).commit();
            // The commit is asynchronous, so the fragment is still attached here and getActivity
            // still returns its activity.
            fragment.getActivity().finish();
        }
    }
}
