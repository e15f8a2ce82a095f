/*
 * A BaseFragment subclass, not an Activity, with no members.
 */
package com.air.stepaward.module.compass;

import com.air.stepaward.base.fragment.BaseFragment;

public class CompassActivity extends BaseFragment {
}
