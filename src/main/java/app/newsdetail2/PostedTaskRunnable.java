package app.newsdetail2;


public final class PostedTaskRunnable implements Runnable {
    public final Object target;
    public final int type;

    public PostedTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target type must match the type code, or the cast throws ClassCastException. Type 0
        // sends message 1 to the fragment's handler. Any other type does nothing.
        switch (this.type) {
            case 0:
                NewsContentFragment this_runStatusCheck = (NewsContentFragment) this.target;
                int defaultPosition = NewsContentFragment.DEFAULT_POSITION;
                this_runStatusCheck.getMainHandler().sendEmptyMessage(1);
                return;
            default:
                return;
        }
    }
}
