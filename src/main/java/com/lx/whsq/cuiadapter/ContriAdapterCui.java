/*
 * Declares an empty public class with no fields or methods.
 */
package com.lx.whsq.cuiadapter;

public class ContriAdapterCui {}
