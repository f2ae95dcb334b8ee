package com.cydara.takoyaki;

public final class Manifest
{
  public static final class permission
  {
    /**
     * Holds the full permission name, prefixed with the com.cydara.takoyaki package.
     */
    public static final String C2D_MESSAGE = "com.cydara.takoyaki.permission.C2D_MESSAGE";
  }
}
