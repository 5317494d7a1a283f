package br.gov.sp.educacao.minhaescola;

public final class BuildConfig {
    public static final String APPLICATION_ID = "br.gov.sp.educacao.minhaescola";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 257;
    public static final String VERSION_NAME = "2.5.7";
}
