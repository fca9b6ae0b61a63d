package com.solrerio;

/**
 * Styleable attribute arrays; each index constant is a position inside the matching array.
 */
public final class Styleable {
      public static final int LoadingImageView_circleCrop = 0;
      public static final int LoadingImageView_imageAspectRatio = 1;
      public static final int LoadingImageView_imageAspectRatioAdjust = 2;
      public static final int[] LoadingImageView = new int[] { 2130968752, 2130969007, 2130969008 };
      public static final int SignInButton_buttonSize = 0;
      public static final int SignInButton_colorScheme = 1;
      public static final int SignInButton_scopeUris = 2;
      public static final int[] SignInButton = new int[] { 2130968724, 2130968785, 2130969275 };
    }
