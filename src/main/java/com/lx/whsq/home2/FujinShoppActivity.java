package com.lx.whsq.home2;

/**
 * 附近店铺, opened from the old category screens; the nearby-shop list is NearShopActivity's.
 */
public class FujinShoppActivity extends NearShopActivity {
}
