/*
 * Named group of strings: name labels a left row, and children fill the right list.
 */
package com.tornerio.popup;

import java.util.List;

public class ItemGroup {
  public String name;
  public List<String> children;
}
