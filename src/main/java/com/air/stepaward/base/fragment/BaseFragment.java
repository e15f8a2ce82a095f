/*
 * Shared Fragment base for the tab pages; it adds no behaviour.
 */
package com.air.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
