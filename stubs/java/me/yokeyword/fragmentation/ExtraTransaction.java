// Stand-in for Fragmentation's ExtraTransaction (JitPack only): a start that carries a custom tag.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    private final SupportFragmentDelegate mDelegate;

    ExtraTransaction(SupportFragmentDelegate delegate) {
        mDelegate = delegate;
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }
}
