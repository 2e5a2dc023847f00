/*
 * Declares an empty public final class with no fields or methods.
 */
package com.lx.whsq.edmk.ui.activity.whyd;

public final class YDCartActivity$$ExternalSyntheticBackport0 {
}
