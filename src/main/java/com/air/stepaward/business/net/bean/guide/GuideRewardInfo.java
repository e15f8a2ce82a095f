/*
 * Empty bean with no fields for guide reward data.
 */
package com.air.stepaward.business.net.bean.guide;

public class GuideRewardInfo {
}
