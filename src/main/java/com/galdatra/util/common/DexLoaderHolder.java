/*
 * Keeps one static DexClassLoader reference for the process, returned by getLoader.
 */
package com.galdatra.util.common;

import dalvik.system.DexClassLoader;

public final class DexLoaderHolder
{
  private static boolean loaded = false;

  private static DexClassLoader loader = null;

  public static DexClassLoader getLoader() {
    return loader;
  }
}
