/*
 * Named option with enable and selected flags; new ones start enabled and unselected.
 */
package com.lx.whsq.libean;

public class ParameterEntity {
  public String name;
  public boolean enable;
  public boolean selected;

  public ParameterEntity(String name) {
    this.enable = true;
    this.selected = false;
    this.name = name;
  }
}
