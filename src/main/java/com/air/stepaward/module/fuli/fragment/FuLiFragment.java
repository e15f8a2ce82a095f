/*
 * Page fragment type; it adds nothing to BaseFragment.
 */
package com.air.stepaward.module.fuli.fragment;

import com.air.stepaward.base.fragment.BaseFragment;

public class FuLiFragment extends BaseFragment {
}
