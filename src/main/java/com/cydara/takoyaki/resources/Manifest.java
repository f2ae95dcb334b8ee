/*
 * Holds the package-prefixed C2D_MESSAGE permission name as one string constant.
 */
package com.cydara.takoyaki.resources;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.cydara.takoyaki.permission.C2D_MESSAGE";
  }
}
