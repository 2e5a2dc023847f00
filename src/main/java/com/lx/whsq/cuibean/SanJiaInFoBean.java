/*
 * An empty class: no fields, no methods, no CommonBean parent.
 */
package com.lx.whsq.cuibean;

public class SanJiaInFoBean {
}
