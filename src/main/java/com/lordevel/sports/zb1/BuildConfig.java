package com.lordevel.sports.zb1;

public final class BuildConfig {
  public static final Boolean flagTrue = Boolean.TRUE;
  public static final Integer numberOne = 1;
  public static final Boolean flagFromTrue = BuildConfig.flagTrue;
  public static final Boolean flagFromFromTrue = BuildConfig.flagFromTrue;
  public static final Integer numberTwo = 2;
  public static final Boolean flagChained1 = BuildConfig.flagFromFromTrue;
  public static final Boolean flagFalse = Boolean.FALSE;
  public static final Boolean flagChained2 = BuildConfig.flagChained1;
  public static final Boolean flagChained3 = BuildConfig.flagChained2;
  public static final Integer numberChained = BuildConfig.numberTwo;
  public static final Boolean flagChained4 = BuildConfig.flagChained3;
  public static final Boolean flagChainedFalse = BuildConfig.flagFalse;
  public static final Boolean flagChained5 = BuildConfig.flagChained4;
  public static final Boolean flagChained6 = BuildConfig.flagChained5;
}
