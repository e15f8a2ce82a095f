/*
 * Empty page fragment type extending BaseFragment without changes.
 */
package com.air.stepaward.module.mine;

import com.air.stepaward.base.fragment.BaseFragment;

public class SumMoreStepMineFragment extends BaseFragment {
}
