/*
 * Exposes one fully qualified custom permission name as a string constant.
 */
package com.lx.whsq;

/**
 * 与manifest的permission相关
 */
public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lx.whsq.permission.JPUSH_MESSAGE";
  }
}
