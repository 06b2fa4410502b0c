package elbevik.game.shootapple.gulel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
