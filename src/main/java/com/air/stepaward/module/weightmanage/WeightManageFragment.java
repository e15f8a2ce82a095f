/*
 * A page fragment type adding nothing to its BaseFragment parent.
 */
package com.air.stepaward.module.weightmanage;

import com.air.stepaward.base.fragment.BaseFragment;

public class WeightManageFragment extends BaseFragment {
}
