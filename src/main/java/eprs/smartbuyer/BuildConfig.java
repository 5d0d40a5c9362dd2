package eprs.smartbuyer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
