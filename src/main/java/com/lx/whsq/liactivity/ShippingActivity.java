package com.lx.whsq.liactivity;

import com.lx.whsq.edmk.ui.activity.me.set.AddressActivity;

/**
 * 收货地址 (shipping addresses), opened from the old settings and prize screens; the work is AddressActivity's.
 */
public class ShippingActivity extends AddressActivity {
}
