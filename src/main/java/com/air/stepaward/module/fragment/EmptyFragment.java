/*
 * The placeholder page that every LocalModule createFragment method returns.
 */
package com.air.stepaward.module.fragment;

import com.air.stepaward.base.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {
}
