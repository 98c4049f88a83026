package com.Evneto.Personeli.Alimi;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.Evneto.Personeli.Alimi";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 23;
    public static final String VERSION_NAME = "23";
}
