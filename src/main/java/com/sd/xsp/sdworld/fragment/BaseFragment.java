/*
 * Parent of RobberFragment5; it adds nothing to the support library Fragment.
 */
package com.sd.xsp.sdworld.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
