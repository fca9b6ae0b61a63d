package com.solrerio;

import android.os.Build;

public final class VersionCompat extends CompatBase {

   static {
      // Picks an implementation by API level, checking the highest level first.
      if (Build.VERSION.SDK_INT >= 20) {
         new VersionCompat.Api20Impl();
      } else if (Build.VERSION.SDK_INT >= 16) {
         new VersionCompat.Api16Impl();
      } else {
         new VersionCompat.BaseImpl();
      }

      new CompatBase.Factory() {
      };
   }

   public interface VersionImpl {
   }

   public static class Api16Impl implements VersionCompat.VersionImpl {
   }

   public static class Api20Impl implements VersionCompat.VersionImpl {
   }

   public static class BaseImpl implements VersionCompat.VersionImpl {
   }
}
