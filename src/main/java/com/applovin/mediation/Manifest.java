/*
 * Holds one permission name as a compile-time string constant for this package.
 */
package com.applovin.mediation;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.example.takoyaki.permission.C2D_MESSAGE";
  }
}
